/*
 * Asks for a code for a phone number on behalf of the sign-up fragment, as a Kotlin suspend
 * lambda. create carries the fragment and number into a fresh instance, and invoke runs that
 * instance with Unit. invokeSuspend builds the auth service from the view model's base URL, sends
 * phone_number to requestCode and returns Calls.execute's result. The body it sends is the same as
 * the one in SignUpPhoneRequest and SignInPhoneRequest.
 */
package sign;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.Calls;
import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignUpCodeRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignUpFragment fragment;
    public final String phone;

    public SignUpCodeRequest(SignUpFragment signUpFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = signUpFragment;
        // Sent unchanged under phone_number; a null number becomes JSON null.
        this.phone = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignUpCodeRequest(this.fragment, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignUpCodeRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws before any request is built if the resume value holds a failure.
        ResultKt.throwOnFailure(obj);
        SignUpFragment signUpFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is detached when the body
        // runs.
        AuthApi authApi = ApiFactory.create(signUpFragment.requireContext(), signUpFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        // Waits for the result through execute(); the caller must run this off the main thread.
        return Calls.execute(authApi.requestCode(requestParams));
    }
}
