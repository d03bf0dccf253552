/*
 * Shows search results for a query read from the current navigation entry's arguments and sends
 * that query to the view model whenever it changes. Results come from the view model's state flow
 * and render as a lazy list. When the last visible row reaches the last result, the view model is
 * asked for more. Tapping a row turns the whole result list into a play queue that starts at that
 * row. Playback failures are kept in saveable state and shown as an extra row before the results.
 */
package com.gardavel.music.ui.screens.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gardavel.music.LocalContentWindowInsets
import com.gardavel.music.LocalPlaybackController
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.models.Track
import com.gardavel.music.models.Track.Album
import com.gardavel.music.models.Track.Artist
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.playback.queues.ListQueue as MusicQueue
import com.gardavel.music.ui.component.LocalDialogState
import com.gardavel.music.ui.screens.ImportDialogLambda
import com.gardavel.music.viewmodels.SearchViewModel
import com.gardavel.music.viewmodels.SongInfo
import java.net.URLDecoder

@Composable
fun SearchScreen(
    navController: NavController
) {
    val searchViewModel : SearchViewModel = hiltViewModel()
    val context = LocalContext.current
    val dialogState = LocalDialogState.current
    val controller = LocalPlaybackController.current
    // Without a playback controller the screen renders nothing, not even the back handler.
    if (controller == null) return
    val currentEntry = navController.currentBackStackEntry
    // A missing entry or argument gives an empty query, and that empty query is still passed to
    // search.
    val query = currentEntry?.arguments?.getString("query")?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: ""
    // Keyed on the decoded query, so recomposition alone does not repeat the search.
    LaunchedEffect(query) { searchViewModel.search(query) }
    val isPlaying by controller.isPlaying.collectAsState()
    val position by controller.position.collectAsState()
    val searchResults by searchViewModel.searchResults.collectAsState()
    // 播放失败时的提示信息
    val playError = rememberSaveable { mutableStateOf<String?>(null) }
    val lazyListState = rememberLazyListState()

    // 滚动到列表末尾时加载更多
    val shouldLoadMore by remember {
        // Re-evaluated as scrolling changes the visible items. For example, with 20 results and
        // last visible index 19 the flag is true; an empty result list always gives false.
        derivedStateOf {
            val lastVisibleIndex = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            searchResults.isNotEmpty() && lastVisibleIndex >= searchResults.size - 1
        }
    }
    // Runs only when the flag flips, so loadMore fires once per transition to true rather than on
    // every frame at the bottom.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) searchViewModel.loadMore()
    }

    BackHandler { navController.navigateUp() }

    val contentPadding = LocalContentWindowInsets.current.asPaddingValues()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = contentPadding
    ) {
        // The error row comes before all result rows.
        if (playError.value != null) item(content = ImportDialogLambda.errorMessageItem(playError))
        // The index here is the position within searchResults and becomes the queue's start
        // position.
        itemsIndexed(searchResults) { index, song ->
            SearchResultItem(
                song = song,
                onClick = { playSearchResults(controller, playError, index, searchResults) },
                onLongClick = { dialogState.show(context, song) }
            )
        }
    }
}

/**
 * Maps every result, not only the tapped one, so the queue keeps search order. Any exception from
 * mapping or playQueue is caught and written to playError instead of propagating.
 */
fun playSearchResults(controller: PlaybackController, playError: MutableState<String?>, index: Int, searchResults: List<SongInfo>) {
    try {
        val musicTracks = searchResults.map { song ->
            // 酷我歌曲ID带有 MUSIC_ 前缀
            val id = song.musicId.replace("MUSIC_", "")
            val title = song.name
            // Artist and album get the placeholder id "unknown" and take their names from the
            // result.
            val artists = listOf(Artist("unknown", song.artist))
            val album = Album("unknown", song.album)
            val durationMs = song.duration
            // An empty cover path falls back to a fixed default artwork URL.
            val artworkUrl = if (song.coverPath.isNotEmpty()) {
                "https://img2.kuwo.cn/star/albumcover/${song.coverPath}"
            } else {
                "https://q1.qlogo.cn/g?b=qq&nk=10001&s=640"
            }
            Track(id = id, title = title, artists = artists, duration = durationMs, artwork = artworkUrl, album = album).toMediaItem()
        }
        val musicQueue = MusicQueue("酷我搜索结果", musicTracks, index)
        controller.service.playQueue(musicQueue, playWhenReady = true)
    } catch (e: Exception) {
        // Setting this value makes the screen show the error row at the top of the list.
        playError.value = "播放失败: ${e.message}"
    }
}
