/*
 * Holds the inputs of a voucher purchase for a coroutine builder started from Java. create makes a
 * fresh instance holding the same vouchers list, progress LiveData and messages map, so the caller
 * sees whatever the Kotlin function writes to them. invokeSuspend makes one call to that function
 * with itself as the continuation, and label tells the first entry from a resume.
 */
package app.purchase.prabayar;

import androidx.lifecycle.MutableLiveData;

import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function VoucherPurchaseHandler of
 * VoucherPurchaseHandler.kt: buys the product once per voucher code.
 */
public final class VoucherPurchaseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePrabayarFragment fragment;
    public final ArrayList<Voucher> vouchers;
    public final MutableLiveData<Integer> progress;
    public final HashMap<Integer, String> messages;
    public final String pin;
    public final String priceSelling;
    public final Product product;
    /**
     * 0 until the Kotlin function has been called, then 1.
     */
    private int label;

    public VoucherPurchaseHandler(PurchasePrabayarFragment fragment, ArrayList<Voucher> vouchers, MutableLiveData<Integer> progress, HashMap<Integer, String> messages, String pin, String priceSelling, Product product, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.vouchers = vouchers;
        this.progress = progress;
        this.messages = messages;
        this.pin = pin;
        this.priceSelling = priceSelling;
        this.product = product;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies references, not contents: every instance shares the caller's list, LiveData and
        // map.
        return new VoucherPurchaseHandler(this.fragment, this.vouchers, this.progress, this.messages, this.pin, this.priceSelling, this.product, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope is cast but create ignores it; the new instance starts at label 0.
        return ((VoucherPurchaseHandler) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Marked before the call, so a resume after suspension lands in case 1 and the
                // purchases are not started twice.
                this.label = 1;
                Object value = VoucherPurchaseHandlerKt.VoucherPurchaseHandler(this.fragment, this.fragment, this.vouchers, this.progress, this.messages, this.pin, this.priceSelling, this.product, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // An exception from the purchase run arrives as a failed result and is rethrown
                // here.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
