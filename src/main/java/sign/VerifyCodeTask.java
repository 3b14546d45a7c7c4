/*
 * Verifies the entered code through SignTask and decides where the flow goes next. An ok reply
 * stops the resend countdown and syncs the push token. It then either signs in at once when the
 * reply carries a token, or stores the code and mode and opens the PIN screen. A failed request or
 * reply clears the code boxes and shows the error in the loading sheet.
 */
package sign;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.navigation.fragment.NavHostFragment;
import retrofit2.Response;

/**
 * Checks the six-digit code. A known PIN in sign mode signs in at once (auth/verify-remember);
 * otherwise the code is kept and the PIN screen opens: "reset-confirm" after a forgotten PIN,
 * "confirm" after sign-up, "sign" after sign-in.
 */
public final class VerifyCodeTask extends SignTask {
    public final SignVerifyMethodFragment fragment;
    public final String phone;
    public final String code;

    public VerifyCodeTask(SignVerifyMethodFragment fragment, String phone, String code, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new VerifyCodeTask(this.fragment, this.phone, this.code, continuation);
    }

    @Override
    final Function2 request() {
        VerifyMethodRepository viewModel = this.fragment.getViewModel();
        // The remember request is used only when a PIN is already held and the mode is "sign";
        // every other case sends the bare code.
        if (viewModel.pin != null && "sign".equals(viewModel.mode)) {
            return new SignVerifyRememberRequest(this.fragment, this.phone, viewModel.pin, this.code, null);
        }
        return new SignVerifyCodeRequest(this.fragment, this.phone, this.code, null);
    }

    @Override
    final void onResponse(Response<JsonObject> response) {
        if (!SignResponses.ok(response)) {
            onFailure(SignResponses.message(response));
            return;
        }
        SignTask.hide(this.fragment.loadingSheet);
        VerifyMethodRepository viewModel = this.fragment.getViewModel();
        // Cancelling stops further ticks from rewriting the resend label after leaving the screen.
        if (viewModel.resendTimer != null) {
            viewModel.resendTimer.cancel();
            viewModel.resendTimer = null;
        }
        SignVerifyMethodFragment.syncPushToken(this.fragment);
        String token = SignResponses.token(response);
        // Any token signs in, whichever request produced it, skipping the PIN screen.
        if (token != null) {
            SubmitPinTask.signIn(this.fragment.getSharedViewModel(), viewModel, token, SignResponses.user(response));
            return;
        }
        ApplicationClient client = viewModel.getClient().getValue();
        String next;
        // Reset state wins over source: a client in reset state after sign-up still yields
        // "reset-confirm"; only without it does "signup" give "confirm", and anything else gives
        // "sign".
        if (client != null && client.getResetState()) {
            next = "reset-confirm";
        } else if ("signup".equals(viewModel.source)) {
            next = "confirm";
        } else {
            next = "sign";
        }
        // SubmitPinTask sends this stored code in the reset modes; pin is cleared so later code
        // steps do not take the remember path.
        viewModel.code = this.code;
        viewModel.pin = null;
        viewModel.type = next;
        viewModel.mode = next;
        NavHostFragment.findNavController(this.fragment).navigate(R.id.signPinFragment, null);
    }

    @Override
    final void onFailure(String message) {
        SignVerifyMethodFragment.clearOtpFields(this.fragment);
        SignTask.showFailure(this.fragment.loadingSheet, this.fragment.requireActivity(), message);
    }
}
