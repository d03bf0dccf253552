/*
 * Composes the app's whole screen. It takes the bound playback controller from MainActivity and
 * supplies it, the activity's MusicDao, and shared dialog and menu states as CompositionLocals. It
 * lays out a Scaffold whose top bar is either the search bar or a titled bar with a back button.
 * The NavHost starts at "home", whose page lists homeNavItems, and the search, kuwo and settings
 * route sets add the other destinations. The current route decides both the search bar's top-level
 * flag and whether the back button shows.
 */
package com.gardavel.music

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.component.AppDialogs
import com.gardavel.music.ui.component.DialogState
import com.gardavel.music.ui.component.LocalDialogState
import com.gardavel.music.ui.component.LocalMenuState
import com.gardavel.music.ui.component.MenuState
import com.gardavel.music.ui.component.SearchBarState
import com.gardavel.music.ui.screens.NavItem
import com.gardavel.music.ui.screens.kuwo.kuwoRoutes
import com.gardavel.music.ui.screens.search.AppSearchBar
import com.gardavel.music.ui.screens.search.searchRoutes
import com.gardavel.music.ui.screens.settings.settingsRoutes

/** The destinations the home page lists. */
val homeNavItems = listOf(
    NavItem("rankings", R.string.nav_rankings, R.drawable.ic_queue_music),
    NavItem("categories", R.string.nav_categories, R.drawable.ic_category),
    NavItem("local_music", R.string.nav_local_music, R.drawable.ic_playlist),
    NavItem("history", R.string.nav_history, R.drawable.ic_play),
    NavItem("stats", R.string.nav_stats, R.drawable.ic_expand),
    NavItem("settings", R.string.nav_settings, R.drawable.ic_settings_row),
)

/**
 * The root UI that ThemeTask composes: the theme, the CompositionLocals the screens read, a top bar
 * with the search bar, the dialogs and the navigation host.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppRoot(activity: MainActivity) {
    // Null until MainActivityCallback stores a connected service's controller, and null again
    // after a disconnect.
    val controller = activity.playbackControllerState.value as PlaybackController?
    val navController = rememberNavController()
    // A State of the top back stack entry; reading its value below recomposes this function on
    // every navigation.
    val backStackEntry = navController.currentBackStackEntryAsState()
    val searchBarState = remember { SearchBarState() }
    // Remembered once; derivedStateOf reruns SearchVisibilityCheck when the states it reads
    // change, and notifies readers only when its result changes.
    val showSearchBar = remember { derivedStateOf(SearchVisibilityCheck(searchBarState, backStackEntry, 0)) }
    val notLoading = remember { mutableStateOf(false) }
    // Null while the navigation graph has no current destination.
    val route = backStackEntry.value?.destination?.route
    // Reruns whenever the route changes. Home and the six listed routes count as top level:
    // "settings" gives true, while a route such as "search/abc" gives false.
    LaunchedEffect(route) {
        searchBarState.onTopLevel = route == "home" || homeNavItems.any { it.route == route }
    }
    MaterialTheme {
        // LocalDatabase must be provided here because its default throws; the dialog and menu
        // states are remembered, so every screen shares one instance of each.
        CompositionLocalProvider(
            LocalPlaybackController provides controller,
            LocalDatabase provides activity.musicDao,
            LocalDialogState provides remember { DialogState() },
            LocalMenuState provides remember { MenuState() },
            LocalContentWindowInsets provides WindowInsets.navigationBars,
        ) {
            Scaffold(
                topBar = {
                    if (showSearchBar.value == true) {
                        // The field's focus is copied into searchBarState.active, so that state
                        // follows whether the field holds focus.
                        AppSearchBar(
                            navController,
                            Modifier.fillMaxWidth().onFocusChanged { searchBarState.active = it.hasFocus },
                        )
                    } else {
                        // Shown whenever the derived value is not true; the back button appears
                        // only when a route exists and it is not "home".
                        TopAppBar(
                            title = { Text(stringResource(R.string.app_name)) },
                            navigationIcon = {
                                if (route != null && route != "home") {
                                    IconButton(onClick = { navController.navigateUp() }) {
                                        // StatusTextContent builds the button's content from the
                                        // destinations, the loading flag and the back stack entry,
                                        // and the returned lambda is invoked at once with the
                                        // current composer.
                                        StatusTextContent(homeNavItems, notLoading, backStackEntry, 0)
                                            .invoke(currentComposer, 0)
                                    }
                                }
                            },
                        )
                    }
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { padding ->
                NavHost(navController, startDestination = "home", modifier = Modifier.padding(padding)) {
                    // "home" must match startDestination and the route checks above.
                    composable("home") { HomePage(navController) }
                    // Each extension adds its own destinations to this graph and gets the same
                    // NavController for moving between them.
                    searchRoutes(navController)
                    kuwoRoutes(navController)
                    settingsRoutes(navController)
                }
            }
            // Placed inside the provider, so it reads the same DialogState that the screens write.
            AppDialogs()
        }
    }
}

/** The start page: one row per destination. */
@Composable
fun HomePage(navController: NavController) {
    // Scrolls, so every row stays reachable on short screens.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Rows follow homeNavItems' order, and a tap navigates to the item's route string as it
        // stands.
        homeNavItems.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickable { navController.navigate(item.route) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No description, since the title text beside the icon labels the row.
                Icon(painterResource(item.icon), contentDescription = null)
                Spacer(Modifier.width(16.dp))
                Text(stringResource(item.title), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
