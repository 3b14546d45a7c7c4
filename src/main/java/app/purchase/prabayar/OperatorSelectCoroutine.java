/*
 * Lets Java start the operator-selection step as a coroutine, carrying the chosen Operator and the
 * prabayar fragment into one suspend call. create copies the two values to a new instance, invoke
 * starts it, and invokeSuspend calls once and either suspends or returns Unit.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function OperatorSelectCoroutine of
 * OperatorSelectCoroutine.kt: opens the Omni page or loads the chosen operator's products.
 */
public final class OperatorSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Operator operator;
    public final PurchasePrabayarFragment fragment;
    private int label;

    /**
     * Only two values are captured. The scope later passed to invoke is not stored.
     */
    public OperatorSelectCoroutine(Operator operator, PurchasePrabayarFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.operator = operator;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OperatorSelectCoroutine(this.operator, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((OperatorSelectCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // The fragment is passed twice, in the first position and again in the third, with
                // the operator between them and this object as the continuation.
                Object value = OperatorSelectCoroutineKt.OperatorSelectCoroutine(this.fragment, this.operator, this.fragment, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
