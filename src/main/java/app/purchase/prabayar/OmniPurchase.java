/*
 * Runs the Omni purchase as a coroutine body. The fragment, destination, selling price and PIN are
 * captured as fields and handed in one call to a suspend function. invokeSuspend returns
 * COROUTINE_SUSPENDED while that call is waiting, which releases the thread, and returns Unit once
 * the call has completed.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function OmniPurchase of
 * OmniPurchase.kt: buys the product picked on the operator's page.
 */
public final class OmniPurchase extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseOmniFragment fragment;
    public final String destination;
    public final String priceSelling;
    public final String pin;
    private int label;

    public OmniPurchase(PurchaseOmniFragment fragment, String destination, String priceSelling, String pin, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.destination = destination;
        this.priceSelling = priceSelling;
        this.pin = pin;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start keeps label at 0, so a second call to invoke on the same
        // object still makes the call.
        return new OmniPurchase(this.fragment, this.destination, this.priceSelling, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((OmniPurchase) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // The fragment goes in first and this object is the continuation through which the
                // result comes back.
                Object value = OmniPurchaseKt.OmniPurchase(this.fragment, this.destination, this.priceSelling, this.pin, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Reached only if invokeSuspend runs with a label other than 0 or 1, and the shown
                // code never sets such a value.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
