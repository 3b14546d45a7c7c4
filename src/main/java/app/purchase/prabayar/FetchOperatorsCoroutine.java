/*
 * Wraps one suspend call in a state machine that Java code can start as a coroutine. The
 * constructor stores the three arguments, create copies them into a fresh instance tied to a new
 * continuation, invoke runs that instance from the start, and invokeSuspend makes the call and
 * finishes either at once or when the suspended call resumes it.
 */
package app.purchase.prabayar;

import com.google.gson.JsonObject;

import lambdas.SharedViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body (for launch from Java) running the suspend function FetchOperatorsCoroutine of
 * FetchOperatorsCoroutine.kt: loads the operators of a prepaid category.
 */
public final class FetchOperatorsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseViewModel viewModel;
    public final SharedViewModel sharedViewModel;
    public final JsonObject requestBody;
    /**
     * State of the machine: 0 before the call, 1 once the call has been made. It starts at 0
     * because each run comes from a new instance made by create.
     */
    private int label;

    public FetchOperatorsCoroutine(PurchaseViewModel viewModel, SharedViewModel sharedViewModel, JsonObject requestBody, Continuation continuation) {
        // Arity 2 matches Function2, which takes the scope and the continuation. The continuation
        // given here receives the coroutine's final result.
        super(2, continuation);
        this.viewModel = viewModel;
        this.sharedViewModel = sharedViewModel;
        this.requestBody = requestBody;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchOperatorsCoroutine(this.viewModel, this.sharedViewModel, this.requestBody, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchOperatorsCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object value = FetchOperatorsCoroutineKt.FetchOperatorsCoroutine(this.viewModel, this.sharedViewModel, this.requestBody, this);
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
