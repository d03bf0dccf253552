/*
 * Draws search result songs and their long-press menus. SearchResultItem lays out one row from a
 * SongInfo. SearchSongRow wires a tap to playKuwoSearchResults with the row's index and the
 * current list, and a long press to a MenuState menu holding SongItemContent and SongDownloadMenu.
 * toTrack turns a SongInfo into the Track that the download entry starts, taking its artwork from
 * coverUrl.
 */
package com.gardavel.music.ui.screens.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gardavel.music.R
import com.gardavel.music.models.Track
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.playback.startSongDownload
import com.gardavel.music.ui.component.GridMenu
import com.gardavel.music.ui.component.GridMenuItem
import com.gardavel.music.ui.component.MenuState
import com.gardavel.music.viewmodels.SongInfo

/** One song of a search result: cover, title, artist and album, duration. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchResultItem(
    song: SongInfo,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    isActive: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AsyncImage(
            model = song.coverUrl(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(6.dp)),
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = song.name,
                style = MaterialTheme.typography.bodyLarge,
                color = if (isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = listOf(song.artist, song.album).filter { it.isNotBlank() }.joinToString(" · "),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Text(
            text = "%d:%02d".format(song.duration / 60, song.duration % 60),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A search song's row: a tap plays [songs] from it, a long-press opens its menu (play or queue,
 * and download).
 */
@Composable
fun SearchSongRow(
    song: SongInfo,
    index: Int,
    songs: State<List<SongInfo>>,
    playerConnection: PlaybackController,
    errorMessage: MutableState<String?>,
    menuState: MenuState,
    isActive: Boolean = false,
) {
    SearchResultItem(
        song = song,
        onClick = { playKuwoSearchResults(playerConnection, errorMessage, index, songs.value) },
        onLongClick = {
            menuState.show {
                SongItemContent(song, songs, playerConnection, errorMessage)
                SongDownloadMenu(song)
            }
        },
        isActive = isActive,
    )
}

/** The download entry of a search song's menu. */
@Composable
fun SongDownloadMenu(song: SongInfo) {
    val context = LocalContext.current
    GridMenu {
        GridMenuItem(
            icon = R.drawable.exo_ic_file_download,
            title = R.string.download,
            onClick = { startSongDownload(context, song.toTrack()) },
        )
    }
}

/**
 * A non-empty coverPath is appended to a fixed album-cover address; an empty one falls back to a
 * fixed default image.
 */
private fun SongInfo.coverUrl(): String =
    if (coverPath.isNotEmpty()) "https://img2.kuwo.cn/star/albumcover/$coverPath"
    else "https://q1.qlogo.cn/g?b=qq&nk=0&s=640"

/** The track a search song stands for, as the search screens build it. */
fun SongInfo.toTrack(): Track = Track(
    id = musicId.replace("MUSIC_", ""),
    title = name,
    artists = listOf(Track.Artist(id = "unknown", name = artist)),
    duration = duration,
    artwork = coverUrl(),
    album = Track.Album(id = "unknown", title = album),
)
