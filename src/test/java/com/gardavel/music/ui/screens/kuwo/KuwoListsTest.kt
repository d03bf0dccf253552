/*
 * Covers the Kuwo list features against the stub catalogue: the ranking list and a ranking's
 * songs, the paged category grid, a playlist page's play buttons, and playlist import from a share
 * link. Some tests call screen-level functions directly with hand-made Compose state. Others
 * launch the whole app through AppHost and tap as a user would. Tests that play music build a
 * MusicService under Robolectric, and the two @After methods release it and any host. Waiting is
 * done by polling: waitUntil moves the paused main looper on 10 ms at a time and sleeps so IO work
 * can finish, and fails after 20 s.
 */
package com.gardavel.music.ui.screens.kuwo

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import java.time.Duration
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.gardavel.music.AppHost
import com.gardavel.music.db.MusicDao
import com.gardavel.music.models.Track
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.playback.MusicService
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.stubs.KuwoStub
import com.gardavel.music.ui.screens.PlaylistImportJob
import com.gardavel.music.viewmodels.CategoriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf

/** Rankings, categories, playlists and playlist import, against the stub's catalogue. */
@RunWith(RobolectricTestRunner::class)
class KuwoListsTest {
    private val catalogue = KuwoStub.catalogue
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Before
    fun startStub() {
        KuwoStub.start()
    }

    /**
     * Set by playerController so stopService can destroy it; only the service built last is kept.
     */
    private var service: ServiceController<MusicService>? = null

    /** Ends the service: its media session is registered process-wide. */
    @After
    fun stopService() {
        service?.destroy()
    }

    private fun playerController(): PlaybackController =
        PlaybackController(Robolectric.buildService(MusicService::class.java).create().also { service = it }.get())

    /**
     * `why` is evaluated only on timeout, to build the failure message; by default it adds "null".
     */
    private fun waitUntil(why: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out ${why()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Runs [block] off the main thread, which this test thread is, and waits for it. */
    private fun runOffMain(block: suspend () -> Unit) {
        // The block runs on an IO thread while this thread keeps pumping the main looper, which
        // runBlocking on this thread would not do.
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        waitUntil { job.isCompleted }
    }

    /**
     * Lists the media id of every queue item, in queue order.
     */
    private fun PlaybackController.queueIds() =
        (0 until service.player.mediaItemCount).map { service.player.getMediaItemAt(it).mediaId }

    @Test
    fun rankingListOpensARankingWhoseTappedSongPlays() {
        // getOrThrow turns a failed Result into a thrown exception, so a broken stub fails here.
        val rankings = runBlocking { KuwoPlaylistService.getRankingList() }.getOrThrow().data
        assertEquals(catalogue.rankings.map { it.name }, rankings.map { it.name })

        // The ranking page loads its songs through ApiResponseHelper, as RankingSongsScreen does.
        val ranking = catalogue.rankings[1]
        val loading = mutableStateOf(true)
        val songs = mutableStateOf<List<KuwoPlaylistService.KuwoSong>>(emptyList())
        val error = mutableStateOf<String?>(null)
        // The helper's result is cast to a suspend block with a CoroutineScope receiver and run
        // directly; it fills the loading, songs and error states asserted below.
        @Suppress("UNCHECKED_CAST")
        val load = ApiResponseHelper(ranking.id, loading, songs, error, mutableStateOf(0), mutableStateOf(true), null)
            as suspend CoroutineScope.() -> Unit
        // runBlocking supplies the CoroutineScope receiver the block needs.
        runBlocking { load() }
        assertEquals(null, error.value)
        assertEquals(false, loading.value)
        assertEquals(ranking.songs.map { it.name }, songs.value.map { it.name })

        val player = playerController()
        val tapped = songs.value[3]
        // Tapping the fourth song must queue the whole ranking in order and make the tapped song
        // current.
        runOffMain { playKuwoSong(tapped, songs, mutableStateOf(ranking.name), player) }
        assertEquals(ranking.songs.map { it.id }, player.queueIds())
        assertEquals(tapped.rid, player.service.player.currentMediaItem?.mediaId)
        // On timeout the message shows the player's state, its error and the error's cause.
        waitUntil({ player.service.player.run { "$playbackState $playerError ${playerError?.cause}" } }) { player.service.player.isPlaying }
    }

    /**
     * Set by openCategory so closeHost can close the launched app.
     */
    private var host: AppHost? = null

    @After
    fun closeHost() {
        host?.close()
    }

    /** Launches the app and opens 分类 and then [tag], as a user does, until it shows [shown]. */
    private fun openCategory(tag: String, shown: String): AppHost =
        AppHost().launch().also { host = it }.apply {
            tap("分类")
            tap(tag)
            waitFor(shown) { shown in texts() }
        }

    @Test
    fun categoryGridAppendsTheNextPageAtItsEndAndRefreshReloadsTheFirst() {
        // The playlists tagged "22", which the Night category is expected to list in this order.
        val night = catalogue.playlists.filter { "22" in it.tagIds }
        val host = openCategory("Night", night[0].name)
        // Where the grid holds each of the tag's playlists (by its key, the playlist id); -1 when it doesn't.
        fun indexes() = host.nodes().last { it.config.getOrNull(SemanticsProperties.IndexForKey) != null }
            .config[SemanticsProperties.IndexForKey].let { indexOf -> night.map { indexOf(it.id) } }
        // A node with progress-bar info means a page is still loading.
        fun loading() = host.nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        // Expected indexes after the first load: for example, 5 tagged playlists with PAGE_SIZE 3
        // give [0, 1, 2, -1, -1].
        val firstPage = List(night.size) { if (it < CategoriesViewModel.PAGE_SIZE) it else -1 }
        assertEquals(firstPage, indexes())

        // The end of the grid loads the next page, appended after the first, nothing repeated.
        host.scroll()
        // The last entry turning from -1 to an index shows the second page arrived; this only
        // tests paging when the tag holds more than PAGE_SIZE playlists.
        host.waitFor("the second page") { indexes().last() != -1 }
        // Every playlist at its own position 0..n-1, so the second page was appended after the
        // first with nothing repeated or skipped.
        assertEquals(night.indices.toList(), indexes())
        // A scroll past the end once everything is loaded must leave no loading indicator behind.
        host.scroll()
        assertTrue(night.last().name in host.texts())
        assertTrue(!loading())

        // The refresh icon (the page's first unnamed control) reloads page 1.
        host.tap("control 1")
        // The refresh replaces the grid with page 1 rather than appending to it.
        host.waitFor("the first page again") { indexes() == firstPage }
    }

    @Test
    fun aCategoryLoadReplacedByANewerOneReportsNothing() {
        // Drives the view model directly, with no UI.
        val viewModel = CategoriesViewModel()
        val state = viewModel.categoryState
        // Two identical loads in a row: the state must end with no error and exactly PAGE_SIZE
        // playlists, so the replaced load neither reports a failure nor adds its page a second
        // time.
        viewModel.loadCategory(1, "22")
        viewModel.loadCategory(1, "22")
        waitUntil { !state.isLoading.value }
        assertEquals(null, state.error.value)
        assertEquals(CategoriesViewModel.PAGE_SIZE, state.playlists.value.size)
    }

    @Test
    fun playlistPagePlaysATappedSongAllSongsAndAtRandom() {
        val playlist = catalogue.playlists[0]
        val ids = playlist.songs.map { it.id }
        val host = openCategory("Calm", playlist.name)
        host.tap(playlist.name)
        host.waitFor(playlist.songs[0].name) { playlist.songs[0].name in host.texts() }
        val controller = host.activity.playbackHolder
        val player = controller.service.player
        // Collects the ids of songs as they start to play; firstPlayedAfter clears it before each
        // tap.
        val played = host.songsStartingToPlay()
        // Taps a control, waits for a song to start, checks the queue is the whole playlist in
        // order, and returns the first song that started.
        fun firstPlayedAfter(tap: String): String? {
            played.clear()
            host.tap(tap)
            host.waitFor("a song playing after $tap") { played.isNotEmpty() }
            assertEquals(ids, controller.queueIds())
            return played.first()
        }

        val tapped = playlist.songs[2]
        assertEquals(tapped.id, firstPlayedAfter(tapped.name))
        // The tapped row's track carries its artist and album, each in its own place.
        val track = player.getMediaItemAt(2).localConfiguration?.tag as Track
        assertEquals(listOf(Track.Artist(tapped.artistId, tapped.artist)), track.artists)
        assertEquals(Track.Album(tapped.albumId, tapped.album), track.album)
        // 播放全部 starts from the first song; 播放 (the random play) only has to start one of the
        // playlist's songs.
        assertEquals(ids[0], firstPlayedAfter("播放全部"))
        assertTrue(firstPlayedAfter("播放") in ids)

        // The played songs are stored: the play history lists the tapped one.
        repeat(3) { host.back(); host.idle(300) }
        host.tap("播放历史")
        host.waitFor("the history") { host.texts().any { it.startsWith(tapped.name) } }
    }

    /**
     * Reads song.db directly: each stored playlist's name and the number of its mapped songs that
     * also have a row in the song table.
     */
    private fun storedPlaylists(): List<Pair<String, Int>> =
        SQLiteDatabase.openDatabase(context.getDatabasePath("song.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(
                "SELECT name, (SELECT COUNT(*) FROM playlist_song_map m JOIN song s ON s.id = m.songId WHERE m.playlistId = p.id) FROM playlist p",
                null
            ).use { c -> buildList { while (c.moveToNext()) add(c.getString(0) to c.getInt(1)) } }
        }

    /**
     * Runs an import of `url` and returns the message it leaves for the user, after checking the
     * loading flag ended false.
     */
    private fun importUrl(dao: MusicDao, url: String): String {
        val message = mutableStateOf("")
        val loading = mutableStateOf(false)
        // Opens the database first, so that its tables exist even when nothing is stored.
        runBlocking(Dispatchers.IO) { dao.playlist("").first() }
        runBlocking(Dispatchers.IO) { PlaylistImportJob(dao, loading, message, mutableStateOf(url)).importPlaylist() }
        assertEquals(false, loading.value)
        return message.value
    }

    @Test
    fun importStoresThePlaylistWithItsSongs() {
        val playlist = catalogue.playlists[1]
        val dao = MusicDao.create(context)
        // A share link carrying the playlist id in its path and an extra query parameter.
        val message = importUrl(dao, "https://m.kuwo.cn/newh5app/playlist_detail/${playlist.id}?from=share")
        // The success message names the playlist and its song count, and exactly one playlist with
        // all its songs is stored.
        assertTrue(message, message.startsWith("成功导入歌单「${playlist.name}」，共 ${playlist.songs.size} 首歌曲"))
        assertEquals(listOf(playlist.name to playlist.songs.size), storedPlaylists())
    }

    @Test
    fun importOfAnUnknownUrlStoresNothing() {
        val dao = MusicDao.create(context)
        val message = importUrl(dao, "not a playlist link")
        // An unparseable link ends with the failure prefix and stores no playlist.
        assertTrue(message, message.startsWith("导入失败: "))
        assertEquals(emptyList<Pair<String, Int>>(), storedPlaylists())
    }
}
