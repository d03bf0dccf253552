package com.gardavel.music.ui.screens.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import com.gardavel.music.R
import com.gardavel.music.playback.PlaybackController
import com.gardavel.music.ui.component.GridMenuItem
import com.gardavel.music.viewmodels.SongInfo

// Grid menu entries for a single song
internal fun LazyGridScope.songMenuItems(
    index: Int,
    results: MutableState<List<SongInfo>>,
    playbackController: PlaybackController,
    queueList: MutableState<List<SongInfo>>,
    mediaItem: MediaItem,
) {
    // 播放列表操作
    GridMenuItem(
        icon = R.drawable.ic_playlist,
        title = R.string.add_to_playlist,
        onClick = {
            queueList.value = results.value
            playbackController.playAt(index)
        },
    )
    // 队列操作
    GridMenuItem(
        icon = R.drawable.ic_queue_music,
        title = R.string.action_queue,
        onClick = { playbackController.addToQueue(mediaItem) },
    )
    // 移除操作
    GridMenuItem(
        icon = R.drawable.ic_remove,
        title = R.string.remove_from_list,
        onClick = {},
    )
}
