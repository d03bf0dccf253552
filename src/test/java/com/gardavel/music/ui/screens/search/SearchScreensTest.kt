/*
 * Drives the search flow through the whole app, with a Compose rule that attaches to the activity
 * AppHost launches rather than starting one itself. The tests cover hot searches, a result tap
 * that queues and plays the results, paging of the result list with the song menu, and the online
 * sheet's filter chips. Results are compared with the stub catalogue's own search for "Aria", read
 * once per test instance. Teardown destroys the playback service itself, since Media3's session
 * registry outlives each test's application.
 */
package com.gardavel.music.ui.screens.search

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.gardavel.music.AppHost
import com.gardavel.music.R
import com.gardavel.music.stubs.KuwoStub
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val aria = KuwoStub.catalogue.search("Aria")
    private lateinit var host: AppHost

    @Before
    fun launch() {
        KuwoStub.start()
        host = AppHost().launch()
    }

    @After
    fun releaseService() {
        // Media3 keeps session ids in a static registry that outlives each test's application.
        host.activity.playbackHolder?.service?.onDestroy()
    }

    private fun string(id: Int) = host.activity.getString(id)

    /**
     * Waits up to 20 s for any node showing exactly this text.
     */
    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text), 20_000)

    /**
     * A click first focuses the search bar, then the text goes in.
     */
    private fun typeInSearchBar(text: String) {
        rule.onNode(hasSetTextAction()).performClick()
        rule.onNode(hasSetTextAction()).performTextInput(text)
    }

    @Test
    fun tappingAHotSearchSearchesIt() {
        // Focusing the empty bar is what shows the hot keywords.
        rule.onNode(hasSetTextAction()).performClick()
        val keyword = KuwoStub.catalogue.hotKeywords().first()
        waitFor(keyword)
        // The clickable node with the keyword, not some other text that matches it.
        rule.onNode(hasText(keyword) and hasClickAction()).performClick()
        waitFor(KuwoStub.catalogue.search(keyword).first().name)
    }

    /** A tap on the result page's third song plays the results from it; the play is stored and shows in the history and the stats. */
    @Test
    fun tappingTheThirdResultPlaysTheResultsFromItAndTheHistoryAndStatsShowThePlay() {
        typeInSearchBar("Aria")
        rule.onNode(hasSetTextAction()).performImeAction()
        val song = aria[2]
        waitFor(song.name)
        val player = host.activity.playbackHolder.service.player
        val played = host.songsStartingToPlay()
        rule.onNode(hasText(song.name)).performClick()
        // The player's thread waits on the paused clock: move it while waiting.
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); played.isNotEmpty() }
        assertEquals(song.id, played.first())
        // The queue holds the first 20 results, the page loaded so far, starting from the tapped
        // third one.
        assertEquals(aria.take(20).map { it.id }, (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })

        // The text the history shows for the played song; the stats page adds "：1 次" for its
        // single play.
        val row = "${song.name} - ${song.artist}"
        // Back from the result page and the search page to the home page.
        repeat(2) { host.back(); rule.waitForIdle() }
        rule.onNode(hasText(string(R.string.nav_history))).performClick()
        waitFor(row)
        host.back()
        rule.onNode(hasText(string(R.string.nav_stats))).performClick()
        waitFor("$row：1 次")
    }

    @Test
    fun resultPageAppendsTheNextPageAndItsSongMenuPlaysAndQueues() {
        typeInSearchBar("Aria")
        rule.onNode(hasSetTextAction()).performImeAction()
        waitFor(aria[0].name)
        // Index 19 is the last song of a 20-song first page, where the next page is loaded.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        // The end of the first page loads the second, which makes the last song reachable.
        rule.waitUntil(20_000) {
            // Scrolling to an index not yet loaded throws, so it is retried until the second page
            // has been appended.
            runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToIndex(aria.size - 1) }.isSuccess
        }
        waitFor(aria.last().name)

        val song = aria[aria.size - 2]
        // A long press opens the song's menu.
        rule.onNode(hasText(song.name)).performTouchInput { longClick() }
        rule.onNode(hasText(string(R.string.add_to_playlist))).performClick()
        val player = host.activity.playbackHolder.service.player
        // Choosing to play from the menu must queue all results in order with this song current.
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); player.currentMediaItem?.mediaId == song.id }
        assertEquals(aria.map { it.id }, (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })

        // Queuing adds the song once more at the end, so the queue grows by one and its last item
        // is that song.
        rule.onNode(hasText(string(R.string.action_queue))).performClick()
        rule.runOnIdle {
            assertEquals(aria.size + 1, player.mediaItemCount)
            assertEquals(song.id, player.getMediaItemAt(aria.size).mediaId)
        }
    }

    @Test
    fun onlineSheetChipsFilterTheResults() {
        typeInSearchBar("Aria")
        waitFor(aria[0].name)
        // The clickable "Aria" outside the text field, which opens the online sheet with its
        // filter chips.
        rule.onNode(hasText("Aria") and hasClickAction() and !hasSetTextAction()).performClick()
        waitFor(string(R.string.filter_artist))

        // The artist chip shows the artist "Aria Stone" and hides the song results; the song chip
        // below does the reverse.
        rule.onNode(hasText(string(R.string.filter_artist)) and hasClickAction()).performClick()
        waitFor("Aria Stone")
        rule.onNode(hasText(aria[0].name)).assertDoesNotExist()

        rule.onNode(hasText(string(R.string.filter_song)) and hasClickAction()).performClick()
        waitFor(aria[0].name)
        rule.onNode(hasText("Aria Stone")).assertDoesNotExist()
    }
}
