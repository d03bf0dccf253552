package com.gardavel.music;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The work MainActivity.onCreate launches on its lifecycle scope. It does no work beyond running
 * once per created activity.
 */
public final class StartupTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainActivity activity;
    public final Continuation<?> completion;

    public StartupTask(MainActivity activity, Continuation<?> completion) {
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
