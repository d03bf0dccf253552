/*
 * Runs one load of a ranking's songs as a hand-built coroutine state machine that Compose code can
 * start as a suspend block. invokeSuspend raises the loading flag and clears the error. It then
 * asks KuwoPlaylistService for the page held in pageState and either returns the suspension marker
 * or falls through with the result. On resume the same method continues at label 1 and stores the
 * result in dataState. A non-cancellation exception lands in the error state instead, and the
 * loading and refresh flags are cleared afterwards.
 */
package com.gardavel.music.ui.screens.kuwo;

import androidx.compose.runtime.MutableState;

import com.gardavel.music.network.KuwoPlaylistService;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that loads the songs of the ranking [requestKey] (page [pageState]) into
 * [dataState]. While it runs [loadingState] is true; a failure leaves its message in [state];
 * at the end [refreshState] is cleared.
 */
public final class ApiResponseHelper extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final String requestKey;
    public final MutableState loadingState;
    public final MutableState dataState;
    public final MutableState state;
    public final MutableState pageState;
    public final MutableState refreshState;
    /**
     * Resume point: 0 before the network call, 1 once it has been started; any other value means
     * the block was resumed without being invoked.
     */
    private int label;

    public ApiResponseHelper(String requestKey, MutableState loadingState, MutableState dataState, MutableState state,
                             MutableState pageState, MutableState refreshState, Continuation<? super ApiResponseHelper> completion) {
        super(2, (Continuation) completion);
        this.requestKey = requestKey;
        this.loadingState = loadingState;
        this.dataState = dataState;
        this.state = state;
        this.pageState = pageState;
        this.refreshState = refreshState;
    }

    /**
     * Each invocation works on a fresh instance at label 0 that shares the same six states, so the
     * block can run again without inheriting an old resume point.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ApiResponseHelper(requestKey, loadingState, dataState, state, pageState, refreshState, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ApiResponseHelper) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    loadingState.setValue(true);
                    state.setValue(null);
                    this.label = 1;
                    // Label becomes 1 before the call so that a suspended call resumes in case 1
                    // with its outcome as result; the page is read once here as a Number, e.g. 0
                    // for the first page.
                    result = KuwoPlaylistService.INSTANCE.getRankingSongs(requestKey, ((Number) pageState.getValue()).intValue(), this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            dataState.setValue(result);
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            state.setValue("加载失败: " + e.getMessage());
        }
        loadingState.setValue(false);
        refreshState.setValue(false);
        return Unit.INSTANCE;
    }
}
