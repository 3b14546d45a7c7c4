/*
 * Starts the postpaid payment from Java. The fragment and the entered PIN are stored in final
 * fields and passed to one suspend function. Because create makes a new instance for each start, a
 * payment coroutine always begins at label 0 and makes the call exactly once per launch.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function PascabayarFetchJob of
 * PascabayarFetchJob.kt: pays the inquired postpaid bill with the PIN.
 */
public final class PascabayarFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePascabayarFragment fragment;
    /**
     * Kept in a field for the life of the coroutine object, because the call needs it when
     * invokeSuspend runs.
     */
    public final String pin;
    private int label;

    public PascabayarFetchJob(PurchasePascabayarFragment fragment, String pin, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.pin = pin;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PascabayarFetchJob(this.fragment, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PascabayarFetchJob) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object value = PascabayarFetchJobKt.PascabayarFetchJob(this.fragment, this.pin, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Rethrows a failure delivered on resume. The payment's own errors are reported
                // inside the suspend function before it returns.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
