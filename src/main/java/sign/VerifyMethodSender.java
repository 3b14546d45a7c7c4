/*
 * Sends the code to the picked channel through SignTask, with a PIN-carrying request when a PIN is
 * known in sign mode. On an ok reply it swaps the shimmer for the code group, starts the resend
 * countdown and focuses the first box. On failure it hides the shimmer, re-shows the kept channel
 * list and shows the error.
 */
package sign;

import android.view.View;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import retrofit2.Response;

/** The user picked a code channel: asks the server to send the code there, then shows the six code boxes and the resend countdown. */
public final class VerifyMethodSender extends SignTask {
    public final SignVerifyMethodFragment fragment;
    public final View view;
    public final String phone;
    public final VerifyMethod method;

    public VerifyMethodSender(SignVerifyMethodFragment fragment, View view, String phone, VerifyMethod method, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.view = view;
        this.phone = phone;
        this.method = method;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // invoke runs this copy, so the view and method must be carried over.
        return new VerifyMethodSender(this.fragment, this.view, this.phone, this.method, continuation);
    }

    @Override
    final Function2 request() {
        VerifyMethodRepository viewModel = this.fragment.getViewModel();
        if (viewModel.pin != null && "sign".equals(viewModel.mode)) {
            return new SignVerifyMethodPinRequest(this.fragment, this.phone, viewModel.pin, this.method, null);
        }
        return new SignVerifyMethodRequest(this.fragment, this.phone, this.method, null);
    }

    @Override
    final void onResponse(Response<JsonObject> response) {
        if (!SignResponses.ok(response)) {
            onFailure(SignResponses.message(response));
            return;
        }
        // Each view is null-checked, so a missing view is skipped rather than failing the reply.
        if (this.fragment.shimmerLayout != null) {
            this.fragment.shimmerLayout.setVisibility(View.GONE);
        }
        if (this.fragment.signConfirmGroup != null) {
            this.fragment.signConfirmGroup.setVisibility(View.VISIBLE);
        }
        SignVerifyMethodFragment.startResendTimer(this.fragment, this.view);
        if (this.fragment.otpDigit1 != null) {
            this.fragment.otpDigit1.requestFocus();
        }
    }

    @Override
    final void onFailure(String message) {
        if (this.fragment.shimmerLayout != null) {
            this.fragment.shimmerLayout.setVisibility(View.GONE);
        }
        VerifyMethodRepository viewModel = this.fragment.getViewModel();
        // A fresh copy of methods is set so observers get a new list and the channels reappear for
        // another pick; methods itself stays the list to restore next time.
        viewModel.verifyMethods.setValue(new ArrayList(viewModel.methods));
        SignVerifyMethodFragment.showError(this.fragment, message);
    }
}
