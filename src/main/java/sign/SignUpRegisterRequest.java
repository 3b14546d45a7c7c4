package sign;

import android.support.v4.media.session.a_2;

import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import network.ApiClient;

/**
 * Registers a user without a PIN through a shared service holder instead of ApiFactory.
 */
public final class SignUpRegisterRequest extends i5.g implements o5.p_2 {
    public final SignUpFragment fragment;
    public final String fullName;
    public final String phone;
    public final String referrer;

    public SignUpRegisterRequest(SignUpFragment signUpFragment, String str, String str2, String str3, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signUpFragment;
        this.fullName = str;
        this.phone = str2;
        this.referrer = str3;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignUpRegisterRequest(this.fragment, this.fullName, this.phone, this.referrer, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignUpRegisterRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignUpFragment signUpFragment = this.fragment;
        String baseUrl = signUpFragment.getViewModel().baseUrl;
        // The base URL is written to shared static state before the service is built, so a later
        // read of a_2.a sees the last URL set.
        a_2.a = baseUrl;
        AuthApi authApi = (AuthApi) ApiClient.createService(a_2.a, a_2.b, a_2.c, AuthApi.class, "create(...)");
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("full_name", this.fullName);
        requestParams.g("phone_number", this.phone);
        requestParams.g("referrer_code", this.referrer);
        // The referrer code is sent even if it is empty or null.
        return authApi.registerUser(requestParams).d();
    }
}
