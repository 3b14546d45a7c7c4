/*
 * Registers a user from the sign-up fragment with full name, phone number and referrer code
 * through registerUser, as a coroutine body. Unlike the other request classes here, it copies the
 * view model's base URL into the static ApiConfig.baseUrl. It then builds the AuthApi through
 * ApiClient.create with ApiConfig's authorization values instead of ApiFactory. create and invoke
 * follow the same pattern as the other request classes, and invokeSuspend returns Calls.execute's
 * result.
 */
package sign;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.Calls;
import app.config.ApiConfig;

import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import network.ApiClient;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignUpRegisterRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignUpFragment fragment;
    public final String fullName;
    public final String phone;
    public final String referrer;

    /**
     * The strings arrive as full name, phone, referrer, and create passes them on in the same
     * order.
     */
    public SignUpRegisterRequest(SignUpFragment signUpFragment, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.fragment = signUpFragment;
        this.fullName = str;
        this.phone = str2;
        this.referrer = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignUpRegisterRequest(this.fragment, this.fullName, this.phone, this.referrer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignUpRegisterRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignUpFragment signUpFragment = this.fragment;
        String baseUrl = signUpFragment.getViewModel().baseUrl;
        // The base URL is written to shared static state before the service is built, so a later
        // read of ApiConfig.baseUrl sees the last URL set.
        ApiConfig.baseUrl = baseUrl;
        // The URL is read back from ApiConfig.baseUrl along with the static authorization and
        // sendAuthorization values, so any change to those statics affects this request.
        AuthApi authApi = ApiClient.create(ApiConfig.baseUrl, ApiConfig.authorization, ApiConfig.sendAuthorization, AuthApi.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("full_name", this.fullName);
        requestParams.addProperty("phone_number", this.phone);
        // A null referrer is sent as JSON null; no PIN is part of this body, unlike
        // SignPinRegisterRequest.
        requestParams.addProperty("referrer_code", this.referrer);
        return Calls.execute(authApi.registerUser(requestParams));
    }
}
