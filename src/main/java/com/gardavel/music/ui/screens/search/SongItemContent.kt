/*
 * Builds the menu for one search-result song. Its action plays the whole result list from that
 * song's position, or a one-item queue of just that song if it is not in the list.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track
import com.gardavel.music.playback.PlaybackController as PlayerConnection
import com.gardavel.music.playback.queues.ListQueue
import com.gardavel.music.ui.component.OnlineSongMenu
import com.gardavel.music.viewmodels.SongInfo

/**
 * 搜索结果歌曲的菜单内容
 */
@Composable
fun SongItemContent(
    song: SongInfo,
    searchResults: State<List<SongInfo>>,
    playerConnection: PlayerConnection,
    errorMessage: MutableState<String?>
) {
    // indexOf matches by equality and returns the first match, or -1 when the song is absent from
    // the current results.
    val songIndex = searchResults.value.indexOf(song)

    val albumPic = song.coverPath
    // The track is built the same way as in playKuwoSearchResults, so the fallback item carries
    // the same id and cover rules.
    val mediaItem = Track(
        song.musicId.replace("MUSIC_", ""),
        song.name,
        listOf(Track.Artist("unknown", song.artist)),
        song.duration,
        // 没有专辑图时使用默认封面
        if (albumPic.length > 0) "https://img2.kuwo.cn/star/albumcover/" + albumPic
        else "https://q1.qlogo.cn/g?b=qq&nk=0&s=640",
        Track.Album("unknown", song.album)
    ).toMediaItem()

    OnlineSongMenu {
        if (songIndex >= 0) {
            playKuwoSearchResults(playerConnection, errorMessage, songIndex, searchResults.value)
        } else {
            playerConnection.service.playQueue(ListQueue("酷我搜索结果", listOf(mediaItem), 0), true)
        }
    }
}
