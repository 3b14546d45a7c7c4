/*
 * Sends a phone number, PIN and code plus a remember_me flag to verifyRemember, as a coroutine
 * body for the verify-method fragment. create copies the three strings into a fresh instance in
 * constructor order, and invoke runs it with Unit. invokeSuspend builds the auth service from the
 * view model's base URL and returns Calls.execute's result.
 */
package sign;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.Calls;
import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignVerifyRememberRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final SignVerifyMethodFragment fragment;
    public final String phone;
    public final String pin;

    public SignVerifyRememberRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        // The order is phone, pin, code, unlike SignVerifyPinCodeRequest's phone, code, pin;
        // mixing the two up sends the PIN under code.
        this.pin = str2;
        this.code = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignVerifyRememberRequest(this.fragment, this.phone, this.pin, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyRememberRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is detached when the body
        // runs.
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.requireContext(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        requestParams.addProperty("pin", this.pin);
        // A null pin or code is written as JSON null, not left out.
        requestParams.addProperty("code", this.code);
        // Sent as a boolean value, not as text
        requestParams.addProperty("remember_me", Boolean.TRUE);
        // The flag is always true here; no caller value can turn it off.
        return Calls.execute(authApi.verifyRemember(requestParams));
    }
}
