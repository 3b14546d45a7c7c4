package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

/**
 * Verifies the PIN and code and asks the server to remember this device.
 */
public final class SignVerifyRememberRequest extends i5.g implements o5.p_2 {
    public final String code;
    public final SignVerifyMethodFragment fragment;
    public final String phone;
    public final String pin;

    /**
     * The argument order is phone, pin, code, which differs from SignVerifyPinCodeRequest.
     */
    public SignVerifyRememberRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, String str3, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        this.pin = str2;
        this.code = str3;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignVerifyRememberRequest(this.fragment, this.phone, this.pin, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyRememberRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.K(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        requestParams.g("pin", this.pin);
        requestParams.g("code", this.code);
        // Sent as a boolean value, not as text
        requestParams.H.put("remember_me", new t4.s_2(Boolean.TRUE));
        return authApi.verifyRemember(requestParams).d();
    }
}
