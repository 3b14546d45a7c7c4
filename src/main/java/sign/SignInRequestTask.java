/*
 * Sign-in step for a typed phone number. request() supplies the SignInPhoneRequest, and onResponse
 * and onFailure handle its outcome. On a good reply, the code channels go into the fragment's
 * VerifyMethodRepository, the loading sheet is hidden, and navigation moves to the verify-method
 * screen.
 */
package sign;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.view.sign.SignInFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.navigation.fragment.NavHostFragment;
import retrofit2.Response;

/** Sign-in "Masuk": asks for the code channels of the typed phone number, then opens the code screen. */
public final class SignInRequestTask extends SignTask {
    public final SignInFragment fragment;
    public final String phone;

    public SignInRequestTask(SignInFragment fragment, String phone, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps fragment and phone, so every run of the task asks for the same number.
        return new SignInRequestTask(this.fragment, this.phone, continuation);
    }

    @Override
    final Function2 request() {
        return new SignInPhoneRequest(this.fragment, this.phone, null);
    }

    @Override
    final void onResponse(Response<JsonObject> response) {
        ArrayList methods = SignResponses.methods(response);
        // methods is null only when the reply is not ok; an ok reply without a data array gives an
        // empty list and still navigates.
        if (methods == null) {
            onFailure(SignResponses.message(response));
            return;
        }
        VerifyMethodRepository viewModel = this.fragment.getViewModel();
        // All three are set to "sign" and pin and code are cleared, so the verify screen starts
        // this flow without values held from an earlier one.
        viewModel.source = "sign";
        viewModel.type = "sign";
        viewModel.mode = "sign";
        viewModel.pin = null;
        viewModel.code = null;
        viewModel.showMethods(methods);
        // Hidden before navigating so the sheet does not stay over the code screen.
        SignTask.hide(this.fragment.loadingSheet);
        NavHostFragment.findNavController(this.fragment).navigate(R.id.signVerifyMethodFragment, null);
    }

    @Override
    final void onFailure(String message) {
        SignTask.showFailure(this.fragment.loadingSheet, this.fragment.requireActivity(), message);
    }
}
