package com.gardavel.music.ui.screens.kuwo

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import java.time.Duration
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.gardavel.music.db.MusicDao
import com.gardavel.music.models.Song
import com.gardavel.music.models.Track
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.playback.MusicService
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.stubs.KuwoStub
import com.gardavel.music.ui.screens.PlaylistImportJob
import com.gardavel.music.viewmodels.CategoriesViewModel
import com.gardavel.music.viewmodels.PlaybackViewModel
import com.gardavel.music.viewmodels.playRandomSongs
import com.gardavel.music.viewmodels.playSelectedSong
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

    private var service: ServiceController<MusicService>? = null

    /** Ends the service: its media session is registered process-wide. */
    @After
    fun stopService() {
        service?.destroy()
    }

    private fun playerController(): PlaybackController =
        PlaybackController(Robolectric.buildService(MusicService::class.java).create().also { service = it }.get())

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
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        waitUntil { job.isCompleted }
    }

    private fun PlaybackController.queueIds() =
        (0 until service.player.mediaItemCount).map { service.player.getMediaItemAt(it).mediaId }

    @Test
    fun rankingListOpensARankingWhoseTappedSongPlays() {
        val rankings = runBlocking { KuwoPlaylistService.getRankingList() }.getOrThrow().data
        assertEquals(catalogue.rankings.map { it.name }, rankings.map { it.name })

        // The ranking page loads its songs through ApiResponseHelper, as RankingSongsScreen does.
        val ranking = catalogue.rankings[1]
        val loading = mutableStateOf(true)
        val songs = mutableStateOf<List<KuwoPlaylistService.KuwoSong>>(emptyList())
        val error = mutableStateOf<String?>(null)
        @Suppress("UNCHECKED_CAST")
        val load = ApiResponseHelper(ranking.id, loading, songs, error, mutableStateOf(0), mutableStateOf(true), null)
            as suspend CoroutineScope.() -> Unit
        runBlocking { load() }
        assertEquals(null, error.value)
        assertEquals(false, loading.value)
        assertEquals(ranking.songs.map { it.name }, songs.value.map { it.name })

        val player = playerController()
        val tapped = songs.value[3]
        runOffMain { playKuwoSong(tapped, songs, mutableStateOf(ranking.name), player) }
        assertEquals(ranking.songs.map { it.id }, player.queueIds())
        assertEquals(tapped.rid, player.service.player.currentMediaItem?.mediaId)
        waitUntil({ player.service.player.run { "$playbackState $playerError ${playerError?.cause}" } }) { player.service.player.isPlaying }
    }

    @Test
    fun categoryPlaylistsLoadAppendTheNextPageAndRefresh() {
        val viewModel = CategoriesViewModel()
        val state = viewModel.categoryState
        waitUntil { state.categories.value.isNotEmpty() }
        assertEquals(catalogue.tagGroups.map { g -> g.tags.map { it.name } }, state.categories.value.map { g -> g.data.map { it.name } })

        val tag = state.categories.value[1].data[0]
        val expected = catalogue.playlists.filter { tag.id in it.tagIds }.map { it.name }
        state.selectedCategory.value = tag
        viewModel.loadCategory(1, tag.id)
        waitUntil { !state.isLoading.value }
        assertEquals(expected, state.playlists.value.map { it.name })
        // A short page is the last one: loading more asks for nothing.
        val requests = KuwoStub.requestCount("/api/pc/classify/playlist/getTagPlayList")
        clickLoadAction(viewModel, 3)
        assertEquals(requests, KuwoStub.requestCount("/api/pc/classify/playlist/getTagPlayList"))

        // A later page is appended to the list, not put in its place.
        viewModel.loadCategory(2, tag.id)
        waitUntil { !state.isLoading.value }
        assertEquals(2, viewModel.currentPage.value)
        assertEquals(expected, state.playlists.value.map { it.name })

        // Refresh (the top bar's action) reloads the first page of the selected category.
        clickLoadAction(viewModel, 0)
        waitUntil { !state.isLoading.value && viewModel.currentPage.value == 1 }
        assertEquals(expected, state.playlists.value.map { it.name })
        assertEquals(requests + 2, KuwoStub.requestCount("/api/pc/classify/playlist/getTagPlayList"))
    }

    private fun clickLoadAction(viewModel: CategoriesViewModel, index: Int) {
        com.gardavel.music.ui.screens.categories.CategoriesLoadAction(viewModel, index).invoke()
    }

    @Test
    fun playlistPlaysATappedSongAllSongsAndAtRandom() {
        val playlist = catalogue.playlists[0]
        val dao = MusicDao.create(context)
        val viewModel = PlaybackViewModel(context, dao, SavedStateHandle(mapOf("id" to playlist.id, "name" to playlist.name)))
        val player = playerController()
        viewModel.playbackController = player
        waitUntil { viewModel.currentSongs.value.isNotEmpty() }
        val ids = playlist.songs.map { it.id }
        assertEquals(ids, viewModel.currentSongs.value.map { it.rid })

        // Play all: the whole list from its first song.
        viewModel.playSelectedSong(viewModel.currentSongs.value.first())
        waitUntil({ player.service.player.run { "$playbackState $playerError ${playerError?.cause}" } }) { player.service.player.isPlaying }
        assertEquals(ids, player.queueIds())
        assertEquals(ids[0], player.service.player.currentMediaItem?.mediaId)

        // Random play: the whole list again, from some song of it.
        player.service.player.stop()
        viewModel.playRandomSongs()
        waitUntil({ player.service.player.run { "$playbackState $playerError ${playerError?.cause}" } }) { player.service.player.isPlaying }
        assertEquals(ids, player.queueIds())
        assertTrue(player.service.player.currentMediaItem?.mediaId in ids)

        // A tapped row of the playlist page plays the list from that song, with its artist and album.
        val songs = viewModel.currentSongs.value.map {
            Song(it.rid, it.name, it.pic, it.artist, it.artistid, it.album, it.albumid, it.durationText)
        }
        val tapped = songs[2]
        runOffMain { PlaySongInPlaylist(tapped, dao, mutableStateOf(songs), mutableStateOf(playlist.name), player)() }
        waitUntil { player.service.player.currentMediaItem?.mediaId == tapped.id }
        assertEquals(ids, player.queueIds())
        val track = player.service.player.currentMediaItem?.localConfiguration?.tag as Track
        assertEquals(listOf(Track.Artist(tapped.artistId, tapped.artist)), track.artists)
        assertEquals(Track.Album(tapped.albumId, tapped.album), track.album)
    }

    private fun storedPlaylists(): List<Pair<String, Int>> =
        SQLiteDatabase.openDatabase(context.getDatabasePath("song.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(
                "SELECT name, (SELECT COUNT(*) FROM playlist_song_map m JOIN song s ON s.id = m.songId WHERE m.playlistId = p.id) FROM playlist p",
                null
            ).use { c -> buildList { while (c.moveToNext()) add(c.getString(0) to c.getInt(1)) } }
        }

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
        val message = importUrl(dao, "https://m.kuwo.cn/newh5app/playlist_detail/${playlist.id}?from=share")
        assertTrue(message, message.startsWith("成功导入歌单「${playlist.name}」，共 ${playlist.songs.size} 首歌曲"))
        assertEquals(listOf(playlist.name to playlist.songs.size), storedPlaylists())
    }

    @Test
    fun importOfAnUnknownUrlStoresNothing() {
        val dao = MusicDao.create(context)
        val message = importUrl(dao, "not a playlist link")
        assertTrue(message, message.startsWith("导入失败: "))
        assertEquals(emptyList<Pair<String, Int>>(), storedPlaylists())
    }
}
