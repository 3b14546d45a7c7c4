/*
 * Handles the two buttons of the sign-in screen in one listener, with the kind field picking the
 * action. Kind 0 moves to the sign-up destination. Any other kind reads the phone number from the
 * user info in the view model's client. One fixed number jumps straight to the PIN destination;
 * any other number shows the fragment's loading sheet and launches a SignInRequestTask coroutine
 * in the fragment's lifecycle scope with that number.
 */
package sign;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.click.StatusDialogFragment;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.view.sign.SignInFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SignInClickListener implements View.OnClickListener {
    /**
     * 0 selects sign-up navigation; every other value selects the sign-in path.
     */
    public final int kind;
    public final SignInFragment fragment;

    public SignInClickListener(SignInFragment signInFragment, int i) {
        this.kind = i;
        this.fragment = signInFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String phoneNumber;
        switch (this.kind) {
            case 0:
                SignInFragment signInFragment = this.fragment;
                // A null argument bundle means the sign-up destination receives no arguments.
                NavHostFragment.findNavController(signInFragment).navigate(R.id.signUp, null);
                return;
            default:
                SignInFragment signInFragment2 = this.fragment;
                ApplicationClient applicationClient = signInFragment2.getViewModel().getClient().getValue();
                UserClient userInfo;
                // With no client or no user info, phoneNumber stays null; null fails the
                // fixed-number check, so it can still reach the request task when the sheet check
                // passes.
                if (applicationClient != null && (userInfo = applicationClient.getUserInfo()) != null) {
                    phoneNumber = userInfo.getPhoneNumber();
                } else {
                    phoneNumber = null;
                }
                // This fixed number goes straight to the PIN screen without requesting a code
                if (Intrinsics.areEqual(phoneNumber, "08900913")) {
                    NavHostFragment.findNavController(signInFragment2).navigate(R.id.signInPin, null);
                } else {
                    // The request runs only when the loading sheet exists and isAdded() is false,
                    // so a repeated tap while it is showing starts no second request.
                    StatusDialogFragment statusDialogFragment = signInFragment2.loadingSheet;
                    if (statusDialogFragment != null && !statusDialogFragment.isAdded()) {
                        // loadingSheet is a mutable field of the fragment, so each use reads it
                        // again and re-checks it for null.
                        StatusDialogFragment statusDialogFragment2 = signInFragment2.loadingSheet;
                        if (statusDialogFragment2 != null) {
                            // The loading state is applied before show() attaches the sheet.
                            statusDialogFragment2.showLoading();
                        }
                        StatusDialogFragment statusDialogFragment3 = signInFragment2.loadingSheet;
                        if (statusDialogFragment3 != null) {
                            // The sheet goes on the activity's fragment manager under the tag
                            // sheet_loading, not on the fragment's child manager.
                            statusDialogFragment3.show(signInFragment2.requireActivity().getSupportFragmentManager(), "sheet_loading");
                        }
                        // launch returns at once, so onClick does not wait for the request; the
                        // lifecycle scope cancels the task when the fragment's lifecycle is
                        // destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(signInFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignInRequestTask(signInFragment2, phoneNumber, null));
                    }
                }
                return;
        }
    }
}
