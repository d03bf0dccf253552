/*
 * Sets MainActivity's Compose content by calling AppRoot with the activity, unless the composer
 * can skip this group.
 */
package com.gardavel.music;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content MainActivity sets (kind 1): the app's root UI, composed by AppRootKt.AppRoot.
 */
public final class ThemeTask implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;
    public final int kind;

    public ThemeTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the group is
        // skipped; any other value, such as 0, calls AppRoot.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppRootKt.AppRoot(activity, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
