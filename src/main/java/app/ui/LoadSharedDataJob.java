/*
 * Provides a launchable coroutine body that reloads the Home tab data into a HomeViewModel. As a
 * Function2 it can be passed straight to launch. invoke creates a fresh copy bound to the given
 * continuation and starts it, and invokeSuspend steps through label. State 0 calls loadHomeData,
 * and state 1 is the resumption once that call finishes after suspending.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import lambdas.SharedViewModel;

/** Coroutine body that loads the Home tab data (HomeRequestsKt.loadHomeData) into the view model. */
public final class LoadSharedDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedViewModel shared;
    public final HomeViewModel viewModel;
    public int label;

    public LoadSharedDataJob(SharedViewModel shared, HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.shared = shared;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own instance with label 0, so one launch never resumes another's
        // state.
        return new LoadSharedDataJob(this.shared, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadSharedDataJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before the call so that a later resume lands in case 1.
                this.label = 1;
                Object loaded = HomeRequestsKt.loadHomeData(this.shared, this.viewModel, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // COROUTINE_SUSPENDED tells the caller to wait; the continuation resumes this
                    // method later.
                    return loaded;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Only labels 0 and 1 are valid states.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
