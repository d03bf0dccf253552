/*
 * Walks the settings pages, the About links, clearing the cache, and the local music screen's
 * search, source, sort and view controls, all through the running app. The stub starts in the
 * constructor, before the Compose rule and @Before run. The host is created with the instance,
 * launched in @Before and closed in @After. `click` waits up to 20 s for a clickable node with the
 * text, clicks it and lets Compose go idle, so each step sees a settled screen. `exists` only
 * checks the current tree and never waits.
 */
package com.gardavel.music.ui.screens.settings

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.gardavel.music.AppHost
import com.gardavel.music.R
import com.gardavel.music.db.MusicDao
import com.gardavel.music.models.Track
import com.gardavel.music.stubs.KuwoCatalogue
import com.gardavel.music.stubs.KuwoStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    init {
        KuwoStub.start()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val host = AppHost()

    @Before
    fun launch() {
        host.launch()
    }

    @After
    fun close() = host.close()

    /**
     * The rows of the settings page; an opened page keeps only its own title among them.
     */
    private val rows = listOf("外观", "播放", "存储", "隐私", "登录", "Discord 登录", "关于")

    private fun exists(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        rule.waitUntilAtLeastOneExists(hasText(text) and hasClickAction(), 20_000)
        rule.onNode(hasText(text) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    private fun back() {
        // Uses the on-screen back button, found by its "返回" description, not the system back.
        rule.onNode(hasContentDescription("返回") and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    /**
     * Inserts each song on a separate thread and joins it, so the rows are stored before the
     * screen is opened. Each song uses its title as its id and has a length of 60.
     */
    private fun storeSongs(vararg titles: Pair<String, String>): MusicDao {
        val dao = host.activity.musicDao
        thread {
            titles.forEach { (title, artist) ->
                dao.insert(Track(title, title, listOf(Track.Artist(null, artist)), 60, null, null))
            }
        }.join()
        return dao
    }

    @Test
    fun eachSettingsPageOpensFromTheSettingsPageAndComesBack() {
        click(HOME_SETTINGS)
        rows.forEach { row ->
            click(row)
            // The settings list is gone: only the page's own title is left of the rows.
            assertEquals(listOf(row), rows.filter(::exists))
            back()
            // Back on the settings page, every row shows again.
            assertEquals(rows, rows.filter(::exists))
        }
        back()
        assertTrue(exists(HOME_SETTINGS))
    }

    @Test
    fun eachAboutLinkFiresAViewIntentWithAWebUri() {
        click(HOME_SETTINGS)
        click("关于")
        val app = shadowOf(host.app)
        (1..3).forEach { index ->
            click("链接 $index")
            // Each link must start its own view activity; nextStartedActivity also takes it off
            // the queue, so the next link's intent is read next.
            val intent = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // Only http and https URIs pass.
            assertTrue(intent.data!!.scheme in setOf("http", "https"))
        }
    }

    /** Taps the first result of a search in the search bar's list, and returns it once it is the first song to play. */
    private fun playASearchResult(query: String): KuwoCatalogue.Song {
        val song = KuwoStub.catalogue.search(query).first()
        val played = host.songsStartingToPlay()
        rule.onNode(hasSetTextAction()).performClick()
        rule.onNode(hasSetTextAction()).performTextInput(query)
        click(song.name)
        // The player's thread waits on the paused clock: move it while waiting.
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); played.isNotEmpty() }
        assertEquals(song.id, played.first())
        return song
    }

    @Test
    fun clearingTheCacheRemovesThePlayedAndTheSavedSongs() {
        val song = playASearchResult("Echo")
        val cache = host.activity.playbackHolder.service.playerCache
        // Waits until the played song has an entry in the player cache, so clearing has something
        // to remove.
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); song.id in cache.keys }
        // A 4096-byte file in the download folder, created even if the folder doesn't exist yet,
        // which clearing must also delete.
        val saved = File(host.activity.playbackDownloader.downloadDir.apply { mkdirs() }, "Saved - Song.wav").apply { writeBytes(ByteArray(4096)) }
        repeat(2) { host.back(); rule.waitForIdle() }
        click(HOME_SETTINGS)
        click("存储")
        click("清除缓存")
        // The page reports on the main thread once the cache is emptied off it: run the main looper while waiting.
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "缓存已清除" }
        // The queue plays on after the tapped song, so only that song's entry is sure to stay gone.
        assertFalse(song.id in cache.keys)
        assertFalse(saved.exists())
        // The page then reports the music folder as empty.
        assertTrue(exists("音乐文件夹：0 B"))
    }

    @Test
    fun searchSourceViewTypeAndSortChangeWhatLocalMusicShows() {
        // Inserted in this order; Duo has two songs and Solo one, which the sort by artist song
        // count relies on.
        storeSongs("Beta" to "Solo", "Alpha" to "Duo", "Gamma" to "Duo")
        click(HOME_LOCAL_MUSIC)
        rule.waitUntilAtLeastOneExists(hasText("Beta - Solo"), 20_000)

        // The local screen's own filter field, the text input beside the 本地 chip and not the app's
        // search bar; "alp" keeps only Alpha.
        rule.onNode(hasSetTextAction() and hasAnySibling(hasText("本地")) and !hasText(host.app.getString(R.string.search))).performTextInput("alp")
        rule.waitForIdle()
        assertTrue(exists("Alpha - Duo"))
        assertTrue(!exists("Beta - Solo"))
        // After 本地 is tapped, 酷我 is offered and the filtered-out Beta - Solo shows again; 清除 then
        // empties the query and 酷我 is tapped.
        click("本地")
        assertTrue(exists("酷我"))
        assertTrue(exists("Beta - Solo"))
        click("清除")
        click("酷我")

        // Create date, then name, then the artist's song count.
        fun order() = listOf("Alpha - Duo", "Beta - Solo", "Gamma - Duo").sortedBy {
            // Sorts the rows by how far down the screen each one is drawn.
            rule.onNode(hasText(it)).fetchSemanticsNode().boundsInRoot.top
        }
        // The first order is insertion order: Beta, then Alpha, then Gamma.
        assertEquals(listOf("Beta - Solo", "Alpha - Duo", "Gamma - Duo"), order())
        // Tapping the chip of the current sort moves to the next: 创建时间 gives name order (Alpha,
        // Beta, Gamma), then 名称 puts Duo's two songs before Solo's one.
        click("创建时间")
        assertEquals(listOf("Alpha - Duo", "Beta - Solo", "Gamma - Duo"), order())
        click("名称")
        assertEquals(listOf("Alpha - Duo", "Gamma - Duo", "Beta - Solo"), order())

        // The list view shows the title alone, while the grid shows "title - artist".
        rule.onNode(hasContentDescription("列表")).performClick()
        rule.waitForIdle()
        assertTrue(exists("Alpha"))
        assertTrue(!exists("Alpha - Duo"))
        rule.onNode(hasContentDescription("网格")).performClick()
        rule.waitForIdle()
        assertTrue(exists("Alpha - Duo"))
    }

    /**
     * Getters, so each use reads the string from the host's app at that moment.
     */
    private val HOME_SETTINGS get() = host.app.getString(R.string.nav_settings)
    private val HOME_LOCAL_MUSIC get() = host.app.getString(R.string.nav_local_music)
}
