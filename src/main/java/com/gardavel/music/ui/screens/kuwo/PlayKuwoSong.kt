/*
 * Builds a play queue from the whole ranking and starts it at the tapped song. If anything throws,
 * it falls back to a queue holding only that song. Each KuwoSong is converted to a Track, then to
 * a media item, and the list is wrapped in a ListQueue named after the ranking. Only the handoff
 * to PlaybackController runs on the main dispatcher, while conversion runs on the caller's
 * dispatcher.
 */
package com.gardavel.music.ui.screens.kuwo

import androidx.compose.runtime.MutableState
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track as SongItem
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.playback.queues.ListQueue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun playKuwoSong(
    song: KuwoPlaylistService.KuwoSong,
    songsState: MutableState<List<KuwoPlaylistService.KuwoSong>>,
    playlistNameState: MutableState<String>,
    player: PlaybackController
) {
    try {
        Timber.d("准备播放榜单歌曲: " + song.name + ", ID: " + song.rid)
        // A blank id or an empty list returns early without logging an exception, so these cases
        // never reach the single-song fallback.
        if (song.rid.isBlank()) {
            Timber.e("歌曲ID为空，无法播放")
            return
        }
        val songs = songsState.value
        if (songs.isEmpty()) {
            Timber.e("榜单中没有歌曲，无法播放")
            return
        }
        // For example, a rid that matches the third song gives index 2. If no song matches,
        // indexOfFirst returns -1, which becomes 0, so the first song starts.
        val foundIndex = songs.indexOfFirst { it.rid == song.rid }.takeIf { it >= 0 } ?: 0
        Timber.d("点击歌曲在榜单中的索引: " + foundIndex + ", 总歌曲数: " + songs.size)
        val items = songs.map {
            // An empty cover is replaced with a fixed default image, and an empty album id becomes
            // "unknown", so every Track gets non-empty values for both.
            val imageUrl = if (it.pic.isNotEmpty()) it.pic else "https://cover.example/default.jpg"
            var albumId = it.albumid
            if (albumId.isEmpty()) {
                albumId = "unknown"
            }
            SongItem(
                it.rid,
                it.name,
                listOf(SongItem.Artist(it.artistid, it.artist)),
                it.duration,
                imageUrl,
                SongItem.Album(albumId, it.album)
            )
        }
        val mediaItems = items.map { it.toMediaItem() }
        val playbackQueue = ListQueue(playlistNameState.value, mediaItems, foundIndex)
        // The controller is called on the main dispatcher, whatever thread the conversion ran on.
        withContext(Dispatchers.Main) {
            player.playQueue(playbackQueue)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation propagates instead of triggering
        // the fallback.
        if (e is CancellationException) throw e
        Timber.e(e, "播放歌曲失败")
        e.printStackTrace()
        // Fall back to playing only the clicked song
        try {
            val imageUrl = if (song.pic.isNotEmpty()) song.pic else "https://cover.example/default.jpg"
            val albumId = if (song.albumid.isNotEmpty()) song.albumid else "unknown"
            val mediaItem = SongItem(
                song.rid,
                song.name,
                listOf(SongItem.Artist(song.artistid, song.artist)),
                song.duration,
                imageUrl,
                SongItem.Album(albumId, song.album)
            ).toMediaItem()
            // This queue is named after the song, not the ranking, and holds exactly one item.
            val playbackQueue = ListQueue(song.name, listOf(mediaItem))
            withContext(Dispatchers.Main) {
                player.playQueue(playbackQueue)
            }
        } catch (ex: Exception) {
            // A second failure is only logged, so the function returns normally without playing
            // anything.
            Timber.e(ex, "回退到单曲播放也失败")
            ex.printStackTrace()
        }
    }
}
