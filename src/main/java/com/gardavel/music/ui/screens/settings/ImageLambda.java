/*
 * Composable body that draws the settings-row drawable as an Image with 16 of padding, tinted with
 * the theme's onPrimaryContainer colour, or skips its group when Compose reports that nothing
 * changed.
 */
package com.gardavel.music.ui.screens.settings;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.gardavel.music.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageLambda implements Function2 {

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    ComposerImpl composerImpl;
    // Skip when the inputs are unchanged
    if ((((Number) p2).intValue() & 0xB) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      androidx.compose.ui.graphics.painter.Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_settings_row, composer, 0);
      long color = com.gardavel.music.ui.compat.ComposeJava.onPrimaryContainer(MaterialTheme.INSTANCE.getColorScheme(composer, 0));
      // The colour is read just above in the same pass, so the filter follows them
      // on each run.
      androidx.compose.ui.graphics.ColorFilter colorFilter = com.gardavel.music.ui.compat.ComposeJava.tint(color);
      // The default mask 56 sets bits 3 to 5, so alignment, content scale and alpha take their
      // defaults.
      androidx.compose.foundation.ImageKt.Image(painter, null, com.gardavel.music.ui.compat.ComposeJava.padding(androidx.compose.ui.Modifier.Companion, 16), null,
          null, 0.0F, colorFilter, composer, 440, 56);
    }
    return Unit.INSTANCE;
  }
}
