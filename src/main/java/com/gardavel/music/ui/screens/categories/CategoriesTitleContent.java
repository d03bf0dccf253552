/*
 * Provides two composable slots for the categories screen. Index 0 draws a fixed text title, and
 * every other index draws a single drawable icon with no content description. Both skip redrawing
 * when the changed flags masked with 11 equal 2 and the composer may skip, and both return Unit.
 */
package com.gardavel.music.ui.screens.categories;

import com.gardavel.music.ui.compat.IconKt;
import com.gardavel.music.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoriesTitleContent implements Function2 {

    public final int index;

    public CategoriesTitleContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Only index 0 selects the text; any other index, not just 1, draws the icon.
        switch (this.index) {
            case 0:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    TextKt.Text("\u5206\u7c7b", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099829, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * TITLE_CONTENT holds index 0 and ICON_CONTENT holds index 1, so they map to the text branch
     * and the icon branch.
     */
    public static final CategoriesTitleContent TITLE_CONTENT = new CategoriesTitleContent(0);
    public static final CategoriesTitleContent ICON_CONTENT = new CategoriesTitleContent(1);
}
