/*
 * Builds the rows of a ranking, each a cover card beside the name and artist. A tap writes the
 * song to selectedSong, which the cover cards compare against to mark the tapped one, then
 * launches playKuwoSong on the IO dispatcher with the whole songs state and playlistName. The
 * state holders are shared with the caller, so writes here are seen there too.
 */
package com.gardavel.music.ui.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.screens.kuwo.SongCoverCardContent
import com.gardavel.music.ui.screens.kuwo.playKuwoSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The song rows of a ranking. [playlistName] names the queue, [selectedSong] holds the song last
 * tapped and [downloaded] marks the covers; tapping a row plays the ranking from that song.
 */
class KuwoSongListContent(
    val songs: MutableState<List<KuwoPlaylistService.KuwoSong>>,
    val playlistName: MutableState<String>,
    val selectedSong: MutableState<KuwoPlaylistService.KuwoSong?>,
    val downloaded: MutableState<Boolean>,
    val scope: CoroutineScope,
    val player: PlaybackController,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        // Keyed by rid, so every rid in the list must be unique; lazy lists reject a key used
        // twice.
        list.items(songs.value, key = { it.rid }) { song ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The selection is written on the click, before the launch, so the mark
                        // can show before playback work begins.
                        selectedSong.value = song
                        // Playback runs off the main thread in the caller's scope and is cancelled
                        // with that scope.
                        scope.launch(Dispatchers.IO) {
                            playKuwoSong(song, songs, playlistName, player)
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Card(Modifier.size(56.dp)) {
                    // The selected mark compares songs with ==.
                    SongCoverCardContent(song, selectedSong.value == song, downloaded)
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text the width left after the cover and spacer, so long
                // names end in an ellipsis instead of pushing the row wider.
                Column(Modifier.weight(1f)) {
                    Text(song.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(
                        song.artist,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
