/*
 * Builds the online search sheet's list from one OnlineSearchResult snapshot. An all-empty result
 * yields a single empty-text item; otherwise the artist and album names come first, each section
 * with a title and a trailing divider, then the songs under their own title. Tapping a name runs
 * onDismiss and then navigates to the search route for that name; song rows go to SearchSongRow
 * with a fresh state of the listed songs and an error state owned by this object.
 */
package com.gardavel.music.ui.menu

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.navigation.NavController
import com.gardavel.music.R
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.component.MenuState
import com.gardavel.music.ui.screens.search.SearchItemContent
import com.gardavel.music.ui.screens.search.SearchSongRow
import com.gardavel.music.viewmodels.OnlineSearchResult
import com.gardavel.music.viewmodels.OnlineSearchViewModel

/**
 * The online search sheet's list: the artists, albums and songs its filter lets through. An
 * artist or album opens its own search page; a song plays the listed songs from it.
 */
class OnlineSearchListContent(
    private val searchResult: State<OnlineSearchResult>,
    private val viewModel: OnlineSearchViewModel,
    private val currentMedia: State<MediaItem?>,
    private val playbackStatus: State<*>,
    private val playerConnection: PlaybackController,
    private val context: Context,
    private val menuState: MenuState,
    private val navController: NavController,
    private val onDismiss: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Made once per instance and shared by every song row across rebuilds of the list.
     */
    private val errorMessage = mutableStateOf<String?>(null)

    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        val result = searchResult.value
        // Only these three lists decide emptiness; the filter's effect is already in the result.
        if (result.songs.isEmpty() && result.albums.isEmpty() && result.artists.isEmpty()) {
            item(key = "empty", content = SearchItemContent.emptyResultText)
            return@with
        }
        nameSection("artists", R.string.filter_artist, result.artists)
        nameSection("albums", R.string.filter_album, result.albums)
        if (result.songs.isNotEmpty()) {
            item(key = "songs") { SectionTitle(stringResource(R.string.filter_song)) }
        }
        // A new state each time the list is built, holding this snapshot's songs so rows play them
        // as listed; writes to it do not reach searchResult.
        val songs = mutableStateOf(result.songs)
        // Keys join index and musicId, e.g. index 3 and "MUSIC_42" give "song3MUSIC_42", so the
        // same song at two positions still gets two keys. A row is active when its musicId without
        // "MUSIC_" equals the current media id, e.g. "MUSIC_42" matches "42".
        itemsIndexed(result.songs, key = { index, song -> "song$index${song.musicId}" }) { index, song ->
            SearchSongRow(
                song, index, songs, playerConnection, errorMessage, menuState,
                isActive = currentMedia.value?.mediaId == song.musicId.replace("MUSIC_", ""),
            )
        }
    }

    private fun LazyListScope.nameSection(key: String, title: Int, names: List<String>) {
        // An empty section adds nothing, not even its title or divider.
        if (names.isEmpty()) return
        item(key = key) { SectionTitle(stringResource(title)) }
        // Each key is the section key, a colon and the name, so names must be distinct within a
        // section.
        items(names, key = { "$key:$it" }) { name ->
            Text(
                text = name,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // onDismiss runs before navigate is called.
                        onDismiss()
                        // Uri.encode escapes the name, e.g. a space becomes %20 and a slash %2F,
                        // so it stays one path segment of the route.
                        navController.navigate("search/" + Uri.encode(name))
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
        item(key = "$key-divider", content = SearchItemContent.divider)
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
