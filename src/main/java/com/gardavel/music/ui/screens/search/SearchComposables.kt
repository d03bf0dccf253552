/*
 * Builds the main search screen from the injected view model's hot searches, results and loading
 * state. It reruns the search whenever the query string changes, asks for more results when the
 * list reaches its end, and hides the keyboard while the list scrolls. playKuwoSearchResults turns
 * a result list into a playback queue and writes any failure into the errorMessage state, which is
 * shared with the list content.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gardavel.music.LocalDatabase
import com.gardavel.music.LocalPlaybackController as LocalPlayerConnection
import com.gardavel.music.SearchController
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track
import com.gardavel.music.playback.PlaybackController as PlayerConnection
import com.gardavel.music.playback.queues.ListQueue
import com.gardavel.music.ui.component.LocalMenuState
import com.gardavel.music.ui.menu.KuwoSearchListContent
import com.gardavel.music.viewmodels.SearchViewModel as KuwoSearchViewModel
import com.gardavel.music.viewmodels.SongInfo

@Composable
fun SearchTagChip(
    text: String,
    onClick: () -> Unit
) {
    Card(modifier = Modifier.clickable(onClick = onClick)) {
        Text(text = text)
    }
}

@Composable
fun SearchScreen(
    query: String,
    onQueryChange: (String) -> Unit,
    navController: NavController,
    controller: SearchController,
    onDismiss: () -> Unit,
    viewModel: KuwoSearchViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val menuState = LocalMenuState.current
    val database = LocalDatabase.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // If no playback controller is in composition, the screen returns before emitting anything and
    // starts none of the effects below.
    val playerConnection = LocalPlayerConnection.current ?: return

    rememberCoroutineScope()
    playerConnection.playbackStatus.collectAsState()
    playerConnection.currentMedia.collectAsState()
    val hotSearches = viewModel.hotSearchList.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val searchResults = viewModel.searchResults.collectAsState()

    val errorMessage = rememberSaveable { mutableStateOf<String?>(null) }

    val listState = rememberLazyListState()

    // 列表滚动到底部且未在加载时触发加载更多
    val shouldLoadMore = remember {
        // derivedStateOf notifies readers only when the boolean flips. With 20 items and index 19
        // visible, 19 >= 19 is true. With an empty list, the last index falls back to 0 and 0 >=
        // -1 is also true, so an idle empty list counts as being at the end.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            !isLoading.value && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }
    }

    // The effect is keyed on the flag, so loadMore runs once each time the flag turns true.
    // Loading sets isLoading, which turns the flag off. If the end is still visible once loading
    // finishes, the flag turns on again and loadMore is called again.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            viewModel.loadMore(query)
        }
    }

    // 滚动列表时收起键盘
    LaunchedEffect(Unit) {
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (scrolling) keyboardController?.hide()
        }
    }

    // This restarts for each new query string and clears the previous error first. Recomposing
    // with the same query does not search again.
    LaunchedEffect(query) {
        errorMessage.value = null
        viewModel.search(query)
    }

    // Because it is keyed on Unit, hot searches are requested once when the screen enters
    // composition, not once per query.
    LaunchedEffect(Unit) {
        viewModel.loadHotSearches()
    }

    LazyColumn(
        state = listState,
        contentPadding = WindowInsets.systemBars.only(WindowInsetsSides.Bottom).asPaddingValues(),
        content = KuwoSearchListContent(
            query, viewModel, hotSearches, onQueryChange, controller, database,
            errorMessage, searchResults, isLoading, playerConnection, context, menuState
        )
    )
}

/**
 * 将酷我搜索结果转换为播放队列并从指定位置开始播放
 */
fun playKuwoSearchResults(
    playerConnection: PlayerConnection,
    errorMessage: MutableState<String?>,
    startIndex: Int,
    songs: List<SongInfo>
) {
    // Any exception from building the tracks or starting playback becomes a message. A null
    // exception message yields the text null after the prefix.
    try {
        val mediaItems = songs.map { song ->
            val albumPic = song.coverPath
            // Every "MUSIC_" occurrence is removed from musicId, so "MUSIC_123" becomes "123". An
            // empty coverPath selects a fixed default image instead of appending the path.
            Track(
                song.musicId.replace("MUSIC_", ""),
                song.name,
                listOf(Track.Artist("unknown", song.artist)),
                song.duration,
                if (albumPic.length > 0) "https://img2.kuwo.cn/star/albumcover/" + albumPic
                else "https://q1.qlogo.cn/g?b=qq&nk=0&s=640",
                Track.Album("unknown", song.album)
            ).toMediaItem()
        }
        // startIndex is passed through unchecked as the queue's starting position.
        playerConnection.service.playQueue(ListQueue("酷我搜索结果", mediaItems, startIndex), true)
    } catch (e: Exception) {
        errorMessage.value = "播放失败: " + e.message
    }
}
