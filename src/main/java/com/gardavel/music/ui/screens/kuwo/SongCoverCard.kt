package com.gardavel.music.ui.screens.kuwo

import android.content.Context
import android.support.v4.media.j
import androidx.compose.foundation.layout.ca
import androidx.compose.runtime.B0
import androidx.compose.runtime.az
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.gardavel.music.models.Song
import com.gardavel.music.ui.component.CoverOverlay

// Card content: a box with the song cover image and an overlay showing the selected/playing state.
class SongCoverCard(
    val song: Song,
    val selected: Boolean,
    val playingState: az
) : Function3<androidx.compose.foundation.layout.F, androidx.compose.runtime.o, Int, Unit> {
    override fun invoke(
        cardScope: androidx.compose.foundation.layout.F,
        composer: androidx.compose.runtime.o,
        changed: Int
    ) {
        // This uses the same skip rule as the header: changed masked with 0x51 equal to 16 plus
        // C() returning true leads only to Q().
        if ((changed and 0x51) == 16 && (composer as androidx.compose.runtime.p).C()) {
            composer.Q()
        } else {
            val boxMeasurePolicy = androidx.compose.foundation.layout.q.e(androidx.compose.ui.b.b, false)
            val compositeKeyHash0 = com.github.houbb.heaven.util.io.a.v(composer)
            val composerImpl = composer as androidx.compose.runtime.p
            val composition0 = composerImpl.n()
            val boxModifier = androidx.compose.ui.q.c(composer, androidx.compose.ui.p.Companion)
            val factory0 = androidx.compose.ui.node.l.b_5
            if (composerImpl.a_4 == null) {
                com.github.houbb.heaven.util.io.a.D()
                throw NullPointerException()
            }
            composerImpl.aa()
            if (composerImpl.O) composerImpl.m(factory0)
            else composerImpl.aj()
            B0.a(composer, boxMeasurePolicy, androidx.compose.ui.node.l.f)
            B0.a(composer, composition0, androidx.compose.ui.node.l.e_3)
            val setBlock = androidx.compose.ui.node.l.g
            if (composerImpl.O || composerImpl.M() != compositeKeyHash0) {
                j.y(
                    compositeKeyHash0, composerImpl,
                    compositeKeyHash0, setBlock
                )
            }
            B0.a(composer, boxModifier, androidx.compose.ui.node.l.d_3)

            // Falls back to a default avatar when the song has no cover URL
            val requestBuilder = coil.request.g.a(
                composerImpl.l(AndroidCompositionLocals_androidKt.b_5) as Context
            )
            // Only an empty coverUrl falls back. A coverUrl made of spaces is passed on unchanged.
            requestBuilder.c = if (song.coverUrl.length > 0) song.coverUrl
            else "https://q1.qlogo.cn/g?b=qq&nk=10001&s=640"
            requestBuilder.b()
            // The string depends only on song.id, e.g. id 42 gives "song_42", so songs that share
            // an id share it.
            requestBuilder.c("song_" + song.id)
            requestBuilder.d(96)
            val build = requestBuilder.a()

            val fillModifier = ca.c
            coil.compose.G.b(
                build, "\u6b4c\u66f2\u5c01\u9762",
                fillModifier, androidx.compose.ui.layout.n.b,
                composer, 1573304, 4024
            )
            // The cast requires playingState to hold a Boolean. Any other value, null included,
            // throws here.
            val isPlaying = playingState.value as Boolean
            val overlayColor = androidx.compose.ui.graphics.C.c
            // Selection changes only the background handed to the overlay: C.b with 0.3F when
            // selected, C.f otherwise.
            val bgColor = if (selected) {
                androidx.compose.ui.graphics.C.c(
                    androidx.compose.ui.graphics.C.b, 0.3F
                )
            } else {
                androidx.compose.ui.graphics.C.f
            }

            // The image and the overlay are both built from fillModifier.
            CoverOverlay.draw(
                androidx.compose.foundation.p.c(
                    fillModifier, bgColor,
                    androidx.compose.foundation.shape.h.a(8f)
                ),
                selected, isPlaying, overlayColor,
                composer, 3072
            )
            composerImpl.t(true)
        }
    }
}
