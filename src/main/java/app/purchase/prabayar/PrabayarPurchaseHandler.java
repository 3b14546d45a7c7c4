/*
 * Packs everything a prepaid purchase needs into a coroutine body that Java can launch: the
 * fragment, an authorization string, the destination, the PIN, the selling price and the Product.
 * These six values are final fields that create copies into each new instance. invokeSuspend
 * forwards them in one call whose result either suspends the coroutine or completes it with Unit.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function PrabayarPurchaseHandler of
 * PrabayarPurchaseHandler.kt: buys one prepaid product (destination, PIN, selling price).
 */
public final class PrabayarPurchaseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePrabayarFragment fragment;
    public final String authorization;
    public final String destination;
    public final String pin;
    public final String priceSelling;
    public final Product product;
    private int label;

    public PrabayarPurchaseHandler(PurchasePrabayarFragment fragment, String authorization, String destination, String pin, String priceSelling, Product product, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.authorization = authorization;
        this.destination = destination;
        this.pin = pin;
        this.priceSelling = priceSelling;
        this.product = product;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrabayarPurchaseHandler(this.fragment, this.authorization, this.destination, this.pin, this.priceSelling, this.product, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PrabayarPurchaseHandler) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // The fragment fills the first two argument slots, followed by authorization,
                // destination, pin, priceSelling and product in that order. Those four middle
                // values are all Strings, so reordering them still compiles but silently swaps
                // what the request sends.
                Object value = PrabayarPurchaseHandlerKt.PrabayarPurchaseHandler(this.fragment, this.fragment, this.authorization, this.destination, this.pin, this.priceSelling, this.product, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Not reached from invoke, which always starts a fresh instance at label 0.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
