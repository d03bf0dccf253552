/*
 * Shows the app's two overlay sources, the song dialog and the generic menu, as bottom sheets over
 * the screen. AppDialogs reads DialogState, MenuState and the playback controller from composition
 * locals; only when the dialog is visible, holds a SongInfo and a controller exists does it build
 * the song menu, with its results list remembered per song and its queue state per controller.
 * MenuSheet gives both sheets the same dimmed backdrop, back handling and rounded surface.
 * SongQueueState links the menu to playback: each list written to it is handed to
 * playSearchResults from index 0.
 */
package com.gardavel.music.ui.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gardavel.music.ActionLambda
import com.gardavel.music.LocalPlaybackController
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.screens.search.SongDownloadMenu
import com.gardavel.music.ui.screens.search.SongMenu
import com.gardavel.music.ui.screens.search.playSearchResults
import com.gardavel.music.viewmodels.SongInfo

/** Shows what [LocalDialogState] and [LocalMenuState] hold, as a sheet over the screen. */
@Composable
fun AppDialogs() {
    val dialogState = LocalDialogState.current
    val menuState = LocalMenuState.current
    val controller = LocalPlaybackController.current
    // The safe cast gives null for any item that is not a SongInfo, so such an item shows no
    // dialog even while visible is true.
    val song = dialogState.item as? SongInfo
    if (dialogState.visible && song != null && controller != null) {
        // Remembered per dialogState, so recompositions reuse one dismiss callback instead of
        // building a new ActionLambda each time.
        val dismiss = remember(dialogState) { ActionLambda(dialogState, 2) }
        val results = remember(song) {
            // The stored results are used only when they contain this song; otherwise the menu
            // works on a one-song list, e.g. results [A, B] with song C gives [C].
            mutableStateOf(dialogState.results.takeIf { song in it } ?: listOf(song))
        }
        // One SongQueueState per controller, so its private error state outlives recompositions of
        // the dialog.
        val queueList = remember(controller) { SongQueueState(controller) }
        MenuSheet(onDismiss = { dismiss() }) {
            SongMenu(song, results, controller, queueList)
            SongDownloadMenu(song)
        }
    }
    // Checked on its own, not as an else: when both states are set, both sheets are composed.
    menuState.content?.let { content ->
        MenuSheet(onDismiss = menuState::dismiss, content = content)
    }
}

/** The player's queue as search songs: a new list becomes the queue, from its first song. */
private class SongQueueState(private val controller: PlaybackController) : MutableState<List<SongInfo>> {
    private val error = mutableStateOf<String?>(null)
    /**
     * Only writes start playback: the setter stores the list, then passes it with start index 0
     * and this object's error state; reading value never plays anything.
     */
    override var value: List<SongInfo> = emptyList()
        set(songs) {
            field = songs
            playSearchResults(controller, error, 0, songs)
        }

    override fun component1(): List<SongInfo> = value
    /**
     * Destructuring setter goes through value, so `val (list, setList) = state` also starts
     * playback.
     */
    override fun component2(): (List<SongInfo>) -> Unit = { value = it }
}

@Composable
private fun MenuSheet(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // While the sheet is composed, the system back gesture calls onDismiss.
    BackHandler(onBack = onDismiss)
    // Tapping the dimmed backdrop dismisses; indication is null, so that tap shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            tonalElevation = 2.dp,
        ) {
            Column(modifier = Modifier.padding(vertical = 16.dp), content = content)
        }
    }
}
