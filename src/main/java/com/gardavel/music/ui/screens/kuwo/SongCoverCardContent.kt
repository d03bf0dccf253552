/*
 * Stacks a cropped cover image under a status overlay in one box, with the overlay drawn last so
 * it sits on top and darkens the cover when the song is selected.
 */
package com.gardavel.music.ui.screens.kuwo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.gardavel.music.network.KuwoPlaylistService
import com.gardavel.music.ui.component.SongCoverOverlay

/**
 * 歌曲卡片内容：封面图片 + 叠加的状态标识
 */
@Composable
fun ColumnScope.SongCoverCardContent(
    song: KuwoPlaylistService.KuwoSong,
    selected: Boolean,
    isDownloaded: State<Boolean>
) {
    Box(
        modifier = Modifier
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).apply {
                // An empty pic string falls back to a fixed default cover URL, so a song without
                // artwork still loads an image.
                data(song.pic.takeIf { it.isNotEmpty() } ?: "https://images.example/default-cover.png")
                crossfade(true)
                // The memory cache key comes from rid rather than the URL, so two songs with the
                // same rid share one cached bitmap.
                memoryCacheKey("song_${song.rid}")
                // Requests a 96-pixel bitmap whatever the box's displayed size.
                size(96)
            }.build(),
            contentDescription = "歌曲封面",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Reading isDownloaded.value here means a change in download state recomposes the overlay.
        SongCoverOverlay(
            Modifier
                .fillMaxSize()
                .background(
                    color = if (selected) Color.Black.copy(alpha = 0.3f) else Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                ),
            selected,
            isDownloaded.value,
            Color.White
        )
    }
}
