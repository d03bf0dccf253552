/*
 * Turns a search-result SongInfo into a playable MediaItem and shows that song's grid menu. It
 * looks up the song's position in results for the play action and passes the converted Track,
 * along with both shared list states, to songMenuItems.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.component.GridMenu
import com.gardavel.music.viewmodels.SongInfo

@Composable
fun SongMenu(
    song: SongInfo,
    results: MutableState<List<SongInfo>>,
    playbackController: PlaybackController,
    queueList: MutableState<List<SongInfo>>,
) {
    // indexOf compares with equals, so it returns the first matching entry, or -1 if the song is
    // not in results.
    val index = results.value.indexOf(song)
    // replace removes every "MUSIC_" occurrence from the id. The artist and album ids are set to
    // "unknown" because SongInfo supplies only names, and an empty coverPath switches to a fixed
    // fallback artwork URL.
    val mediaItem =
        Track(
            id = song.musicId.replace("MUSIC_", ""),
            title = song.name,
            artists = listOf(Track.Artist(id = "unknown", name = song.artist)),
            duration = song.duration,
            artwork =
                if (song.coverPath.isNotEmpty()) {
                    "https://img2.kuwo.cn/star/albumcover/" + song.coverPath
                } else {
                    "https://q1.qlogo.cn/g?b=qq&nk=0&s=640"
                },
            album = Track.Album(id = "unknown", title = song.album),
        ).toMediaItem()

    GridMenu {
        songMenuItems(index, results, playbackController, queueList, mediaItem)
    }
}
