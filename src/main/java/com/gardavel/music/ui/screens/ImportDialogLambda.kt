/*
 * Composable lambdas for the playlist import dialog, each built from a MutableState so the caller
 * can pass state in and get back a slot (row, column or lazy list item) to place. They only read
 * state while rendering, except dialogButtons, which writes to its state when the button is
 * clicked. The confirm label depends on the message text that PlaylistImportJob writes.
 */
package com.gardavel.music.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gardavel.music.db.entities.Playlist

internal object ImportDialogLambda {

    // Button label turns into "完成" once the message reports a successful import
    fun confirmButtonLabel(messageState: MutableState<String>): @Composable RowScope.() -> Unit = {
        Text(if (messageState.value.startsWith("成功导入")) "完成" else "导入")
    }

    fun playlistDialogContent(playlistState: MutableState<Playlist?>): @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(2131493164, playlistState.value?.playlist!!.name),
            modifier = Modifier.padding(horizontal = 18.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * A null message renders as an empty Text inside a full-width, centered, 16dp-padded box, so
     * the item keeps its space even with nothing to show.
     */
    fun errorMessageItem(messageState: MutableState<String?>): @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = messageState.value ?: "",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Renders exactly like errorMessageItem, including the empty text on null.
     */
    fun secondaryErrorMessageItem(messageState: MutableState<String?>): @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = messageState.value ?: "",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * The click only sets visibleState to false; hiding the dialog depends on the caller reading
     * that state.
     */
    fun dialogButtons(visibleState: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
        TextButton(
            onClick = { visibleState.value = false }
        ) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}
