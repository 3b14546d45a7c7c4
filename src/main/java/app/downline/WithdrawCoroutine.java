/*
 * Runs withdrawCommission for one fragment, amount and PIN as a single-step coroutine. create
 * copies the three values into a fresh instance bound to the completion, and invoke starts it with
 * Unit. invokeSuspend makes the one call with itself as continuation, so the request's suspension
 * resumes here and the coroutine then finishes.
 */
package app.downline;

import id.lanmerio.whitelabel.view.downline.DownlineWithdrawFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body ("Tarik Sekarang", app.click.SubmitClickListener mode 1) that withdraws the
 * chosen commission amount with the PIN: DownlineRequests.kt withdrawCommission.
 */
public final class WithdrawCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownlineWithdrawFragment fragment;
    public final String nominal;
    public final String pin;
    /**
     * 0 means the withdrawal has not been sent. 1 means it has, so a resume skips the call and
     * returns Unit instead of withdrawing twice.
     */
    public int label;

    public WithdrawCoroutine(DownlineWithdrawFragment fragment, String nominal, String pin, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.nominal = nominal;
        this.pin = pin;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WithdrawCoroutine(this.fragment, this.nominal, this.pin, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WithdrawCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // An exception from the resumed request is rethrown here.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            // The label is set before the call so that a resume after suspension does not send the
            // request again.
            this.label = 1;
            Object state = DownlineRequestsKt.withdrawCommission(this.fragment, this.nominal, this.pin, this);
            // The suspended marker goes up to the caller; any other value means the request
            // finished in place.
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return state;
            }
        }
        return Unit.INSTANCE;
    }
}
