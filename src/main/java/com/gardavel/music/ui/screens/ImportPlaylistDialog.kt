/*
 * Dialog for importing a playlist from a pasted link. Loading, message and URL live in remembered
 * states shared with a PlaylistImportJob remembered per database, so the job's writes drive the
 * progress bar, the message text and what is enabled. The confirm button launches
 * job.importPlaylist on the IO dispatcher, or closes the dialog once the message starts with
 * "成功导入"; the other buttons come from ImportDialogLambda.dialogButtons.
 */
package com.gardavel.music.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.gardavel.music.LocalDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Imports a Kuwo playlist by its share URL through [PlaylistImportJob] and shows the outcome.
 * The confirm button turns into "完成" after a successful import and then closes the dialog.
 */
@Composable
fun ImportPlaylistDialog(visibleState: MutableState<Boolean>) {
    val database = LocalDatabase.current
    val scope = rememberCoroutineScope()
    val loadingState = remember { mutableStateOf(false) }
    val messageState = remember { mutableStateOf("") }
    val urlState = remember { mutableStateOf("") }
    // The job gets the same state objects, not copies of their values, so its updates show here;
    // it is rebuilt only when the database changes.
    val job = remember(database) { PlaylistImportJob(database, loadingState, messageState, urlState) }
    // Outside taps and back are ignored while loading, so the dialog cannot close during an
    // import.
    Dialog(onDismissRequest = { if (!loadingState.value) visibleState.value = false }) {
        Surface(shape = MaterialTheme.shapes.extraLarge, tonalElevation = 6.dp) {
            Column(Modifier.padding(24.dp)) {
                Text("导入歌单", style = MaterialTheme.typography.headlineSmall)
                // Disabled while loading so the URL cannot change while the job is running.
                OutlinedTextField(
                    value = urlState.value,
                    onValueChange = { urlState.value = it },
                    label = { Text("歌单链接") },
                    singleLine = true,
                    enabled = !loadingState.value,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
                )
                if (loadingState.value) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
                // An empty message hides the text line entirely.
                if (messageState.value.isNotEmpty()) {
                    Text(messageState.value, style = MaterialTheme.typography.bodyMedium)
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // The factory's result is called with this RowScope so its buttons sit in the
                    // same row, before confirm.
                    ImportDialogLambda.dialogButtons(visibleState)(this)
                    // Success is detected by the message prefix, so the job's success message must
                    // begin with "成功导入"; any other message makes the press start another import.
                    // The launch uses rememberCoroutineScope, so it is cancelled when the dialog
                    // leaves composition.
                    TextButton(
                        onClick = {
                            if (messageState.value.startsWith("成功导入")) visibleState.value = false
                            else scope.launch(Dispatchers.IO) { job.importPlaylist() }
                        },
                        enabled = !loadingState.value && urlState.value.isNotBlank(),
                        content = ImportDialogLambda.confirmButtonLabel(messageState)
                    )
                }
            }
        }
    }
}
