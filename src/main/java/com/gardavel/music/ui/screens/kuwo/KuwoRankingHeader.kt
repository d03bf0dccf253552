/*
 * Draws a ranking screen's title row: an optional small rounded cover image followed by the title
 * text. Both parameters are MutableState values read during composition, so the row redraws when
 * the caller fills them in after loading.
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

@Composable
fun KuwoRankingHeader(
    coverUrl: MutableState<String>,
    title: MutableState<String>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // An empty URL skips both the image and its spacer, so the title starts at the row's edge.
        if (coverUrl.value.isNotEmpty()) {
            // The memory-cache key is built from a fixed prefix plus the URL, so the same cover
            // reuses its cached image across recompositions.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(coverUrl.value)
                    .crossfade(true)
                    .memoryCacheKey("ranking_header_" + coverUrl.value)
                    .build(),
                contentDescription = "榜单封面",
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        val value = title.value
        // An empty title falls back to a fixed default heading rather than leaving the row blank.
        Text(text = if (value.isEmpty()) "排行榜详情" else value)
    }
}
