package com.gardavel.music.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.gardavel.music.models.Song
import com.gardavel.music.playback.queues.ListQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The UI's handle on the bound MusicService: the player's state as flows, and the queue commands.
 * Built and used on the main thread.
 */
class PlaybackController(val service: MusicService) : Player.Listener {
    private val player = service.player

    private val playing = MutableStateFlow(player.isPlaying)

    @JvmField
    val statusFlow: StateFlow<Boolean> = playing.asStateFlow()
    val isPlaying: StateFlow<Boolean> = statusFlow

    private val positionState = MutableStateFlow(player.currentPosition)
    val position: StateFlow<Long> = positionState.asStateFlow()

    private val statusState = MutableStateFlow(player.playbackState)
    val playbackStatus: StateFlow<Int> = statusState.asStateFlow()

    private val mediaState = MutableStateFlow(player.currentMediaItem)
    val currentMedia: StateFlow<MediaItem?> = mediaState.asStateFlow()

    init {
        player.addListener(this)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        playing.value = player.isPlaying
        positionState.value = player.currentPosition
        statusState.value = player.playbackState
        mediaState.value = player.currentMediaItem
    }

    /** Stops following the player, once a newer controller has taken over. */
    fun release() = player.removeListener(this)

    fun playQueue(queue: ListQueue) = service.playQueue(queue)

    fun playQueue(queue: ListQueue, startIndex: Int, items: List<MediaItem>) =
        service.playQueue(ListQueue(queue.title, items, startIndex))

    /** Plays the item at [index] of the current queue; an index outside it is ignored. */
    fun playAt(index: Int) {
        if (index !in 0 until player.mediaItemCount) return
        player.seekToDefaultPosition(index)
        player.prepare()
        player.play()
    }

    fun addToQueue(item: MediaItem) {
        player.addMediaItem(item)
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
    }

    fun playSingle(queue: ListQueue, song: Song) = service.playQueue(queue)
}
