/*
 * Shows the online search page: filter chips above a results list that fills the remaining height.
 * The query drives searches through the view model, and a chip tap writes straight into
 * viewModel.filter. The collected filter and search result then flow back into the chips and the
 * list on recomposition.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gardavel.music.LocalPlaybackController as LocalPlayerConnection
import com.gardavel.music.ui.component.ChipsRow
import com.gardavel.music.ui.component.LocalMenuState
import com.gardavel.music.ui.menu.OnlineSearchListContent
import com.gardavel.music.viewmodels.OnlineSearchViewModel
import com.gardavel.music.viewmodels.SearchFilter

/**
 * 在线搜索页面
 * 提供搜索分类选择和搜索结果列表
 */
@Composable
fun SearchTypeSheet(
    query: String,
    navController: NavController,
    onDismiss: () -> Unit
) {
    val viewModel: OnlineSearchViewModel = hiltViewModel()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val menuState = LocalMenuState.current
    // When no playback controller is provided, this returns with nothing drawn. The view model
    // above has already been obtained, but no search runs.
    val playerConnection = LocalPlayerConnection.current ?: return

    val playbackStatus = playerConnection.playbackStatus.collectAsState()
    val currentMedia = playerConnection.currentMedia.collectAsState()
    val filter = viewModel.filter.collectAsState()
    val searchResult = viewModel.searchResult.collectAsState()

    val listState = rememberLazyListState()

    // 滚动列表时收起键盘
    LaunchedEffect(Unit) {
        // snapshotFlow emits only when isScrollInProgress changes, so hide is called once at the
        // start of each scroll rather than on every frame.
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) keyboardController?.hide()
        }
    }

    // Only a change of query triggers search here. Picking another chip just updates the filter
    // value.
    LaunchedEffect(query) {
        viewModel.search(query)
    }

    Column {
        // currentValue comes from the collected filter, so a new selection highlights once the
        // write to viewModel.filter is collected back.
        ChipsRow(
            chips = listOf(
                SearchFilter.ALL to stringResource(2131493007),
                SearchFilter.SONG to stringResource(2131493016),
                SearchFilter.ALBUM to stringResource(2131493006),
                SearchFilter.ARTIST to stringResource(2131493008),
                SearchFilter.PLAYLIST to stringResource(2131493015)
            ),
            currentValue = filter.value,
            onValueUpdate = { viewModel.filter.value = it },
            containerColor = MaterialTheme.colorScheme.surface
        )

        // weight(1f) gives the list all the height left below the chips, so the list scrolls
        // inside the column instead of growing past it.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = WindowInsets.systemBars.only(WindowInsetsSides.Bottom).asPaddingValues(),
            content = OnlineSearchListContent(
                searchResult, viewModel, currentMedia, playbackStatus, playerConnection,
                context, menuState, navController, onDismiss
            )
        )
    }
}
