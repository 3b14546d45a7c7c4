/*
 * Runs one checkPayment for a payment page as a single-step coroutine. create binds a fresh
 * instance for the same fragment to the completion, invoke starts it with Unit, and invokeSuspend
 * makes the call with itself as continuation.
 */
package app.payment;

import deposit.DepositRequestsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body (DelayedActionTimer kind 3) of one payment status check of the payment page:
 * DepositRequests.kt checkPayment.
 */
public final class PaymentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentFragment fragment;
    /**
     * 0 before the check is sent, 1 after. A resume at 1 just returns Unit.
     */
    public int label;

    public PaymentCoroutine(PaymentFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PaymentCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PaymentCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // An exception from the resumed check is rethrown here.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            // Advanced before the call so that a resume does not send a second status check.
            this.label = 1;
            Object state = DepositRequestsKt.checkPayment(this.fragment, this);
            // Suspension is passed up to the caller; the check's outcome is handled inside
            // checkPayment.
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return state;
            }
        }
        return Unit.INSTANCE;
    }
}
