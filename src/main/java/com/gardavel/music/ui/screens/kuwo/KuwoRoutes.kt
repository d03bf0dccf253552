/*
 * Registers the Kuwo navigation destinations and draws their pages with Compose. Routes are built
 * by pageRoute with every part URI-encoded and read back through arg, which turns a missing
 * optional value into an empty string. Every page wraps its content in KuwoPage's scaffold. The
 * rankings and ranking-songs pages keep their own remembered states and fill them in
 * LaunchedEffect. The two category pages share one CategoriesViewModel scoped to the tag page's
 * back stack entry, and the playlist grid watches its scroll state to ask that view model for
 * more.
 */
package com.gardavel.music.ui.screens.kuwo

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import coil.compose.AsyncImage
import com.gardavel.music.ActionLambda
import com.gardavel.music.LocalPlaybackController
import com.gardavel.music.NavigationActionLambda
import com.gardavel.music.models.Song
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.ui.screens.ImportDialogLambda
import com.gardavel.music.ui.screens.ImportPlaylistDialog
import com.gardavel.music.ui.screens.categories.CategoriesLoadAction
import com.gardavel.music.ui.screens.categories.CategoriesTitleContent
import com.gardavel.music.viewmodels.CategoriesViewModel
import com.gardavel.music.viewmodels.PlaybackViewModel
import com.gardavel.music.viewmodels.playSelectedSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

/**
 * The Kuwo pages: "rankings" and a ranking's songs, "categories" (tags and the import dialog),
 * a category's playlists and a playlist's songs.
 */
fun NavGraphBuilder.kuwoRoutes(navController: NavController) {
    // name and pic are optional query arguments that default to null; id is not listed, so it
    // stays a required path argument.
    val optional = listOf("name", "pic").map {
        navArgument(it) { type = NavType.StringType; nullable = true; defaultValue = null }
    }
    composable("rankings") { RankingsScreen(navController) }
    composable("ranking/{id}?name={name}&pic={pic}", arguments = optional) { entry ->
        RankingSongsScreen(navController, entry.arg("id"), entry.arg("name"), entry.arg("pic"))
    }
    composable("categories") { entry -> CategoriesScreen(navController, hiltViewModel(entry)) }
    // getBackStackEntry throws when no "categories" entry is on the back stack, so this page must
    // be opened from the tag page; remember(entry) does the lookup once per entry.
    composable("category/{id}") { entry ->
        // The category's playlists live in the view model of the tag page that opened them.
        val parent = remember(entry) { navController.getBackStackEntry("categories") }
        CategoryPlaylistsScreen(navController, hiltViewModel(parent))
    }
    composable("playlist/{id}?name={name}&pic={pic}", arguments = optional) { PlaylistScreen(navController) }
}

/**
 * A missing bundle or argument yields an empty string, so callers never receive null.
 */
private fun NavBackStackEntry.arg(name: String) = arguments?.getString(name).orEmpty()

/**
 * Each part is encoded so a '/', '?' or '&' inside a name cannot split the route; e.g. name "A&B"
 * becomes "A%26B" and is decoded again when the argument is read.
 */
private fun pageRoute(page: String, id: String, name: String, pic: String) =
    "$page/${Uri.encode(id)}?name=${Uri.encode(name)}&pic=${Uri.encode(pic)}"

/**
 * The cast is unchecked: the argument must already be a composable lambda taking no parameters.
 */
@Suppress("UNCHECKED_CAST")
private fun composableOf(content: Any) = content as @Composable () -> Unit

/** The tapped flows of a view model as Compose states, for the content classes that take them. */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    // Keyed on the flow: a different flow starts a new state from its current value and restarts
    // the collecting effect. Writes made through the returned state stay local until the flow's
    // next emission overwrites them.
    val state = remember(this) { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun KuwoPage(
    title: @Composable () -> Unit,
    back: () -> Unit,
    backIcon: Any,
    actions: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The back icon arrives untyped and is cast into the IconButton's content; actions default to
    // nothing.
    Scaffold(
        topBar = {
            TopAppBar(
                title = title,
                navigationIcon = { IconButton(onClick = back, content = composableOf(backIcon)) },
                actions = { actions() }
            )
        },
        content = content
    )
}

@Composable
private fun RankingsScreen(navController: NavController) {
    val rankings = remember { mutableStateOf<List<KuwoPlaylistService.Ranking>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Runs once while this page stays composed; isLoading turns false after either outcome, so the
    // list then shows rankings or an error instead of the loader.
    LaunchedEffect(Unit) {
        KuwoPlaylistService.getRankingList()
            .onSuccess { rankings.value = it.data }
            .onFailure { errorMessage.value = "加载失败: ${it.message}" }
        isLoading.value = false
    }
    KuwoPage(
        composableOf(KuwoCategoryContent.CONTENT_4),
        NavigationActionLambda(navController, 6)::invoke,
        KuwoCategoryContent.CONTENT_1
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            if (isLoading.value) item { Loading() }
            if (errorMessage.value != null) item(content = ImportDialogLambda.errorMessageItem(errorMessage))
            // Items are keyed by ranking id, so ids must be unique within the list, as lazy list
            // keys require.
            items(rankings.value, key = { it.id }) { ranking ->
                ListItem(
                    headlineContent = { Text(ranking.name) },
                    leadingContent = { Cover(ranking.pic, Modifier.size(48.dp)) },
                    modifier = Modifier.clickable {
                        // The ranking's name and cover travel in the route so the songs page can
                        // seed its title and cover from them.
                        navController.navigate(pageRoute("ranking", ranking.id, ranking.name, ranking.pic))
                    }
                )
            }
        }
    }
}

@Composable
private fun RankingSongsScreen(navController: NavController, rankingId: String, name: String, pic: String) {
    // Without a playback controller the page draws nothing.
    val player = LocalPlaybackController.current ?: return
    val songs = remember { mutableStateOf<List<KuwoPlaylistService.KuwoSong>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Page 0 is what the loader reads for its request; refreshing starts true and the loader
    // clears it together with isLoading.
    val page = remember { mutableStateOf(0) }
    val refreshing = remember { mutableStateOf(true) }
    // Seeded from the route's name and cover; remember has no key, so recomposition keeps whatever
    // the header later writes here.
    val title = remember { mutableStateOf(name) }
    val cover = remember { mutableStateOf(pic) }
    val selectedSong = remember { mutableStateOf<KuwoPlaylistService.KuwoSong?>(null) }
    val downloaded = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Reruns when rankingId changes. The block is built without a completion and called as a
    // suspend lambda, so invoke makes a copy bound to this effect's coroutine, and leaving the
    // page cancels the load.
    LaunchedEffect(rankingId) {
        @Suppress("UNCHECKED_CAST")
        val load = ApiResponseHelper(rankingId, isLoading, songs, errorMessage, page, refreshing, null)
            as suspend CoroutineScope.() -> Unit
        load()
    }
    KuwoPage(
        { KuwoRankingHeader(cover, title) },
        NavigationActionLambda(navController, 7)::invoke,
        KuwoCategoryContent.CONTENT_2
    ) { padding ->
        KuwoRankingContent(
            padding, listState, isLoading, errorMessage, rankingId, songs,
            title, selectedSong, downloaded, scope, player
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CategoriesScreen(navController: NavController, viewModel: CategoriesViewModel) {
    // groups is read by delegation, while the error is turned into a MutableState because the
    // error item builder takes one.
    val groups by viewModel.categoryState.categories.collectAsState()
    val errorMessage = viewModel.categoryState.error.asMutableState()
    val importVisible = remember { mutableStateOf(false) }
    KuwoPage(
        composableOf(CategoriesTitleContent.TITLE_CONTENT),
        NavigationActionLambda(navController, 8)::invoke,
        KuwoCategoryContent.CONTENT_3,
        actions = {
            TextButton(onClick = { importVisible.value = true }) { Text("导入歌单") }
            IconButton(
                onClick = CategoriesLoadAction(viewModel, 0)::invoke,
                content = composableOf(CategoriesTitleContent.ICON_CONTENT)
            )
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            if (errorMessage.value != null) item(content = ImportDialogLambda.secondaryErrorMessageItem(errorMessage))
            items(groups) { group ->
                Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(group.name, style = MaterialTheme.typography.titleMedium)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The selection and the loadCategory call happen before navigating, so the
                        // category page opens on the same view model with its request already
                        // under way.
                        group.data.forEach { category ->
                            AssistChip(
                                onClick = {
                                    viewModel.categoryState.selectedCategory.value = category
                                    viewModel.loadCategory(1, category.id)
                                    navController.navigate("category/${Uri.encode(category.id)}")
                                },
                                label = { Text(category.name) }
                            )
                        }
                    }
                }
            }
        }
    }
    // The dialog is composed only while importVisible is true and receives the flag itself.
    if (importVisible.value) {
        ImportPlaylistDialog(importVisible)
    }
}

@Composable
private fun CategoryPlaylistsScreen(navController: NavController, viewModel: CategoriesViewModel) {
    val state = viewModel.categoryState
    val playlists by state.playlists.collectAsState()
    // Kept as a State rather than delegated so the snapshotFlow lambda below reads it inside the
    // snapshot and reacts when it changes.
    val isLoading = state.isLoading.collectAsState()
    val hasMore by state.hasMore.collectAsState()
    val errorMessage by state.error.collectAsState()
    val gridState = rememberLazyGridState()
    // The next page loads once the "loading" item at the end comes into view.
    LaunchedEffect(gridState) {
        // snapshotFlow re-evaluates whenever a state it reads changes and drops repeated values,
        // so an action fires only when the condition turns from false to true; requiring isLoading
        // to be false keeps a new request from starting while one runs.
        snapshotFlow { ActionLambda(gridState, 9)() as Boolean && !isLoading.value }
            .filter { it }
            .collect { CategoriesLoadAction(viewModel, 3)() }
    }
    KuwoPage(
        composableOf(KuwoCategoryContent.CONTENT_0),
        NavigationActionLambda(navController, 9)::invoke,
        KuwoCategoryContent.CONTENT_5,
        actions = {
            IconButton(
                onClick = CategoriesLoadAction(viewModel, 1)::invoke,
                content = composableOf(CategoriesTitleContent.ICON_CONTENT)
            )
        }
    ) { padding ->
        LazyVerticalGrid(
            GridCells.Adaptive(120.dp),
            Modifier.fillMaxSize().padding(padding),
            state = gridState,
            contentPadding = PaddingValues(8.dp)
        ) {
            items(playlists, key = { it.id }) { playlist ->
                Column(
                    Modifier
                        .padding(8.dp)
                        .clickable { navController.navigate(pageRoute("playlist", playlist.id, playlist.name, playlist.img)) }
                ) {
                    Cover(playlist.img, Modifier.fillMaxWidth().aspectRatio(1f))
                    Text(playlist.name, maxLines = 2, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // The footer item spans the whole row whatever the column count.
            val span: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
            // Footer precedence: an error with a retry button wins, then an unkeyed loader for an
            // empty list being loaded, then a keyed loader while more pages exist or a load runs;
            // otherwise the grid ends at the last playlist.
            if (errorMessage != null) {
                item(span = span) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(errorMessage.orEmpty(), color = MaterialTheme.colorScheme.error)
                        TextButton(onClick = CategoriesLoadAction(viewModel, 2)::invoke) { Text("重试") }
                    }
                }
            } else if (playlists.isEmpty() && isLoading.value) {
                // Not keyed "loading": the grid keeps its place by the key of its first visible item, and a
                // first page arriving under a keyed loader would scroll to the loader, past the page.
                item(span = span) { Loading() }
            } else if (hasMore || isLoading.value) {
                item(key = "loading", span = span) { Loading() }
            }
        }
    }
}

@Composable
private fun PlaylistScreen(navController: NavController) {
    // Without an owner argument the view model is scoped to this playlist's back stack entry.
    val viewModel: PlaybackViewModel = hiltViewModel()
    val controller = LocalPlaybackController.current ?: return
    // SideEffect runs after each successful composition, so the view model holds the controller of
    // the latest one.
    SideEffect { viewModel.playbackController = controller }
    val info = viewModel.playlistFlow.collectAsState().value
    val kuwoSongs by viewModel.currentSongs.collectAsState()
    val songs = remember { mutableStateOf<List<Song>>(emptyList()) }
    // Remapped with toSong only when the view model's list changes.
    LaunchedEffect(kuwoSongs) { songs.value = kuwoSongs.map { it.toSong() } }
    val isLoading = viewModel.isLoading.asMutableState()
    val errorMessage = viewModel.error.asMutableState()
    val isPlaying = controller.isPlaying.asMutableState()
    // Seeded from the playlist info present at first composition, with empty strings when it is
    // null; remember has no key, so later info does not replace them.
    val playlistName = remember { mutableStateOf(info?.name.orEmpty()) }
    val cover = remember { mutableStateOf(info?.pic.orEmpty()) }
    val selectedSong = remember { mutableStateOf<Song?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The theme's primary colour as its packed bits, the form PlayAllHeader takes.
    val tint = MaterialTheme.colorScheme.primary.value.toLong()
    KuwoPage(
        { PlaylistHeaderContent(cover, playlistName)() },
        NavigationActionLambda(navController, 5)::invoke,
        KuwoCategoryContent.CONTENT_1
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Card(
                    onClick = { viewModel.currentSongs.value.firstOrNull()?.let { viewModel.playSelectedSong(it) } },
                    modifier = Modifier.weight(1f).height(56.dp),
                    content = cardContent(PlayAllHeader(tint, 0))
                )
                // A dedicated interaction source lets the card's content follow its pressed state.
                val interaction = remember { MutableInteractionSource() }
                val pressed = interaction.collectIsPressedAsState()
                Card(
                    onClick = { ActionLambda(viewModel, 7)() },
                    modifier = Modifier.size(56.dp),
                    interactionSource = interaction
                ) {
                    PlayIconCardContent(true, MaterialTheme.colorScheme.primary, pressed)
                }
            }
            // The outer Column already applied the scaffold padding, so the list content is given
            // none.
            PlaylistScreenContent(
                listState, isLoading, errorMessage, info?.id.orEmpty(), playlistName, selectedSong,
                isPlaying, songs, scope, viewModel.songDao, controller
            )(PaddingValues())
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun cardContent(content: Any) = content as @Composable ColumnScope.() -> Unit

/**
 * Mapping is positional, so the argument order must match Song's constructor parameters.
 */
private fun KuwoPlaylistService.KuwoSong.toSong() =
    Song(rid, name, pic, artist, artistid, album, albumid, durationText)

/**
 * Inside a LazyColumn item the loader spans the list's width; grid items have a different scope,
 * use the plain overload and get their width from the full-line span.
 */
@Composable
private fun LazyItemScope.Loading() = Loading(Modifier.fillParentMaxWidth())

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
    }
}

@Composable
private fun Cover(url: String, modifier: Modifier) {
    // Crop fills the given size and cuts off whatever overflows; the image has no content
    // description.
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
