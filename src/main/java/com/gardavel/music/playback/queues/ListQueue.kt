package com.gardavel.music.playback.queues

import androidx.media3.common.MediaItem

/**
 * A fixed list of items to play, starting at [startIndex].
 */
class ListQueue(
    val title: String?,
    val tracks: List<MediaItem>,
    val startIndex: Int = 0,
)
