/*
 * Implements one TextWatcher whose kind, fixed at construction, picks both how target is cast and
 * what each edit does. Kinds 0, 1 and 2 and the default branch cancel and restart a timer, so its
 * countdown starts over on every keystroke. Kind 3 signals a Function1 with true once any text is
 * present, and kind 4 writes a changed phone number back into the sign-in view model. Only
 * afterTextChanged does real work; the other two callbacks at most null-check their text, and only
 * for kinds 0 and 3.
 */
package app.click;

import sign.VerifyMethodRepository;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;

import app.transfer.TransferFilter;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.view.sign.SignInFragment;
import id.lanmerio.whitelabel.view.transfer.TransferHistoryFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PinTextWatcher implements TextWatcher {
    /**
     * Selects the branch in each callback; any value outside 0 to 4 takes the transfer-history
     * branch.
     */
    public final int kind;
    /**
     * Cast according to kind: ActionCallback for 0 and 1, ResendTimerOwner for 2, Function1 for 3,
     * SignInFragment for 4, TransferHistoryFragment otherwise. A mismatched pair throws
     * ClassCastException on the first edit.
     */
    public final Object target;

    public PinTextWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(editable, "editable");
                // Cancelling before starting means the timer never finishes while edits keep
                // arriving faster than its duration: each keystroke pushes the end back.
                ActionCallback actionCallback = (ActionCallback) this.target;
                ((DelayedActionTimer) actionCallback.webView).cancel();
                ((DelayedActionTimer) actionCallback.webView).start();
                return;
            case 1:
                // Same as kind 0 but without the editable null check.
                ActionCallback actionCallback2 = (ActionCallback) this.target;
                ((DelayedActionTimer) actionCallback2.webView).cancel();
                ((DelayedActionTimer) actionCallback2.webView).start();
                return;
            case 2:
                ResendTimerOwner resendTimerOwner = (ResendTimerOwner) this.target;
                resendTimerOwner.timer.cancel();
                resendTimerOwner.timer.start();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(editable, "editable");
                // Empty text sends nothing, so the callback never receives false from this
                // watcher.
                if (editable.toString().length() > 0) {
                    Boolean bool = Boolean.TRUE;
                    ((kotlin.jvm.functions.Function1) this.target).invoke(bool);
                    return;
                }
                return;
            case 4:
                SignInFragment signInFragment = (SignInFragment) this.target;
                ApplicationClient applicationClient = signInFragment.getViewModel().getApplicationClient().getValue();
                UserClient userInfo = applicationClient != null ? applicationClient.getUserInfo() : null;
                // For example, stored number "0812" and field "08123" differ, so the update runs,
                // while re-entering "0812" matches and returns without posting. A null editable
                // compares as the text "null".
                boolean unchanged = Intrinsics.areEqual(userInfo != null ? userInfo.getPhoneNumber() : null, String.valueOf(editable));
                if (!unchanged) {
                    ((VerifyMethodRepository) signInFragment.viewModel.getValue()).source = "sign";
                    UserClient userInfo2 = applicationClient != null ? applicationClient.getUserInfo() : null;
                    if (userInfo2 != null) {
                        // A null applicationClient still reaches updateClient, which posts
                        // null.
                        userInfo2.setPhoneNumber(String.valueOf(editable));
                    }
                    // The phone is written into the existing userInfo object, and that same
                    // ApplicationClient instance is passed to updateClient.
                    if (applicationClient != null) {
                        applicationClient.setResetState(Boolean.FALSE);
                    }
                    signInFragment.getViewModel().updateClient(applicationClient);
                    return;
                }
                return;
            default:
                TransferHistoryFragment transferHistoryFragment = (TransferHistoryFragment) this.target;
                TransferFilter filter = transferHistoryFragment.getViewModel();
                // The query is stored on every keystroke, while the restarted countdown finishes
                // only after typing pauses.
                filter.query = String.valueOf(editable);
                CountDownTimer countDownTimer = transferHistoryFragment.scrollListener;
                countDownTimer.cancel();
                countDownTimer.start();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "arg0");
                return;
            case 1:
            case 2:
                return;
            case 3:
                Intrinsics.checkNotNullParameter(charSequence, "arg0");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(charSequence, "arg0");
                return;
            case 1:
            case 2:
                return;
            case 3:
                Intrinsics.checkNotNullParameter(charSequence, "arg0");
                return;
            default:
                return;
        }
    }
}
