/*
 * Bridges the postpaid bill inquiry to Java as a coroutine body that holds four inputs: the
 * fragment, an authorization string, the number field and the selected Pascabayar product. All
 * four reach the suspend call unchanged. create duplicates them for each launch, and invokeSuspend
 * uses label to separate the first entry, which makes the call, from the resume after suspension,
 * which only checks the outcome.
 */
package app.purchase.prabayar;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function PascabayarInquiry of
 * PascabayarInquiry.kt: the postpaid bill inquiry with the given authorization, number field and
 * product.
 */
public final class PascabayarInquiry extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePascabayarFragment fragment;
    public final String authorization;
    /**
     * The input widget itself is captured, not the text it held when this object was built.
     */
    public final TextInputEditText numberInput;
    public final Pascabayar pascabayar;
    private int label;

    public PascabayarInquiry(PurchasePascabayarFragment fragment, String authorization, TextInputEditText numberInput, Pascabayar pascabayar, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.authorization = authorization;
        this.numberInput = numberInput;
        this.pascabayar = pascabayar;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PascabayarInquiry(this.fragment, this.authorization, this.numberInput, this.pascabayar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PascabayarInquiry) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // Argument order follows the Kotlin function: fragment, authorization, number
                // field, product, then this object as the continuation.
                Object value = PascabayarInquiryKt.PascabayarInquiry(this.fragment, this.authorization, this.numberInput, this.pascabayar, this);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            // No shown code sets label to anything other than 0 or 1, so a start through invoke
            // does not reach this branch.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
