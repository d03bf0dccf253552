package com.gardavel.music.ui.screens.kuwo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.gardavel.music.models.Song
import com.gardavel.music.ui.component.CoverOverlay

// Card content: a box with the song cover image and an overlay showing the selected/playing state.
class SongCoverCard(
    val song: Song,
    val selected: Boolean,
    val playingState: State<*>
) : Function3<ColumnScope, Composer, Int, Unit> {

    private val content: @Composable ColumnScope.() -> Unit = {
        Box(Modifier) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    // Only an empty coverUrl falls back. A coverUrl made of spaces is passed on
                    // unchanged.
                    .data(
                        if (song.coverUrl.length > 0) song.coverUrl
                        else "https://q1.qlogo.cn/g?b=qq&nk=10001&s=640"
                    )
                    .crossfade(true)
                    // The key depends only on song.id, e.g. id 42 gives "song_42", so songs that
                    // share an id share it.
                    .memoryCacheKey("song_" + song.id)
                    .size(96)
                    .build(),
                contentDescription = "\u6b4c\u66f2\u5c01\u9762",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The cast requires playingState to hold a Boolean. Any other value, null included,
            // throws here.
            val isPlaying = playingState.value as Boolean
            // Selection changes only the background handed to the overlay: 30% black when
            // selected, transparent otherwise.
            CoverOverlay(
                Modifier.fillMaxSize().background(
                    if (selected) Color.Black.copy(alpha = 0.3f) else Color.Transparent,
                    RoundedCornerShape(8.dp)
                ),
                selected,
                isPlaying,
                Color.White
            )
        }
    }

    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        (content as ComposableLambda)(cardScope, composer, changed)
    }
}
