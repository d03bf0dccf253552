package com.gardavel.music.ui.screens.settings;

import androidx.compose.material3.n0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Loads a painter by resource id and draws it with a colour filter built on every pass through the
 * else branch.
 */
public final class ImageLambda implements Function2 {

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    ComposerImpl composerImpl;
    // Skip when the inputs are unchanged
    if ((((Number) p2).intValue() & 0xB) == 2 && (composerImpl = (ComposerImpl) composer).C()) {
      composerImpl.Q();
    } else {
      androidx.compose.ui.graphics.painter.b painter = androidx.compose.ui.res.b.a(2131099705, composer, 0);
      long color = n0.a(composer).d;
      int blendMode = androidx.compose.ui.graphics.q.f;
      // The colour and blend mode are read just above in the same pass, so the filter follows them
      // on each run.
      androidx.compose.ui.graphics.r colorFilter = new androidx.compose.ui.graphics.r(color, blendMode, null);
      androidx.compose.ui.m modifierCompanion = androidx.compose.ui.p.Companion;
      androidx.compose.foundation.bd.a(painter, null, androidx.compose.foundation.layout.j.r(modifierCompanion, 16), null,
          null, 0.0F, colorFilter, composer, 440, 56);
    }
    // Both branches return Unit, as Function2 needs an Object result.
    return Unit.INSTANCE;
  }
}
