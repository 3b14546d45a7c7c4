/*
 * A coroutine with a single step that runs loadDepositMethods for its shared and deposit view
 * models. Each invoke builds a fresh copy through create and starts it at once. If the load
 * suspends, the later resume finds label 1 and only returns Unit. Any failure the coroutine is
 * resumed with is rethrown first.
 */
package deposit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import lambdas.SharedViewModel;

/**
 * Coroutine body (app.click.ActionClickListener case 15) that loads the deposit methods into the
 * view model: DepositRequests.kt loadDepositMethods.
 */
public final class DepositCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedViewModel shared;
    public final DepositViewModel viewModel;
    /**
     * Resume point: 0 before the load starts, 1 once it has been started.
     */
    public int label;

    public DepositCoroutine(SharedViewModel shared, DepositViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.shared = shared;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DepositCoroutine(this.shared, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a new instance, so label always starts at 0 for that run.
        return ((DepositCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows an exception the suspended load resumed with, before any step runs.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            Object state = DepositRequestsKt.loadDepositMethods(this.shared, this.viewModel, this);
            // If the load suspends, that marker is returned so the caller waits; the later resume
            // passes this block and ends with Unit.
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return state;
            }
        }
        return Unit.INSTANCE;
    }
}
