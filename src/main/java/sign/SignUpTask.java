/*
 * Runs the sign-up request chain through SignTask: registration and then the code-channel request
 * happen in one IO block, and the reply of whichever step ran last comes back to onResponse. A
 * reply with a channel list primes the shared VerifyMethodRepository for the sign-up confirm flow
 * and moves to the code screen. Any other outcome lands in onFailure, which shows the error in the
 * loading sheet.
 */
package sign;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.navigation.fragment.NavHostFragment;
import retrofit2.Response;

/** Sign-up "Daftar": registers the pending account (auth/register), asks for its code channels (auth/request-code), then opens the code screen. */
public final class SignUpTask extends SignTask {
    public final SignUpFragment fragment;
    public final String fullName;
    public final String phone;
    public final String referrer;

    public SignUpTask(SignUpFragment fragment, String fullName, String phone, String referrer, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.fullName = fullName;
        this.phone = phone;
        this.referrer = referrer;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // invoke runs the copy made here, not this instance, so every field must be passed on or
        // the request would see nulls.
        return new SignUpTask(this.fragment, this.fullName, this.phone, this.referrer, continuation);
    }

    @Override
    final Function2 request() {
        return (Function2) (scope, continuation) -> {
            Response<JsonObject> registered = (Response<JsonObject>) new SignUpRegisterRequest(this.fragment, this.fullName, this.phone, this.referrer, null).invoke(scope, continuation);
            // A failed registration stops the chain and is handed on as is, so onResponse shows
            // its message instead of asking for a code.
            if (!SignResponses.ok(registered)) {
                return registered;
            }
            return new SignUpPhoneRequest(this.fragment, this.phone, null).invoke(scope, continuation);
        };
    }

    @Override
    final void onResponse(Response<JsonObject> response) {
        ArrayList methods = SignResponses.methods(response);
        if (methods == null) {
            onFailure(SignResponses.message(response));
            return;
        }
        // source "signup" is what VerifyCodeTask later reads to choose the confirm PIN step; pin
        // and code are cleared so neither the remember-PIN paths nor a stale code carry over from
        // an earlier attempt.
        VerifyMethodRepository viewModel = this.fragment.getViewModel();
        viewModel.source = "signup";
        viewModel.type = "confirm";
        viewModel.mode = "confirm";
        viewModel.pin = null;
        viewModel.code = null;
        viewModel.showMethods(methods);
        SignTask.hide(this.fragment.loadingSheet);
        NavHostFragment.findNavController(this.fragment).navigate(R.id.signVerifyMethodFragment, null);
    }

    @Override
    final void onFailure(String message) {
        SignTask.showFailure(this.fragment.loadingSheet, this.fragment.requireActivity(), message);
    }
}
