/*
 * Chooses one of three full-screen views for a ranking from shared state: a centred spinner while
 * loading, an error message with the ranking id when an error is set, or otherwise a lazy song
 * list built by KuwoSongListContent. Loading is checked first, so if both loading and an error are
 * set, only the spinner shows. The function only reads these MutableStates. Whatever loads the
 * ranking updates them, and recomposition then switches the view.
 */
package com.gardavel.music.ui.screens.kuwo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.menu.KuwoSongListContent
import kotlinx.coroutines.CoroutineScope

@Composable
fun KuwoRankingContent(
    paddingValues: PaddingValues,
    lazyListState: LazyListState,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    playlistId: String,
    playlistState: MutableState<List<KuwoPlaylistService.KuwoSong>>,
    playlistName: MutableState<String>,
    selectedSong: MutableState<KuwoPlaylistService.KuwoSong?>,
    downloadState: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    player: PlaybackController
) {
    // Reading .value here subscribes this composable to the state, so it recomposes when loading
    // finishes or an error arrives.
    if (isLoading.value) {
        Box(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (errorMessage.value != null) {
        Box(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The else-if condition has just checked this value for null in the same
                // composition, which is what the non-null assertion relies on.
                Text(text = errorMessage.value!!)
                Spacer(modifier = Modifier.height(16.dp))
                // The ranking id is shown under the message so that a failure can be tied to a
                // specific ranking.
                Text(text = "榜单ID: " + playlistId)
            }
        }
    } else {
        // The scroll state comes from the caller, so the caller holds the scroll position rather
        // than this branch. Each list row receives the song, name, selection and download states
        // along with the scope and player.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            state = lazyListState,
            content = KuwoSongListContent(
                playlistState,
                playlistName,
                selectedSong,
                downloadState,
                coroutineScope,
                player
            )
        )
    }
}
