// The settings pages. The two sign-in pages ("login", "settings/discord/login") are plain stand-ins:
// sign-in is a service this app does not rebuild.
package com.gardavel.music.ui.screens.settings

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.gardavel.music.LocalPlaybackController
import com.gardavel.music.MainActivity
import com.gardavel.music.NavigationActionLambda
import com.gardavel.music.R
import com.gardavel.music.constants.AppKeys
import com.gardavel.music.network.KuwoMusicService
import com.gardavel.music.ui.screens.artist.ArtistIconContent
import com.gardavel.music.ui.screens.playlist.downloadedBytes
import com.gardavel.music.utils.PreferenceUtils
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/** The settings pages and the other pages NavigationActionLambda opens. */
fun NavGraphBuilder.settingsRoutes(navController: NavController) {
    // Each route maps to one page. The appearance and privacy pages pass no content, so they are
    // only a header with a back button. Both sign-in routes share LoginScreen with different
    // titles.
    composable("settings") { SettingsScreen(navController) }
    composable("settings/appearance") { SettingsPage(navController, "外观") }
    composable("settings/player") { PlayerSettingsScreen(navController) }
    composable("settings/storage") { StorageScreen(navController) }
    composable("settings/privacy") { SettingsPage(navController, "隐私") }
    composable("settings/about") { AboutScreen(navController) }
    composable("settings/discord/login") { LoginScreen(navController, "Discord 登录") }
    composable("login") { LoginScreen(navController, "登录") }
    composable("history") { HistoryScreen(navController) }
    composable("stats") { StatsScreen(navController) }
    composable("local_music") { LocalMusicScreen(navController) }
}

/** A page with a back button and a title (and optional actions) above its content. */
@Composable
internal fun SettingsPage(
    navController: NavController,
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The header row sits above the content in a full-size column. The title takes weight(1f), so
    // it fills the middle and pushes the actions to the end of the row.
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Remembered per navController, so a recomposition reuses the same click action
            // instead of building a new one.
            val back = remember(navController) { NavigationActionLambda(navController, 5) }
            IconButton(onClick = back, modifier = Modifier.semantics { contentDescription = "返回" }) {
                (ArtistIconContent.ICON_2 as @Composable () -> Unit)()
            }
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            actions()
        }
        content()
    }
}

/**
 * Each title is paired with the number that SettingsScreen hands to NavigationActionLambda for
 * that row's click. The list order is the on-screen order.
 */
private val settingsEntries = listOf(
    "外观" to 13,
    "播放" to 14,
    "存储" to 15,
    "隐私" to 16,
    "登录" to 11,
    "Discord 登录" to 12,
    "关于" to 17,
)

@Composable
private fun SettingsScreen(navController: NavController) {
    SettingsPage(navController, "设置") {
        // Built once and shared by every row, so each entry shows the same leading image.
        val icon = remember { ImageLambda() as @Composable () -> Unit }
        settingsEntries.forEach { (title, opcode) ->
            val open = remember(navController) { NavigationActionLambda(navController, opcode) }
            Row(
                Modifier.fillMaxWidth().clickable(onClick = open).padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                icon()
                Text(title, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/** The audio quality that play URLs and downloads ask for, and whether closing the app stops playback (MainActivity.onDestroy). */
@Composable
private fun PlayerSettingsScreen(navController: NavController) {
    // The store comes from the application context, so this page edits the same preferences that
    // PreferenceUtils.readPreference reads.
    val store = PreferenceUtils.dataStore(LocalContext.current)
    // Null until the store's first emission; the defaults below fill in meanwhile.
    val preferences = store.data.collectAsState(initial = null).value
    val scope = rememberCoroutineScope()
    // Not cancelled when the page closes right after a tap, so the choice is always stored.
    fun <T> save(key: Preferences.Key<T>, value: T) {
        scope.launch(NonCancellable) { store.edit { it[key] = value } }
    }
    SettingsPage(navController, "播放") {
        // The quality is stored by its enum name. Without a stored value STANDARD counts as
        // chosen, and a stored name that matches no entry leaves every row unselected.
        val chosen = preferences?.get(KuwoMusicService.audioQualityKey) ?: KuwoMusicService.AudioQuality.STANDARD.name
        KuwoMusicService.AudioQuality.entries.forEach { quality ->
            Row(
                Modifier.fillMaxWidth().selectable(quality.name == chosen) { save(KuwoMusicService.audioQualityKey, quality.name) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick = null leaves the click to the row's selectable modifier, so the whole
                // row is the tap target, not just the radio button.
                RadioButton(selected = quality.name == chosen, onClick = null)
                Text(quality.displayName, modifier = Modifier.padding(start = 16.dp))
            }
        }
        // Off when unset or before the store loads. toggleable passes save the flipped value.
        val stopOnClose = preferences?.get(AppKeys.keyC) ?: false
        Row(
            Modifier.fillMaxWidth().toggleable(stopOnClose) { save(AppKeys.keyC, it) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("关闭应用时停止播放", modifier = Modifier.weight(1f))
            Switch(checked = stopOnClose, onCheckedChange = null)
        }
    }
}

@Composable
private fun StorageScreen(navController: NavController) {
    val context = LocalContext.current
    // Both are null without a controller or outside a MainActivity, and the sizes then show 0.
    val cache = LocalPlaybackController.current?.service?.playerCache
    val downloader = (context as? MainActivity)?.playbackDownloader
    val scope = rememberCoroutineScope()
    val clearing = remember { mutableStateOf(false) }
    // Sizes are read once on first composition. After that they change only through these state
    // objects, which PlaylistLambda receives together with clearing.
    val cacheSize = remember { mutableStateOf(cache?.cacheSpace ?: 0L) }
    val downloadSize = remember { mutableStateOf(downloader?.let(::downloadedBytes) ?: 0L) }
    SettingsPage(navController, "存储") {
        Column(Modifier.padding(16.dp)) {
            Text("缓存：" + Formatter.formatShortFileSize(context, cacheSize.value))
            Text("音乐文件夹：" + Formatter.formatShortFileSize(context, downloadSize.value))
            // The clear button appears only when both the cache and the downloader exist, and it
            // is rebuilt if either instance changes.
            if (cache != null && downloader != null) {
                val clearButton = remember(cache, downloader) {
                    PlaylistLambda(scope, clearing, cache, downloader, cacheSize, downloadSize, context) as @Composable () -> Unit
                }
                clearButton()
            }
        }
    }
}

@Composable
private fun AboutScreen(navController: NavController) {
    val uriHandler = LocalUriHandler.current
    SettingsPage(navController, "关于") {
        (remember { ImageLambda() as @Composable () -> Unit })()
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 16.dp))
        // Three link buttons, labelled 1 to 3, each built from its index 0 to 2 and the current
        // uriHandler.
        for (index in 0..2) {
            val link = remember(uriHandler) { SettingsScreenAction(uriHandler, index) }
            TextButton(onClick = { link() }) { Text("链接 ${index + 1}") }
        }
    }
}

/** Sign-in is a service this app doesn't rebuild: the page says so and goes back. */
@Composable
private fun LoginScreen(navController: NavController, title: String) {
    // Only a message under the header; the way out is the header's back button.
    SettingsPage(navController, title) {
        Text("暂不支持登录", modifier = Modifier.padding(16.dp))
    }
}
