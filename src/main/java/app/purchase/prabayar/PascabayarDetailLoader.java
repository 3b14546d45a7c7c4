/*
 * Carries the prabayar fragment and an authorization string into a single Kotlin suspend call and
 * exposes that call to Java as a two-argument coroutine function. The authorization is captured
 * when the object is built, so the call gets that value even if the session's value changes before
 * the coroutine runs.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function PascabayarDetailLoader of
 * PascabayarDetailLoader.kt: the PLN customer inquiry with the given authorization.
 */
public final class PascabayarDetailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePrabayarFragment fragment;
    public final String authorization;
    private int label;

    public PascabayarDetailLoader(PurchasePrabayarFragment fragment, String authorization, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.authorization = authorization;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured values into the new instance. The obj argument is ignored.
        return new PascabayarDetailLoader(this.fragment, this.authorization, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PascabayarDetailLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // Returning COROUTINE_SUSPENDED hands control back to the dispatcher. The
                // machinery later re-enters at label 1 with the call's outcome.
                Object value = PascabayarDetailLoaderKt.PascabayarDetailLoader(this.fragment, this.authorization, this);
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
