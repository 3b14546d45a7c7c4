/*
 * Runs showDepositSheet for one selector and fragment manager as a single-step coroutine. create
 * builds a fresh instance that carries the same selector and fragment manager and is bound to the
 * given completion. invoke starts that instance with Unit. invokeSuspend makes the one call and
 * passes itself as the continuation, so a suspended call comes back into this same method.
 */
package app.deposit;

import androidx.fragment.app.FragmentManager;

import id.lanmerio.whitelabel.component.CpPrabayarSelector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body (ActionClickListener case 0, keyboard open) that hides the keyboard and then shows
 * the selector's sheet: DepositSheetCoroutine.kt showDepositSheet.
 */
public final class DepositSheetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CpPrabayarSelector selector;
    public final FragmentManager fragmentManager;
    /**
     * 0 means showDepositSheet has not been called yet. 1 means it has, so a resume after
     * suspension skips the call and ends the coroutine with Unit.
     */
    public int label;

    public DepositSheetCoroutine(CpPrabayarSelector selector, FragmentManager fragmentManager, Continuation continuation) {
        super(2, continuation);
        this.selector = selector;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DepositSheetCoroutine(this.selector, this.fragmentManager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DepositSheetCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // When showDepositSheet finished with an exception, the resume result carries it, and it
        // is rethrown here rather than completing normally.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            // The label is advanced before the call because a suspension returns right away. The
            // later resume must then find label 1 and not start the sheet twice.
            this.label = 1;
            Object state = DepositSheetCoroutineKt.showDepositSheet(this.selector, this.fragmentManager, this);
            // The suspended marker is handed up so the caller waits; any other return means the
            // call completed in place.
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return state;
            }
        }
        return Unit.INSTANCE;
    }
}
