/*
 * Wraps the Kotlin suspend function so Java can hand it to a coroutine builder. invoke creates a
 * fresh instance bound to the caller's continuation and starts it. invokeSuspend calls the
 * function once, passing itself as the continuation so that a suspension resumes here, and label
 * records whether that call has been made.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function PurchaseRequestCoroutine of
 * PurchaseRequestCoroutine.kt: loads one transaction ("prabayar" or "pascabayar") for the detail
 * screen.
 */
public final class PurchaseRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailPurchaseFragment fragment;
    public final String type;
    public final String authorization;
    public final Number id;
    /**
     * 0 before the call and 1 once it has been made; the coroutine machinery resumes invokeSuspend
     * with the call's result.
     */
    private int label;

    public PurchaseRequestCoroutine(DetailPurchaseFragment fragment, String type, String authorization, Number id, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.type = type;
        this.authorization = authorization;
        this.id = id;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PurchaseRequestCoroutine(this.fragment, this.type, this.authorization, this.id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PurchaseRequestCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension takes case 1 instead of
                // calling the function again.
                this.label = 1;
                Object value = PurchaseRequestCoroutineKt.PurchaseRequestCoroutine(this.fragment, this.type, this.authorization, this.id, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Rethrows a failure the suspend function resumed with; otherwise the coroutine
                // completes with Unit.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
