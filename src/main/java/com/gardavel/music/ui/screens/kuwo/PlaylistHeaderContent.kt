/*
 * Draws the playlist title row: a small rounded cover image, shown only when a cover URL is set,
 * followed by the title text. Both values are read from MutableState during composition, so a
 * change to either one recomposes the row.
 */
package com.gardavel.music.ui.screens.kuwo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

class PlaylistHeaderContent(
    val coverUrl: MutableState<String>,
    val title: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty URL skips both the image and its spacer, so the title starts at the row's
            // edge with no gap.
            if (coverUrl.value.isNotEmpty()) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(coverUrl.value)
                        .crossfade(true)
                        .memoryCacheKey("playlist_header_${coverUrl.value}")
                        .build(),
                    contentDescription = "歌单封面",
                    modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // An empty title falls back to the fixed label.
            Text(
                text = title.value.takeIf { it.isNotEmpty() } ?: "歌单详情"
            )
        }
    }
}
