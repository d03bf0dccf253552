package com.gardavel.music.ui.screens.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gardavel.music.ui.component.LocalDialogState
import com.gardavel.music.viewmodels.SearchViewModel

/** The search result page, "search/{query}" (the query URL-encoded). */
fun NavGraphBuilder.searchRoutes(navController: NavController) {
    composable("search/{query}") {
        SearchResultsPage(navController)
    }
}

@Composable
private fun SearchResultsPage(navController: NavController) {
    // The same view model as SearchScreen's (both belong to this back-stack entry): a song's
    // menu plays these results from that song.
    val viewModel: SearchViewModel = hiltViewModel()
    val results = viewModel.searchResults.collectAsState().value
    val dialogState = LocalDialogState.current
    SideEffect { dialogState.results = results }
    SearchScreen(navController)
}
