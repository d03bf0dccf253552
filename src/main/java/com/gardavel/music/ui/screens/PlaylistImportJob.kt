/*
 * Imports a playlist from the URL held in urlState. The steps are: fetch it through
 * KuwoPlaylistService, create a playlist row, store each usable song as a Track, then link the
 * stored tracks to the playlist. It reports progress and results through loadingState and
 * messageState, which it shares with the dialog UI.
 */
package com.gardavel.music.ui.screens

import androidx.compose.runtime.MutableState
import com.gardavel.music.db.MusicDao
import com.gardavel.music.db.entities.PlaylistEntity
import com.gardavel.music.models.Track
import com.gardavel.music.network.KuwoPlaylistService
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal class PlaylistImportJob(
    private val repository: MusicDao,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val urlState: MutableState<String>
) {

    suspend fun importPlaylist() {
        loadingState.value = true
        // Clearing the message also turns the confirm label in ImportDialogLambda back from the
        // done text to the import text while the job runs.
        messageState.value = ""
        try {

            Timber.d("开始导入歌单: ${urlState.value}")

            val result = KuwoPlaylistService.importPlaylist(urlState.value)

            if (result.isSuccess) {
                val response = result.getOrThrow()
                Timber.d("API响应: code=${response.code}, msg=${response.msg}, playlistName=${response.playlistName}, count=${response.count}")

                // A 200 response with no songs counts as a failure, and no playlist row is
                // created.
                if (response.code == 200 && response.songs.isNotEmpty()) {

                    val playlistId = PlaylistEntity.generatePlaylistId()
                    // An empty name falls back to a name with the current epoch millis appended,
                    // so repeated unnamed imports get different names.
                    val playlistName = response.playlistName.ifEmpty { "导入的歌单_${System.currentTimeMillis()}" }
                    repository.query {
                        insert(PlaylistEntity(id = playlistId, name = playlistName))
                    }

                    val trackIdList = mutableListOf<String>()
                    response.songs.forEach { song ->
                        try {
                            if (song.id.isNotEmpty() && song.name.isNotEmpty()) {

                                val coverUrl = if (song.pic.isNotEmpty()) {
                                    song.pic
                                } else {
                                    "https://avatar.example/default-cover.jpg"
                                }
                                val track = Track(
                                    id = song.id,
                                    title = song.name,
                                    artists = listOf(Track.Artist(null, song.artist.ifEmpty { "未知艺术家" })),
                                    duration = song.duration.toIntOrNull() ?: -1,
                                    artwork = coverUrl,
                                    album = if (song.album.isNotEmpty()) Track.Album("", song.album) else null
                                )

                                Timber.d("添加歌曲: ${song.name}, 封面: $coverUrl")
                                repository.query {
                                    insert(track)
                                }
                                // An id is added only after its insert returns, so the count shown
                                // later matches the tracks actually stored.
                                trackIdList.add(song.id)
                            } else {
                                Timber.w("跳过无效歌曲: id=${song.id}, name=${song.name}")
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "添加歌曲失败: ${song.name}")
                        }
                    }

                    // When no track was stored, the playlist row still exists but stays empty, and
                    // the message reports 0 songs.
                    if (trackIdList.isNotEmpty()) {
                        // Only the first emission of the playlist flow is read. If that is null,
                        // the songs are not linked, but the success message is still written.
                        val playlist = repository.playlist(playlistId).first()
                        playlist?.let {
                            repository.query {
                                addSongsToPlaylist(it, trackIdList)
                            }
                        }
                    }

                    // ImportDialogLambda.confirmButtonLabel looks for this message's leading text.
                    messageState.value = "成功导入歌单「$playlistName」，共 ${trackIdList.size} 首歌曲\n\n已导入完毕，在歌单列表即可找到"
                } else {
                    messageState.value = "导入失败: ${response.msg}"
                }
            } else {
                // A failed result whose exception is missing or has no message falls back to a
                // fixed text.
                val error = result.exceptionOrNull()?.message ?: "未知错误"
                messageState.value = "导入失败: $error"
            }
        } catch (e: Exception) {
            messageState.value = "导入失败: ${e.message}"
            Timber.e(e, "导入歌单失败")
        } finally {
            // Runs on every path, including thrown exceptions, so the loading flag is always
            // cleared.
            loadingState.value = false
        }
    }
}
