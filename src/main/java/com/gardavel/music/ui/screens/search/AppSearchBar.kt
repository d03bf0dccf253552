/*
 * Draws a search field that, once focused, opens a results page or a type sheet below it until
 * closed. The query and the open flag live in rememberSaveable state. A SearchController,
 * remembered per NavController, holds the sheet's query and takes submitted searches. close is the
 * way back: it drops the open flag, closes the sheet and clears focus, while focus itself only
 * ever opens the panel.
 */
package com.gardavel.music.ui.screens.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.gardavel.music.ActionLambda
import com.gardavel.music.R
import com.gardavel.music.SearchController

/**
 * The app's search bar. While it is focused, the page below it shows the hot searches (empty
 * query) or the Kuwo results of the query, and the online search sheet opened from there; the
 * keyboard's search action opens the result page "search/{query}".
 */
@Composable
fun AppSearchBar(navController: NavController, modifier: Modifier = Modifier) {
    val controller = remember(navController) { SearchController(navController) }
    // TextFieldValue.Saver keeps text, cursor and selection across configuration changes and
    // process recreation.
    var query by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    var active by rememberSaveable { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val onQueryChange: (TextFieldValue) -> Unit = { query = it }
    val clearQuery = remember { ActionLambda(onQueryChange, 0) }
    val close = {
        active = false
        controller.closeOnlineSheet()
        focusManager.clearFocus()
    }

    Column(modifier = modifier) {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .onFocusChanged { if (it.isFocused) active = true },
            placeholder = { Text(stringResource(R.string.search)) },
            leadingIcon = { Icon(painterResource(R.drawable.ic_search), contentDescription = null) },
            trailingIcon = if (query.text.isEmpty()) null else {
                { IconButton(onClick = { clearQuery() }) { Icon(painterResource(R.drawable.ic_clear), contentDescription = null) } }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                val text = query.text
                close()
                controller.submit(text)
            }),
        )
        if (active) {
            val sheetQuery = controller.onlineSheetQuery
            // While open, back closes the sheet first when one is showing; the next back closes
            // the whole panel.
            BackHandler { if (sheetQuery != null) controller.closeOnlineSheet() else close() }
            if (sheetQuery != null) {
                SearchTypeSheet(sheetQuery, navController, onDismiss = { controller.closeOnlineSheet() })
            } else {
                SearchScreen(
                    query = query.text,
                    onQueryChange = { query = TextFieldValue(it, TextRange(it.length)) },
                    navController = navController,
                    controller = controller,
                    onDismiss = close,
                )
            }
        }
    }
}
