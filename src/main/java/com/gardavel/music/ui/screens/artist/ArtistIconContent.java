/*
 * Supplies composable icon slots: each shared instance draws one drawable through the compat Icon
 * wrapper when Compose invokes it with a Composer and its changed-flags integer. The index given
 * at construction picks the drawable inside a single switch, so one class serves all twelve slots.
 * Several indexes reuse the same resource id. Every branch passes a null content description, and
 * each call returns Unit.
 */
package com.gardavel.music.ui.screens.artist;

import com.gardavel.music.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Raw Function2, so callers must pass a Composer first and a Number second; any other types fail
 * with ClassCastException inside invoke.
 */
public final class ArtistIconContent implements Function2 {

    /**
     * Set once at construction; values 0 to 10 have their own case, and any other value, including
     * 11 and negatives, takes the default branch.
     */
    public final int index;

    public ArtistIconContent(int i) {
        this.index = i;
    }

    /**
     * Either emits the icon for this index or skips the whole group, depending on the changed
     * flags and the composer's skipping state.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Changed flags from the parent; only the bits in mask 11 (binary 1011) are tested below.
        int intValue = ((Number) obj2).intValue();
        switch (this.index) {
            case 0:
                // Skip rule shared by every branch: the icon is left as it was only when the
                // masked flags equal 2 and the composer reports it may skip. For example, flags 6
                // mask to 2 and may skip, while flags 3 mask to 3 and always redraw.
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099798, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    // Leaves the previously composed icon in place instead of emitting it again.
                    composer.skipToGroupEnd();
                    break;
                }
            // Indexes 1 and 9 draw the same resource.
            case 1:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099669, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Indexes 2, 6 and 10 share one resource id.
            case 2:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099651, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Indexes 3, 4, 5 and 8 repeat the drawable of index 0, as does the default branch.
            case 3:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099798, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 4:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099798, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 5:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099798, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 6:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099651, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Index 7 is the only index that uses this resource id.
            case 7:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099842, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 8:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099798, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 9:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099669, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 10:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099651, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            // Reached by ICON_11 and by any index outside 0 to 10; it draws the same resource as
            // index 0.
            default:
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    IconKt.Icon(PainterResources_androidKt.painterResource(2131099798, composer, 0), null, null, 0L, composer, 56, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        // Returned on both the drawing path and the skipping path.
        return Unit.INSTANCE;
    }

    /**
     * ICON_n holds index n. So ICON_0 to ICON_10 each take their own case, and ICON_11 takes the
     * default branch.
     */
    public static final ArtistIconContent ICON_0 = new ArtistIconContent(0);
    public static final ArtistIconContent ICON_1 = new ArtistIconContent(1);
    public static final ArtistIconContent ICON_2 = new ArtistIconContent(2);
    public static final ArtistIconContent ICON_3 = new ArtistIconContent(3);
    public static final ArtistIconContent ICON_4 = new ArtistIconContent(4);
    public static final ArtistIconContent ICON_5 = new ArtistIconContent(5);
    public static final ArtistIconContent ICON_6 = new ArtistIconContent(6);
    public static final ArtistIconContent ICON_7 = new ArtistIconContent(7);
    public static final ArtistIconContent ICON_8 = new ArtistIconContent(8);
    public static final ArtistIconContent ICON_9 = new ArtistIconContent(9);
    public static final ArtistIconContent ICON_10 = new ArtistIconContent(10);
    public static final ArtistIconContent ICON_11 = new ArtistIconContent(11);
}
