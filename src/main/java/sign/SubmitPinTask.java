/*
 * Sends the PIN through SignTask with a request chosen from VerifyMethodRepository.mode, and
 * treats any reply carrying a token as a sign-in. signIn stores the token and user in the session
 * and resets the verify state before raising loginState; VerifyCodeTask reuses it for its
 * remember-PIN shortcut. Failures show in the loading sheet.
 */
package sign;

import com.google.gson.JsonObject;

import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import lambdas.SharedViewModel;
import retrofit2.Response;

/**
 * Sends the entered PIN: mode "sign" logs in (auth/login), "confirm" finishes the sign-up
 * (auth/register-pin), "reset" sets the new PIN with the verified code (auth/verify-pin). Every
 * success signs the user in.
 */
public final class SubmitPinTask extends SignTask {
    public final SignPinFragment fragment;
    public final ApplicationClient client;
    public final String pin;
    public final String phone;

    public SubmitPinTask(SignPinFragment fragment, ApplicationClient client, String pin, String phone, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
        this.client = client;
        this.pin = pin;
        this.phone = phone;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SubmitPinTask(this.fragment, this.client, this.pin, this.phone, continuation);
    }

    @Override
    final Function2 request() {
        VerifyMethodRepository viewModel = this.fragment.getViewModel();
        if ("confirm".equals(viewModel.mode)) {
            // Name and referral come from the client kept since sign-up; with no client or user
            // the name is null, and a missing referral is sent as an empty string.
            UserClient user = this.client != null ? this.client.getUserInfo() : null;
            String fullName = user != null ? user.getUsername() : null;
            String referral = user != null && user.getReferral() != null ? user.getReferral() : "";
            return new SignPinRegisterRequest(this.fragment, fullName, this.phone, referral, this.pin, null);
        }
        // Both reset modes send the code VerifyCodeTask stored; any other mode, including "sign"
        // and "offline-state", falls through to a plain login.
        if ("reset".equals(viewModel.mode) || "reset-confirm".equals(viewModel.mode)) {
            return new SignPinSubmitRequest(this.fragment, this.phone, viewModel.code, this.pin, null);
        }
        return new SignPinLoginRequest(this.fragment, this.phone, this.pin, null);
    }

    @Override
    final void onResponse(Response<JsonObject> response) {
        // A reply that is not ok and an ok reply without a token both end in onFailure with the
        // reply's message.
        String token = SignResponses.ok(response) ? SignResponses.token(response) : null;
        if (token == null) {
            onFailure(SignResponses.message(response));
            return;
        }
        // The sheet is dismissed first because signIn ends by firing loginState, which can move
        // the user off this screen.
        SignTask.hide(this.fragment.loadingSheet);
        signIn(this.fragment.getSharedViewModel(), this.fragment.getViewModel(), token, SignResponses.user(response));
    }

    @Override
    final void onFailure(String message) {
        SignTask.showFailure(this.fragment.loadingSheet, this.fragment.requireActivity(), message);
    }

    /** Keeps the token and account in the session and sets loginState, which makes OnboardActivity save the token and open the main menu. */
    static void signIn(SharedViewModel session, VerifyMethodRepository viewModel, String token, String userJson) {
        // Token and user are stored before loginState is set, since setValue notifies active
        // observers right away and they need both; pin, code and both modes return to the sign-in
        // defaults.
        session.token = token;
        session.setUserInfo(userJson);
        viewModel.pin = null;
        viewModel.code = null;
        viewModel.mode = "sign";
        viewModel.type = "sign";
        session.loginState.setValue(Boolean.TRUE);
    }
}
