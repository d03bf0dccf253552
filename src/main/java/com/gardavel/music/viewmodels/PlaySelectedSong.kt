/*
 * Plays a chosen song within its playlist, launched on the main dispatcher in the view model's
 * scope. If currentSongs already holds more than three songs, or no playlist is set, that list is
 * used as is. Otherwise it fetches up to 200 songs for the playlist and falls back to currentSongs
 * when the fetch is empty or fails. The chosen song is located by rid, and every song is passed to
 * songDao.query and converted to a media item. A ListQueue then starts at that index through
 * startQueuePlayback. If anything in this path throws, a one-song queue built from the chosen song
 * alone is handed to startSingleSongQueue.
 */
package com.gardavel.music.viewmodels

import androidx.lifecycle.viewModelScope
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track
import com.gardavel.music.network.CategoryApiService
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.playback.queues.ListQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 播放选中的歌曲
 */
fun PlaybackViewModel.playSelectedSong(song: KuwoPlaylistService.KuwoSong) {
    viewModelScope.launch(Dispatchers.Main) {
        try {
            Timber.d("准备播放酷我歌曲: ${song.name}, ID: ${song.rid}")
            // A blank rid stops the call before any list is loaded or queued.
            if (song.rid.isBlank()) {
                Timber.e("歌曲ID为空，无法播放")
                return@launch
            }

            // 加载完整歌单
            val allSongs = if (currentSongs.value.size > 3 || playlistFlow.value == null) {
                // With 4 loaded songs, or with no playlist to fetch, the existing list is used
                // unchanged. With 3 or fewer songs and a playlist set, the fetch runs.
                currentSongs.value
            } else {
                // 如果当前歌曲列表只有少量歌曲，尝试加载完整歌单
                Timber.d("当前只有${currentSongs.value.size}首歌曲，尝试加载完整歌单")
                try {
                    // This elvis return only fires if playlistFlow became null after the check
                    // above, and it ends the coroutine without playing.
                    val playlistId = playlistFlow.value?.id ?: return@launch
                    // 尝试加载完整歌单
                    val response = CategoryApiService.getPlaylistSongs(playlistId, pageSize = 200).getOrNull()
                    // A null result from getOrNull or an empty list keeps currentSongs.
                    if (response != null && response.data.list.isNotEmpty()) {
                        Timber.d("成功加载完整歌单，共${response.data.list.size}首歌曲")
                        // The lambda parameter shadows the outer song only inside this block, so
                        // the rid lookup below still uses the chosen song.
                        response.data.list.map { song ->
                            KuwoPlaylistService.KuwoSong(
                                song.name,
                                song.artist,
                                song.pic,
                                song.lrc,
                                song.album,
                                song.rid,
                                song.artistid,
                                song.duration,
                                duration = song.duration.toIntOrNull() ?: 0
                            )
                        }
                    } else {
                        currentSongs.value
                    }
                } catch (e: Exception) {
                    Timber.e(e, "加载完整歌单失败，使用已有歌曲")
                    currentSongs.value
                }
            }

            // 计算点击的歌曲在列表中的实际索引，找不到时从第一首开始
            val realIndex = allSongs.indexOfFirst { it.rid == song.rid }.takeIf { it >= 0 } ?: 0
            // indexOfFirst returns -1 when the chosen rid is absent, and takeIf turns that into 0.
            // For example, a song at position 7 gives 7, while a song missing from the fetched
            // list starts playback at the first track.
            Timber.d("点击歌曲在列表中的索引: ${realIndex}, 总歌曲数: ${allSongs.size}")

            // 准备媒体项并保存信息（使用完整列表）
            val mediaItems = allSongs.map { s ->
                val artworkUrl = if (s.pic.isNotEmpty()) s.pic else "https://q1.qlogo.cn/g?b=qq&nk=123456789&s=640"
                // Errors from songDao.query are logged per song and do not stop the mapping. This
                // path passes defaultIsHighFidelity = 1, whereas playRandomSongs passes 0.
                try {
                    songDao.query(
                        SongSaveTask(
                            song = s,
                            artworkUrl = artworkUrl,
                            defaultIsHighFidelity = 1
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e, "保存歌曲信息到数据库失败")
                }

                // The Track is built as in playRandomSongs: rid becomes the track id and an empty
                // albumid becomes "unknown".
                val library = Track(
                    id = s.rid,
                    title = s.name,
                    artists = listOf(
                        Track.Artist(
                            id = s.artistid,
                            name = s.artist
                        )
                    ),
                    duration = s.duration,
                    artwork = artworkUrl,
                    album = Track.Album(
                        id = s.albumid.ifEmpty { "unknown" },
                        title = s.album
                    )
                )

                library
            }.map { it.toMediaItem() }

            // 创建MusicQueue
            val musicQueue = ListQueue(
                title = playlistFlow.value?.name ?: "每日推荐",
                tracks = mediaItems,
                startIndex = realIndex
            )

            // 开始播放队列（使用计算出的realIndex）
            withContext(Dispatchers.Main) {
                // realIndex goes to both ListQueue and startQueuePlayback, so the two agree on the
                // starting track.
                startQueuePlayback(realIndex, musicQueue, mediaItems)
            }
        } catch (e: Exception) {
            // Any exception thrown above, including one from startQueuePlayback, lands here and
            // triggers the single-song fallback. The early return@launch exits do not reach this
            // point.
            Timber.e(e, "播放歌曲失败")
            e.printStackTrace()
            try {
                // 如果主播放方法失败，尝试简单的单曲播放
                val artworkUrl = if (song.pic.isNotEmpty()) song.pic else "https://q1.qlogo.cn/g?b=qq&nk=123456789&s=640"
                // The fallback rebuilds a Track from the chosen song alone, with the same artwork
                // and album rules, and skips the network and songDao.
                val library = Track(
                    id = song.rid,
                    title = song.name,
                    artists = listOf(
                        Track.Artist(
                            id = song.artistid,
                            name = song.artist
                        )
                    ),
                    duration = song.duration,
                    artwork = artworkUrl,
                    album = Track.Album(
                        id = song.albumid.ifEmpty { "unknown" },
                        title = song.album
                    )
                )
                
                val mediaItem = library.toMediaItem()
                // This ListQueue is built without a startIndex, so it uses whatever default
                // ListQueue declares for that parameter.
                val singleSongQueue = ListQueue(
                    title = song.name,
                    tracks = listOf(mediaItem)
                )
                
                withContext(Dispatchers.Main) {
                    // this@playSelectedSong passes the PlaybackViewModel receiver, because plain
                    // this inside withContext refers to the coroutine scope.
                    startSingleSongQueue(this@playSelectedSong, singleSongQueue, song)
                }
            } catch (e2: Exception) {
                // A failure in the fallback is only logged, so nothing plays and no further retry
                // is made.
                Timber.e(e2, "回退到单曲播放也失败")
                e2.printStackTrace()
            }
        }
    }
}
