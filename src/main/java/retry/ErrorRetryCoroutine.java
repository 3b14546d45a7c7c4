/*
 * Wraps retryStart as a coroutine. invoke creates a new instance holding the same fragment and
 * context, then runs invokeSuspend with label 0. The first step sets label to 1 and calls
 * retryStart, returning COROUTINE_SUSPENDED if it suspends. The later resume only rethrows a
 * failure carried in result and then returns Unit.
 */
package retry;

import android.content.Context;

import id.lanmerio.whitelabel.view.helper.PageErrorFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the error page's retry button (app.click.ActionClickListener case 18):
 * ErrorRetry.kt retryStart.
 */
public final class ErrorRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageErrorFragment fragment;
    public final Context context;
    public int label;

    public ErrorRetryCoroutine(PageErrorFragment fragment, Context context, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorRetryCoroutine(this.fragment, this.context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorRetryCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Checked on every entry, so an exception thrown inside retryStart after it suspended
        // surfaces here when the coroutine resumes.
        ResultKt.throwOnFailure(result);
        // Only label 0 starts the work; label 1, or any other value, falls through to Unit without
        // calling retryStart again.
        if (this.label == 0) {
            this.label = 1;
            Object state = ErrorRetryKt.retryStart(this.fragment, this.context, this);
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return state;
            }
        }
        return Unit.INSTANCE;
    }
}
