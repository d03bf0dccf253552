/*
 * Picks the body of the playlist screen from three states: a centred spinner while loading, a
 * centred error message with the playlist ID, or the scrolling song list. The list's content is a
 * PlaylistActions value built from the shared selection, playback and song states, plus the scope,
 * DAO and controller passed in here. Each branch reads MutableState values, so the screen switches
 * views when the caller updates isLoading or errorMessage.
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
import com.gardavel.music.db.MusicDao
import com.gardavel.music.models.Song
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.menu.PlaylistActions
import kotlinx.coroutines.CoroutineScope

/**
 * All state here is owned by the caller. This class reads only isLoading, errorMessage and
 * playlistId itself and forwards the rest to PlaylistActions.
 */
class PlaylistScreenContent(
    val listState: LazyListState,
    val isLoading: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val playlistId: String,
    val playlistName: MutableState<String>,
    val selectedSong: MutableState<Song?>,
    val isPlaying: MutableState<Boolean>,
    val songs: MutableState<List<Song>>,
    val scope: CoroutineScope,
    val songDao: MusicDao,
    val playbackController: PlaybackController,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Loading is checked first, so the spinner shows even when errorMessage is also non-null.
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
                    // This branch is reached only when the condition above found errorMessage
                    // non-null.
                    Text(text = errorMessage.value!!)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The playlist ID is shown under the message so the failing playlist can be
                    // identified.
                    Text(text = "歌单ID: " + playlistId)
                }
            }
        } else {
            // The scroll position lives in the caller's listState, not in state created here.
            // Every branch applies paddingValues, so the content stays inside the padding the
            // caller provides.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                state = listState,
                content = PlaylistActions(
                    playlistName,
                    selectedSong,
                    isPlaying,
                    songs,
                    scope,
                    songDao,
                    playbackController
                )
            )
        }
    }
}
