/*
 * Three library pages built on SettingsPage: play history grouped by day, play counts per song,
 * and the songs stored on the device. History and stats both collect the database's event flow and
 * derive their lists with remember keyed on it, so regrouping happens only when events change. The
 * local-music page keeps its view type, search source, sort mode and query as local state and
 * derives the shown list from them. It plays a queue built from that same list, so a tapped index
 * lines up with what is displayed. Every playback call goes through the nullable controller, so
 * taps do nothing without one.
 */
package com.gardavel.music.ui.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gardavel.music.ActionLambda
import com.gardavel.music.LocalDatabase
import com.gardavel.music.LocalPlaybackController
import com.gardavel.music.constants.SearchSource
import com.gardavel.music.constants.SortMode
import com.gardavel.music.constants.ViewType
import com.gardavel.music.db.entities.EventEntry
import com.gardavel.music.db.entities.Song
import com.gardavel.music.extensions.toMediaItem
import com.gardavel.music.playback.queues.ListQueue
import com.gardavel.music.ui.screens.artist.ArtistIconContent
import com.gardavel.music.ui.screens.artist.ArtistSortLabel
import com.gardavel.music.viewmodels.LocalMusicViewModel
import java.text.DateFormat
import java.util.Date

/**
 * The one-line label used in lists and as the local search text: the title, then the artist names
 * joined by " / ". For example, "Song - A / B"; with no artists it ends in " - ".
 */
private val Song.line: String
    get() = song.title + " - " + artists.joinToString(" / ") { it.name }

/** The recorded plays, newest first, under a header per day; tapping one plays them from there. */
@Composable
internal fun HistoryScreen(navController: NavController) {
    val database = LocalDatabase.current
    val controller = LocalPlaybackController.current
    // remember(database) creates the flow once per database, so recomposition doesn't subscribe
    // again; until the first emission the list is empty.
    val events by remember(database) { database.events() }.collectAsState(emptyList())
    val byDay = remember(events) {
        // Keys are the day formatted in the default locale's date style. groupBy keeps days in the
        // order they first appear in events, and each day's list keeps the events' order.
        events.groupBy { DateFormat.getDateInstance().format(Date(it.event.timestamp)) }
    }
    @Suppress("UNCHECKED_CAST")
    val entries = remember(byDay) { (ActionLambda(byDay, 4)() as Map<Long, EventEntry>).values.toList() }
    SettingsPage(navController, "历史记录") {
        LazyColumn {
            byDay.forEach { (day, dayEvents) ->
                item { Text(day, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(16.dp, 8.dp)) }
                itemsIndexed(dayEvents) { _, entry ->
                    val song = entry.song ?: return@itemsIndexed
                    Text(
                        song.line,
                        Modifier.fillMaxWidth().clickable {
                            // The queue holds every entry that has a song and starts at this
                            // song's first position in it, so a song played several times starts
                            // from its first occurrence in that list.
                            val played = entries.mapNotNull { it.song }
                            // With no playback controller the tap is ignored.
                            controller?.playQueue(ListQueue("历史记录", played.map { it.toMediaItem() }, played.indexOf(song)))
                        }.padding(16.dp, 8.dp),
                    )
                }
            }
        }
    }
}

/** How often each song was played, most played first. */
@Composable
internal fun StatsScreen(navController: NavController) {
    val database = LocalDatabase.current
    val events by remember(database) { database.events() }.collectAsState(emptyList())
    val counts = remember(events) {
        // Rows with a null song are dropped first, so the !! below never meets null. Events group
        // by songId, and each group's first song stands for it. Example: three events for song X
        // and one for Y give [(X, 3), (Y, 1)].
        events.filter { it.song != null }.groupBy { it.event.songId }.values
            .map { it.first().song!! to it.size }.sortedByDescending { it.second }
    }
    SettingsPage(navController, "统计") {
        LazyColumn {
            itemsIndexed(counts) { _, songCount ->
                Text("${songCount.first.line}：${songCount.second} 次", Modifier.padding(16.dp, 8.dp))
            }
        }
    }
}

/**
 * The songs stored on this device, as a list or a grid, in a chosen order. The query field filters
 * them while the source is LOCAL; with KUWO its search action opens the Kuwo search page.
 */
@Composable
internal fun LocalMusicScreen(navController: NavController, viewModel: LocalMusicViewModel = hiltViewModel()) {
    val controller = LocalPlaybackController.current
    val songs by viewModel.songs.collectAsState()
    // Starts from the view model's stored view type; the effect below writes each change back to
    // the view model.
    val viewType = remember { mutableStateOf(viewModel.viewType) }
    LaunchedEffect(viewType.value) { viewModel.viewType = viewType.value }
    val searchSource = remember { mutableStateOf(SearchSource.LOCAL) }
    val sortMode = remember { mutableStateOf(SortMode.CREATE_DATE) }
    val query = remember { mutableStateOf(TextFieldValue()) }
    val onQueryChange: (TextFieldValue) -> Unit = { query.value = it }
    // Each ActionLambda is built once from remembered state, so the objects it holds stay the ones
    // this screen reads.
    val clearQuery = remember { ActionLambda(onQueryChange, 0) }
    val toggleSource = remember { ActionLambda(searchSource, 1) }
    val toggleViewType = remember { ActionLambda(viewType, 12) }

    val text = query.value.text
    // Recomputed only when the songs, the sort mode, the source or the query text change.
    val shown = remember(songs, sortMode.value, searchSource.value, text) {
        // Filtering applies only for the LOCAL source with a non-empty query, matching
        // case-insensitively anywhere in the line. With KUWO the full list stays, because the
        // query is used for the online search instead.
        val filtered = if (searchSource.value == SearchSource.LOCAL && text.isNotEmpty()) {
            songs.filter { it.line.contains(text, ignoreCase = true) }
        } else songs
        when (sortMode.value) {
            // CREATE_DATE keeps the order in which the view model supplies the songs.
            SortMode.CREATE_DATE -> filtered
            SortMode.NAME -> filtered.sortedBy { it.song.title }
            SortMode.SONG_COUNT -> {
                // Counts come from all songs, not only the filtered ones, so the ranking doesn't
                // shift as the query narrows the list.
                val perArtist = songs.flatMap { it.artists }.groupingBy { it.name }.eachCount()
                // Each song ranks by its most frequent artist, and a song with no artists ranks 0.
                // Example: artist A on 3 songs and B on 1 gives a song by A and B the key 3,
                // placing it before a song by B alone at 1.
                filtered.sortedByDescending { song -> song.artists.maxOfOrNull { perArtist[it.name] ?: 0 } ?: 0 }
            }
        }
    }
    // The queue is built from shown, the list on screen, so a tapped row's or cell's index is its
    // start position.
    val play: (Int) -> Unit = { index ->
        controller?.playQueue(ListQueue("本地音乐", shown.map { it.toMediaItem() }, index))
    }

    // The sort button steps through the SortMode entries in declaration order and wraps after the
    // last. The view-type button's accessibility description names the current type.
    SettingsPage(
        navController,
        "本地音乐",
        actions = {
            TextButton(onClick = { sortMode.value = SortMode.entries[(sortMode.value.ordinal + 1) % SortMode.entries.size] }) {
                (ArtistSortLabel(sortMode.value) as @Composable () -> Unit)()
            }
            val viewTypeLabel = if (viewType.value == ViewType.LIST) "列表" else "网格"
            IconButton(onClick = { toggleViewType() }, modifier = Modifier.semantics { contentDescription = viewTypeLabel }) {
                val icon = if (viewType.value == ViewType.LIST) ArtistIconContent.ICON_0 else ArtistIconContent.ICON_1
                (icon as @Composable () -> Unit)()
            }
        },
    ) {
        Row(Modifier.padding(horizontal = 8.dp)) {
            // The clear button appears only while there is text. The search action navigates only
            // for the KUWO source with non-blank text, putting the text into the route as typed.
            OutlinedTextField(
                value = query.value,
                onValueChange = onQueryChange,
                modifier = Modifier.weight(1f),
                singleLine = true,
                trailingIcon = if (text.isEmpty()) null else {
                    { TextButton(onClick = { clearQuery() }) { Text("清除") } }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    if (searchSource.value == SearchSource.KUWO && text.isNotBlank()) navController.navigate("search/$text")
                }),
            )
            TextButton(onClick = { toggleSource() }) {
                Text(if (searchSource.value == SearchSource.LOCAL) "本地" else "酷我")
            }
        }
        // Both layouts render the same shown list with the same play callback. The grid uses two
        // fixed columns, with the title and artists on separate lines in each cell.
        when (viewType.value) {
            ViewType.LIST -> LazyColumn {
                itemsIndexed(shown) { index, song ->
                    Text(song.line, Modifier.fillMaxWidth().clickable { play(index) }.padding(16.dp, 8.dp))
                }
            }
            ViewType.GRID -> LazyVerticalGrid(GridCells.Fixed(2)) {
                itemsIndexed(shown) { index, song ->
                    Column(Modifier.clickable { play(index) }.padding(8.dp)) {
                        Text(song.song.title, style = MaterialTheme.typography.titleSmall)
                        Text(song.artists.joinToString(" / ") { it.name }, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
