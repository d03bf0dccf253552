/*
 * Provides six composable slots picked by index: two slots draw fixed text titles, and the rest
 * draw one drawable with the same non-null content description. Each call reads the Composer and
 * the changed flags. It then draws its element through the compat Text or Icon wrapper, or skips
 * the group when the masked flags equal 2 and the composer may skip.
 */
package com.gardavel.music.ui.screens.kuwo;

import com.gardavel.music.ui.compat.IconKt;
import com.gardavel.music.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Raw Function2: invoke casts its first argument to Composer and its second to Number, so other
 * types throw ClassCastException.
 */
public final class KuwoCategoryContent implements Function2 {

    /**
     * Fixed at construction. Indexes 0 and 4 give text; 1, 2, 3, 5 and every out-of-range value
     * give the icon.
     */
    public final int index;

    public KuwoCategoryContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.index) {
            case 0:
                // Skips only when the flags masked with 11 equal 2 and the composer is skipping;
                // for example, flags 3 mask to 3 and always redraw.
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    TextKt.Text("\u5206\u7c7b\u8be6\u60c5", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    // Unlike the icon slots in the artist and categories screens, this call passes
                    // a non-null content description.
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099651, composer, 0), "\u8fd4\u56de", null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Cases 1, 2, 3 and the default all make an identical icon call.
            case 2:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099651, composer, 0), "\u8fd4\u56de", null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 3:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099651, composer, 0), "\u8fd4\u56de", null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 4:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    // The title at index 4 is a second fixed string, distinct from the one at
                    // index 0.
                    TextKt.Text("\u51ac\u74dc\u56e0\u4e0e\u4eba\u6392\u884c\u699c", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Reached by CONTENT_5 and by any index outside 0 to 4.
            default:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099651, composer, 0), "\u8fd4\u56de", null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * CONTENT_n holds index n, for n from 0 to 5.
     */
    public static final KuwoCategoryContent CONTENT_0 = new KuwoCategoryContent(0);
    public static final KuwoCategoryContent CONTENT_1 = new KuwoCategoryContent(1);
    public static final KuwoCategoryContent CONTENT_2 = new KuwoCategoryContent(2);
    public static final KuwoCategoryContent CONTENT_3 = new KuwoCategoryContent(3);
    public static final KuwoCategoryContent CONTENT_4 = new KuwoCategoryContent(4);
    public static final KuwoCategoryContent CONTENT_5 = new KuwoCategoryContent(5);
}
