package com.valentinilk.shimmer;

import androidx.compose.animation.core.H;
import androidx.compose.animation.core.ah;
import androidx.compose.animation.core.ch;
import androidx.compose.runtime.x0;
import androidx.compose.ui.graphics.C;
import androidx.compose.ui.graphics.q;

import kotlin.collections.s;

public abstract class k {
    /**
     * Default configuration. Three colours are given with three stops at 0, 0.5 and 1. Both ends
     * use 0.25 with C.g, and the middle uses 1.0.
     */
    public static final i a = new i(
        androidx.compose.animation.core.p.a(
            4, new ch(800, 1500, H.d), ah.Restart, 0L),
        q.g,
        15.0f,
        s.al(new C[]{
            C.a(C.c(C.g, 0.25f)),
            C.a(C.c(C.g, 1.0f)),
            C.a(C.c(C.g, 0.25f))
        }),
        s.al(new Float[]{Float.valueOf(0.0f), Float.valueOf(0.5f), Float.valueOf(1.0f)}),
        400);

    public static final x0 b = new x0(j.f);
}
