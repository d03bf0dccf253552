/*
 * Loads the songs of the playlist named by the saved-state route arguments and publishes them with
 * loading and error flows. Playback goes to whatever PlaybackController the screen has set.
 * Loading starts at construction and can be rerun with load, and both play functions do nothing
 * while the controller is null. SongSaveTask separately writes one song's record, and its album
 * when it has one, through a MusicDao.
 */
package com.gardavel.music.viewmodels

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.gardavel.music.db.MusicDao
import com.gardavel.music.db.entities.AlbumEntity
import com.gardavel.music.db.entities.ArtistSongLink
import com.gardavel.music.db.entities.PlaybackRecord
import com.gardavel.music.network.CategoryApiService
import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.network.toKuwoSong
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.playback.queues.ListQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The songs of one playlist (route arguments "id", "name", "pic") and their playback.
 */
class PlaybackViewModel(
    val context: Context,
    val songDao: MusicDao,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class PlaylistInfo(val id: String?, val name: String?, val pic: String?)

    /**
     * Null when the route has no "id"; name and pic may still be null when it does.
     */
    val playlistFlow: StateFlow<PlaylistInfo?> = MutableStateFlow(
        savedStateHandle.get<String>("id")?.let {
            PlaylistInfo(it, savedStateHandle.get<String>("name"), savedStateHandle.get<String>("pic"))
        }
    )

    val currentSongs = MutableStateFlow<List<KuwoPlaylistService.KuwoSong>>(emptyList())
    val isLoading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    /** The player the screen hands in; playback starts through it. */
    var playbackController: PlaybackController? = null

    init {
        load()
    }

    fun load() {
        // Without an id nothing loads and isLoading stays false.
        val playlistId = playlistFlow.value?.id ?: return
        viewModelScope.launch {
            isLoading.value = true
            // Cleared first so a retry shows only its own outcome.
            error.value = null
            CategoryApiService.getPlaylistSongs(playlistId)
                .onSuccess { response -> currentSongs.value = response.data.list.map { it.toKuwoSong() } }
                .onFailure { error.value = "加载失败: ${it.message}" }
            // Reached after either branch, so loading ends on failure too.
            isLoading.value = false
        }
    }

    fun startQueuePlayback(index: Int, queue: ListQueue, items: List<MediaItem>) {
        playbackController?.playQueue(queue, index, items)
    }
}

/** Plays a queue of the one song, as the fallback of playSelectedSong. */
fun startSingleSongQueue(viewModel: PlaybackViewModel, queue: ListQueue, song: KuwoPlaylistService.KuwoSong) {
    viewModel.playbackController?.playQueue(queue)
}

/**
 * Stores one song, its album and the song-album link through the given MusicDao. The Int only
 * tells the two callers apart; both run the same steps.
 */
class SongSaveTask(
    val song: KuwoPlaylistService.KuwoSong,
    val artworkUrl: String,
    val defaultIsHighFidelity: Int,
) : (MusicDao) -> Any? {
    override fun invoke(musicDao: MusicDao): Any? {
        // An empty albumid is stored as a null albumId.
        musicDao.insertRecord(
            PlaybackRecord(
                id = song.rid,
                title = song.name,
                duration = song.duration,
                thumbnailUrl = artworkUrl,
                albumId = song.albumid.ifEmpty { null },
                albumName = song.album,
            )
        )
        // The album row and the link are written only when there is an album id; for albumid ""
        // the record alone is stored.
        if (song.albumid.isNotEmpty()) {
            musicDao.insertAlbum(AlbumEntity(song.albumid, song.album))
            musicDao.database.insertLink(ArtistSongLink(song.rid, song.albumid, 0))
        }
        return Unit
    }
}
