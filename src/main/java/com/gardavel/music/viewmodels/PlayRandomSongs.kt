/*
 * Starts playback of the current playlist at a random track, launched on the main dispatcher in
 * the view model's scope. It reads the playlist id from playlistFlow and fetches up to 200 songs
 * through CategoryApiService. When the fetch yields nothing or throws, it falls back to
 * currentSongs. Each song is passed to songDao.query, turned into a Track and then a media item,
 * and the whole list goes into a ListQueue. The queue and startQueuePlayback get the same start
 * index. Any exception in this path is logged and the coroutine ends without playing.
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
import kotlin.random.Random
import timber.log.Timber

/**
 * 播放随机歌曲（加载完整歌单）
 */
fun PlaybackViewModel.playRandomSongs() {
    viewModelScope.launch(Dispatchers.Main) {
        try {
            // A null playlist and an empty id both stop here, because the fetch below needs an id.
            val playlistId = playlistFlow.value?.id
            if (playlistId.isNullOrEmpty()) {
                Timber.e("没有每日推荐歌单，无法播放")
                return@launch
            }

            Timber.d("准备加载完整歌单并随机播放: ${playlistId}")
            
            // 加载完整歌单
            val songs = try {
                // getOrNull turns a failed result into null, which is handled like an empty list
                // and leads to the currentSongs fallback. Exceptions thrown by the call itself
                // land in the catch below.
                val response = CategoryApiService.getPlaylistSongs(playlistId, pageSize = 200).getOrNull()
                if (response != null && response.data.list.isNotEmpty()) {
                    Timber.d("成功加载完整歌单，共${response.data.list.size}首歌曲")
                    // Each fetched entry is copied into a KuwoSong. The named duration argument
                    // receives song.duration parsed as an Int, so a non-numeric string gives 0.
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
                } else if (currentSongs.value.isNotEmpty()) {
                    Timber.d("加载完整歌单失败，使用已有的${currentSongs.value.size}首歌曲")
                    currentSongs.value
                } else {
                    Timber.e("没有可播放的歌曲")
                    // return@launch exits the whole coroutine, not just this expression, so
                    // nothing is queued.
                    return@launch
                }
            } catch (e: Exception) {
                Timber.e(e, "加载完整歌单失败，使用已有歌曲")
                if (currentSongs.value.isEmpty()) {
                    Timber.e("没有可播放的歌曲")
                    return@launch
                }
                currentSongs.value
            }

            // Each branch above already yields only a non-empty list, so this guard is a second
            // check before songs is indexed.
            if (songs.isEmpty()) {
                Timber.e("没有可播放的歌曲")
                return@launch
            }

            Timber.d("准备随机播放歌曲，数量: ${songs.size}")

            // 随机选择一首歌曲开始播放
            val startIndex = if (songs.size > 1) Random.nextInt(songs.size) else 0
            // songs is non-empty here, so startIndex lies in 0 until songs.size. With 5 songs,
            // Random.nextInt(5) gives 0 to 4, and a single song always starts at 0.
            Timber.d("随机选择起始歌曲索引: $startIndex, 歌曲: ${songs[startIndex].name}")

            // 准备媒体项并保存信息
            val mediaItems = songs.map { song ->
                val artworkUrl = if (song.pic.isNotEmpty()) song.pic else "https://q1.qlogo.cn/g?b=qq&nk=123456789&s=640"
                // Failures from songDao.query are logged and swallowed, so one bad song does not
                // stop the queue from being built. The call runs once per song on the main
                // dispatcher.
                try {
                    songDao.query(
                        SongSaveTask(
                            song = song,
                            artworkUrl = artworkUrl,
                            defaultIsHighFidelity = 0
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e, "保存歌曲信息到数据库失败")
                }

                // An empty albumid is replaced by "unknown", so the album id is never empty.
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
                
                library
            }.map { it.toMediaItem() }
            
            // 创建MusicQueue
            val musicQueue = ListQueue(
                title = playlistFlow.value?.name ?: "每日推荐",
                tracks = mediaItems,
                startIndex = startIndex
            )

            // 开始播放队列
            withContext(Dispatchers.Main) {
                // The same startIndex goes to both the queue and startQueuePlayback, and
                // mediaItems keeps the order of songs, so both point at the same track.
                startQueuePlayback(startIndex, musicQueue, mediaItems)
            }
        } catch (e: Exception) {
            // Errors from mapping or queue creation end the attempt with a log, and no fallback
            // follows.
            Timber.e(e, "随机播放失败")
            e.printStackTrace()
        }
    }
}
