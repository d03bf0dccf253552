package com.gardavel.music.ui.screens.artist;

import com.gardavel.music.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import com.gardavel.music.constants.SortMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the text label for one sort mode with the normal font weight and a size of 16sp.
 */
public final class ArtistSortLabel implements Function2 {
    public final SortMode mode;

    public ArtistSortLabel(SortMode sortMode) {
        this.mode = sortMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The label string is resolved only when drawing, not on a skipped recomposition.
        if ((intValue & 11) != 2 || !composer.getSkipping()) {
            SortMode sortMode = this.mode;
            int labelRes;
            // Only the first three SortMode ordinals have a label. Any later constant throws
            // NoWhenBranchMatchedException, so adding a mode needs a case here.
            switch (sortMode.ordinal()) {
                case 0:
                    labelRes = 2131493206;
                    break;
                case 1:
                    labelRes = 2131493209;
                    break;
                case 2:
                    labelRes = 2131493210;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(labelRes, composer, 0);
            long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(16);
            TextKt.Text(label, null, 0L, fontSize, null, FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
