/*
 * Plays a tapped song from the current playlist. Each song in the list is saved through the DAO,
 * turned into a Track and then a media item, and the whole list goes to the playback controller as
 * a queue that starts at the tapped song. If anything on that path throws, it tries again with a
 * one-song queue built from the tapped song alone.
 */
package com.gardavel.music.ui.screens.kuwo

import androidx.compose.runtime.MutableState
import com.gardavel.music.db.MusicDao
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Song
import com.gardavel.music.models.Track
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.playback.queues.ListQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds shared state rather than copies of it. invoke reads songs.value and playlistName.value
 * when it is called, so the queue matches the state at that moment.
 */
class PlaySongInPlaylist(
    val song: Song,
    val songDao: MusicDao,
    val songs: MutableState<List<Song>>,
    val playlistName: MutableState<String>,
    val playbackController: PlaybackController,
) {
    suspend operator fun invoke() {
        try {
            Timber.d("准备播放歌单歌曲: ${song.name}, ID: ${song.id}")

            // A blank ID or an empty list returns before anything is saved or played. A return is
            // not an exception, so these cases never reach the single-song fallback below.
            if (song.id.isBlank()) {
                Timber.w("歌曲ID为空，无法播放")
                return
            }

            val currentPlaylist = songs.value
            if (currentPlaylist.isEmpty()) {
                Timber.w("歌单中没有歌曲，无法播放")
                return
            }

            // If the tapped song is not in the list, indexOfFirst gives -1, takeIf rejects it and
            // the index becomes 0. For example, with five songs and no match, playback starts at
            // the first song.
            val clickedIndex = currentPlaylist.indexOfFirst { it.id == song.id }.takeIf { it >= 0 } ?: 0
            Timber.d("点击歌曲在歌单中的索引: $clickedIndex, 总歌曲数: ${currentPlaylist.size}")

            val allTracks = currentPlaylist.map { kuwoSong ->
                val coverUrl = kuwoSong.coverUrl.takeIf { it.isNotEmpty() } ?: "https://avatar.example/default.jpg"

                // A failed save is logged and swallowed inside the map, so one bad row neither
                // drops that song from the queue nor aborts the others.
                try {
                    songDao.query(KuwoSongSaveAction(kuwoSong, coverUrl, 0))
                } catch (e: Exception) {
                    Timber.e(e, "保存歌曲信息到数据库失败")
                }

                // Duration "215" becomes 215, while a non-numeric value such as "3:35" becomes 0.
                // An empty albumId is replaced with "unknown".
                Track(
                    kuwoSong.id,
                    kuwoSong.name,
                    listOf(Track.Artist(kuwoSong.artistId, kuwoSong.artist)),
                    kuwoSong.duration.toIntOrNull() ?: 0,
                    coverUrl,
                    Track.Album(kuwoSong.albumId.ifEmpty { "unknown" }, kuwoSong.album)
                )
            }

            val mediaItems = allTracks.map { it.toMediaItem() }

            // The same clickedIndex is given to both the queue and playQueue, so both start at the
            // tapped song.
            val playlist = ListQueue(playlistName.value, mediaItems, clickedIndex)

            // Only the controller call switches to the Main dispatcher. Saving and mapping run on
            // whatever dispatcher invoke was called from.
            withContext(Dispatchers.Main) {
                playbackController.playQueue(playlist, clickedIndex, mediaItems)
            }

        } catch (e: Exception) {
            // Any exception above lands here, including one thrown by playQueue. Some songs may
            // already have been saved by then.
            Timber.e(e, "播放歌曲失败")
            e.printStackTrace()

            // Fall back to a queue holding only the clicked song
            try {
                val coverUrl = song.coverUrl.takeIf { it.isNotEmpty() }
                    ?: "https://avatar.example/default.jpg"

                try {
                    songDao.query(KuwoSongSaveAction(song, coverUrl, 1))
                } catch (e: Exception) {
                    Timber.e(e, "保存歌曲信息到数据库失败")
                }

                val track = Track(
                    song.id,
                    song.name,
                    listOf(Track.Artist(song.artistId, song.artist)),
                    song.duration.toIntOrNull() ?: 0,
                    coverUrl,
                    Track.Album(song.albumId.ifEmpty { "unknown" }, song.album)
                ).toMediaItem()

                // The queue is named after the song and holds one item, with no start index given.
                val playlist = ListQueue(song.name, listOf(track))

                withContext(Dispatchers.Main) {
                    playbackController.playSingle(playlist, song)
                }
            } catch (ex: Exception) {
                Timber.e(ex, "回退到单曲播放也失败")
                ex.printStackTrace()
            }
        }
    }
}
