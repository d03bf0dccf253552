/*
 * Fills the search bar's lazy list from the query and the state objects it was built with. An
 * empty query emits only the hot-search item. Otherwise it emits the input bar row, at most one
 * status item chosen from error, loading and result count, one row per song, and a trailing
 * loading item while more results are loading with songs already shown. Being a function object,
 * it reads the State values at the moment the list is built.
 */
package com.gardavel.music.ui.menu

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.gardavel.music.SearchController
import com.gardavel.music.db.MusicDao
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.component.MenuState
import com.gardavel.music.ui.screens.search.HotSearchContent
import com.gardavel.music.ui.screens.search.SearchInputBar
import com.gardavel.music.ui.screens.search.SearchItemContent
import com.gardavel.music.ui.screens.search.SearchSongRow
import com.gardavel.music.viewmodels.SearchViewModel
import com.gardavel.music.viewmodels.SongInfo

/**
 * The search bar's page: hot searches while the query is empty, else a row that opens the
 * online search sheet and the Kuwo results (tap plays them from the song, long-press opens its menu).
 */
class KuwoSearchListContent(
    private val query: String,
    private val viewModel: SearchViewModel,
    private val hotSearches: State<List<String>>,
    private val onQueryChange: (String) -> Unit,
    private val controller: SearchController,
    private val database: MusicDao,
    private val errorMessage: MutableState<String?>,
    private val searchResults: State<List<SongInfo>>,
    private val isLoading: State<Boolean>,
    private val playerConnection: PlaybackController,
    private val context: Context,
    private val menuState: MenuState,
) : (LazyListScope) -> Unit {
    /**
     * The State values are read inside the list builder, so a change in any of them rebuilds the
     * items.
     */
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        if (query.isEmpty()) {
            item(key = "hot") { HotSearchContent(hotSearches, onQueryChange, controller, errorMessage) }
            // Leaves the builder early: with an empty query no input row, status or song rows are
            // added.
            return@with
        }
        // Tapping the bar opens the online search sheet for the query; filling the text field
        // submits the query to the controller.
        item(key = "query") {
            SearchInputBar(
                modifier = Modifier,
                query = query,
                onClick = { controller.openOnlineSheet(query) },
                onClear = { onQueryChange("") },
                onFillTextField = { controller.submit(query) },
            )
        }
        val songs = searchResults.value
        // Error wins over loading, which wins over empty: e.g. an error with 5 songs still shows
        // the error item above the songs, and songs without an error show no status item.
        when {
            errorMessage.value != null -> item(key = "error", content = SearchItemContent.errorMessage)
            songs.isEmpty() && isLoading.value -> item(key = "loading", content = SearchItemContent.loadingPlaceholder)
            songs.isEmpty() -> item(key = "empty", content = SearchItemContent.emptyResultMessage)
        }
        // Rows have no key, so they are tracked by position; each row gets the whole searchResults
        // state so a tap can play the list from its index.
        itemsIndexed(songs) { index, song ->
            SearchSongRow(song, index, searchResults, playerConnection, errorMessage, menuState)
        }
        // When songs are already shown, loading shows this trailing indicator instead of the
        // placeholder.
        if (songs.isNotEmpty() && isLoading.value) {
            item(key = "more", content = SearchItemContent.loadingIndicator)
        }
    }
}
