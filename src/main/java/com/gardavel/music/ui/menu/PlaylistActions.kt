/*
 * Builds the rows of a playlist, each a cover card beside the name and artist. A tap writes the
 * song to selectedSong and, on the IO dispatcher in the given scope, builds a PlaySongInPlaylist
 * with the DAO, the songs state, playlistName and the controller and invokes it. isPlaying only
 * feeds the cover card, which shows its play mark for the selected row.
 */
package com.gardavel.music.ui.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gardavel.music.db.MusicDao
import com.gardavel.music.models.Song
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.screens.kuwo.PlaySongInPlaylist
import com.gardavel.music.ui.screens.kuwo.SongCoverCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The song rows of a playlist. Tapping a row marks it selected and plays [songs] from it.
 */
@Suppress("UNCHECKED_CAST")
class PlaylistActions(
    val playlistName: MutableState<String>,
    val selectedSong: MutableState<Song?>,
    val isPlaying: MutableState<Boolean>,
    val songs: MutableState<List<Song>>,
    val scope: CoroutineScope,
    val songDao: MusicDao,
    val playbackController: PlaybackController,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        // Keyed by id, so ids must be unique in the list; lazy lists reject a key used twice.
        list.items(songs.value, key = { it.id }) { song ->
            val selected = selectedSong.value?.id == song.id
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        selectedSong.value = song
                        // Playback runs off the main thread and is cancelled with the caller's
                        // scope.
                        scope.launch(Dispatchers.IO) {
                            // The trailing () invokes the PlaySongInPlaylist object right after it
                            // is built.
                            PlaySongInPlaylist(song, songDao, songs, playlistName, playbackController)()
                        }
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SongCoverCard's value is cast, unchecked, to the Card content lambda type; the
                // @Suppress on the class silences that warning.
                Card(
                    Modifier.size(56.dp),
                    content = SongCoverCard(song, selected, isPlaying) as @Composable ColumnScope.() -> Unit
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text the leftover width, so long names end in an ellipsis.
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
