package com.gardavel.music.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** What the online search sheet's chips show of a Kuwo search. */
enum class SearchFilter { ALL, SONG, ALBUM, ARTIST, PLAYLIST }

/** The part of a Kuwo search that the current [SearchFilter] lets through. */
data class OnlineSearchResult(
    val songs: List<SongInfo> = emptyList(),
    val albums: List<String> = emptyList(),
    val artists: List<String> = emptyList(),
)

/** The online search sheet: the same Kuwo search as [SearchViewModel], seen through [filter]. */
class OnlineSearchViewModel : SearchViewModel() {
    val filter = MutableStateFlow(SearchFilter.ALL)

    val searchResult: StateFlow<OnlineSearchResult> =
        combine(searchResults, filter) { songs, filter -> filterResults(songs, filter) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, OnlineSearchResult())

    private fun filterResults(songs: List<SongInfo>, filter: SearchFilter): OnlineSearchResult {
        val albums = songs.map { it.album }.filter { it.isNotBlank() }.distinct()
        val artists = songs.map { it.artist }.filter { it.isNotBlank() }.distinct()
        return when (filter) {
            SearchFilter.ALL -> OnlineSearchResult(songs, albums, artists)
            SearchFilter.SONG -> OnlineSearchResult(songs = songs)
            SearchFilter.ALBUM -> OnlineSearchResult(albums = albums)
            SearchFilter.ARTIST -> OnlineSearchResult(artists = artists)
            // Kuwo's song search carries no playlists.
            SearchFilter.PLAYLIST -> OnlineSearchResult()
        }
    }
}
