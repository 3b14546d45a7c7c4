/*
 * Runs the logout suspend function as a coroutine state machine keyed on label. invoke builds a
 * fresh copy through create and starts it. Label 0 calls logout, and label 1 is the resumed step
 * after logout suspended.
 */
package mainmenu;

import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body of the Account tab's logout: AccountActionsKt.logout. */
public final class AccountActionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountFragment fragment;
    public int label;

    public AccountActionJob(AccountFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AccountActionJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke works on a new instance whose label starts at 0, so the same job object can
        // be launched again.
        return ((AccountActionJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension enters case 1 rather than
                // running logout a second time.
                this.label = 1;
                Object done = AccountActionsKt.logout(this.fragment, this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                return Unit.INSTANCE;
            case 1:
                // On resume, result carries logout's outcome, and a failure inside logout is
                // rethrown here.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            // Any other label means invokeSuspend ran without a started instance.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
