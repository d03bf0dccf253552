package com.gardavel.music.ui.menu

import androidx.compose.foundation.layout.v
import androidx.compose.material3.j0
import androidx.compose.runtime.o
import androidx.compose.runtime.p
import androidx.compose.runtime.w0
import androidx.compose.ui.graphics.Q
import androidx.compose.ui.res.b

/** Icon content of a grid menu item, drawn with the alpha held in [alpha]. */
class GridMenuItemIcon(
    @JvmField val alpha: w0,
    @JvmField val variant: Int,
) : Function3<v, o, Number, Unit> {

    /**
     * The composer must be a p for the skip check.
     */
    override fun invoke(scope: v, composer: o, changed: Number) {
        // Any variant other than 0, negative values included, takes the second branch.
        when (variant) {
            0 -> {
                // Only bits 0x01, 0x10 and 0x40 count here. For example, 0x10 or 0x12 may skip,
                // while 0x11 or 0x50 always draw.
                val flags = changed.toInt()
                // Nothing changed and the composer may skip: reuse the previous group.
                if ((flags and 0x51) == 16 && (composer as p).C()) {
                    composer.Q()
                } else {
                    // The cast throws ClassCastException unless alpha.value is a Number. It is
                    // read on every draw, so each draw uses the current alpha.
                    j0.a(
                        b.a(2131099856, composer, 0),
                        null,
                        Q.b(
                            androidx.compose.ui.p.Companion, 0.0f, 0.0f, 0.0f,
                            0.0f, (alpha.value as Number).toFloat(), null, false, 130815
                        ),
                        0L, composer, 56, 8
                    )
                }
            }
            else -> {
                val flags = changed.toInt()
                // Nothing changed and the composer may skip: reuse the previous group.
                if ((flags and 0x51) == 16 && (composer as p).C()) {
                    composer.Q()
                } else {
                    j0.a(
                        b.a(2131099856, composer, 0),
                        null,
                        Q.b(
                            androidx.compose.ui.p.Companion, 0.0f, 0.0f, 0.0f,
                            0.0f, (alpha.value as Number).toFloat(), null, false, 130815
                        ),
                        0L, composer, 56, 8
                    )
                }
            }
        }
    }
}
