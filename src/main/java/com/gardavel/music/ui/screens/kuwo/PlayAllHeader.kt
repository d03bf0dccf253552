package com.gardavel.music.ui.screens.kuwo

import android.support.v4.media.j
import androidx.compose.foundation.layout.bu
import androidx.compose.foundation.layout.ca
import androidx.compose.material3.L4
import androidx.compose.material3.j0
import androidx.compose.material3.n0
import androidx.compose.runtime.B0
import com.gardavel.music.R

// Card content: a full-width row with the play icon and the "play all" label, both drawn in [tint].
class PlayAllHeader(val tint: Long, val kind: Int) :
    Function3<androidx.compose.foundation.layout.F, androidx.compose.runtime.o, Int, Unit> {
    /**
     * kind only picks a branch. 0 takes the first branch, and every other value, negative
     * included, takes the second, which emits the same row.
     */
    override fun invoke(
        cardScope: androidx.compose.foundation.layout.F,
        composer: androidx.compose.runtime.o,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // The body is skipped only when changed masked with 0x51 is exactly 16 and C()
                // also returns true. Q() then runs in place of the whole emission, and nothing
                // below is reached.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.p
                    if (composerImpl.C()) {
                        composerImpl.Q()
                        return
                    }
                }
                val fillModifier = ca.c
                androidx.compose.ui.p.Companion.n(fillModifier)
                val rowModifier = androidx.compose.foundation.layout.j.t(fillModifier, 16f, 0.0F, 2)
                val rowMeasurePolicy = bu.a(
                    androidx.compose.foundation.layout.f.b,
                    androidx.compose.ui.b.l, composer, 48
                )
                val compositeKeyHash0 = com.github.houbb.heaven.util.io.a.v(composer)
                val composerImpl = composer as androidx.compose.runtime.p
                val composition0 = composerImpl.n()
                val paddedModifier = androidx.compose.ui.q.c(composer, rowModifier)
                val factory0 = androidx.compose.ui.node.l.b_5
                // A null a_4 runs D() and then throws, so no node is started and nothing below
                // runs.
                if (composerImpl.a_4 == null) {
                    com.github.houbb.heaven.util.io.a.D()
                    throw NullPointerException()
                }
                composerImpl.aa()
                // O decides between m(factory0) and aj(), and exactly one of them runs per call.
                if (composerImpl.O) composerImpl.m(factory0)
                else composerImpl.aj()
                B0.a(composer, rowMeasurePolicy, androidx.compose.ui.node.l.f)
                B0.a(composer, composition0, androidx.compose.ui.node.l.e_3)
                val setBlock = androidx.compose.ui.node.l.g
                // The hash is written only when O is set or when M() no longer matches the hash
                // read before the node was started. Otherwise the write is skipped.
                if (composerImpl.O || composerImpl.M() != compositeKeyHash0) {
                    j.y(
                        compositeKeyHash0, composerImpl,
                        compositeKeyHash0, setBlock
                    )
                }
                B0.a(composer, paddedModifier, androidx.compose.ui.node.l.d_3)

                // The same string is both the icon's description and the visible label, so editing
                // one without the other makes them disagree. tint colours the icon and the text
                // alike.
                j0.a(
                    androidx.compose.ui.res.b.a(R.drawable.ic_play, composer, 0),
                    "\u64ad\u653e\u5168\u90e8",
                    ca.j(androidx.compose.ui.p.Companion, 24f), tint, composer,
                    440, 0
                )
                // A 12 spacer separates the 24 icon from the label.
                androidx.compose.foundation.layout.j.f(composer, ca.n(androidx.compose.ui.p.Companion, 12f))

                L4.b(
                    "\u64ad\u653e\u5168\u90e8",
                    null, tint, 0L, null,
                    null, null, 0L, null,
                    null, 0L, 0,
                    false, 0, 0, null,
                    n0.b(composer).h, composer, 6, 0, 65530
                )
                // t(true) is reached only on the non-skipped path, after the icon, spacer and
                // label are emitted.
                composerImpl.t(true)
            }
            else -> {
                // This uses the same skip rule as the kind 0 branch.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as androidx.compose.runtime.p
                    if (composerImpl.C()) {
                        composerImpl.Q()
                        return
                    }
                }
                val fillModifier = ca.c
                androidx.compose.ui.p.Companion.n(fillModifier)
                val rowModifier = androidx.compose.foundation.layout.j.t(fillModifier, 16f, 0.0F, 2)
                val rowMeasurePolicy = bu.a(
                    androidx.compose.foundation.layout.f.b,
                    androidx.compose.ui.b.l, composer, 48
                )
                val compositeKeyHash0 = com.github.houbb.heaven.util.io.a.v(composer)
                val composerImpl = composer as androidx.compose.runtime.p
                val composition0 = composerImpl.n()
                val paddedModifier = androidx.compose.ui.q.c(composer, rowModifier)
                val factory0 = androidx.compose.ui.node.l.b_5
                if (composerImpl.a_4 == null) {
                    com.github.houbb.heaven.util.io.a.D()
                    throw NullPointerException()
                }
                composerImpl.aa()
                if (composerImpl.O) composerImpl.m(factory0)
                else composerImpl.aj()
                B0.a(composer, rowMeasurePolicy, androidx.compose.ui.node.l.f)
                B0.a(composer, composition0, androidx.compose.ui.node.l.e_3)
                val setBlock = androidx.compose.ui.node.l.g
                if (composerImpl.O || composerImpl.M() != compositeKeyHash0) {
                    j.y(
                        compositeKeyHash0, composerImpl,
                        compositeKeyHash0, setBlock
                    )
                }
                B0.a(composer, paddedModifier, androidx.compose.ui.node.l.d_3)

                j0.a(
                    androidx.compose.ui.res.b.a(R.drawable.ic_play, composer, 0),
                    "\u64ad\u653e\u5168\u90e8",
                    ca.j(androidx.compose.ui.p.Companion, 24f), tint, composer,
                    440, 0
                )
                androidx.compose.foundation.layout.j.f(composer, ca.n(androidx.compose.ui.p.Companion, 12f))

                L4.b(
                    "\u64ad\u653e\u5168\u90e8",
                    null, tint, 0L, null,
                    null, null, 0L, null,
                    null, 0L, 0,
                    false, 0, 0, null,
                    n0.b(composer).h, composer, 6, 0, 65530
                )
                composerImpl.t(true)
            }
        }
    }
}
