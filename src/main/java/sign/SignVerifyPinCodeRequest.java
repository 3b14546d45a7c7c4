package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

/**
 * Verifies a code together with the PIN on the verify-method screen.
 */
public final class SignVerifyPinCodeRequest extends i5.g implements o5.p_2 {
    public final String code;
    public final SignVerifyMethodFragment fragment;
    public final String phone;
    public final String pin;

    /**
     * The constructor argument order is phone, code, pin.
     */
    public SignVerifyPinCodeRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, String str3, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        this.code = str2;
        this.pin = str3;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignVerifyPinCodeRequest(this.fragment, this.phone, this.code, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyPinCodeRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.K(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        requestParams.g("code", this.code);
        requestParams.g("pin", this.pin);
        // Uses the same verifyPin endpoint as SignPinSubmitRequest.
        return authApi.verifyPin(requestParams).d();
    }
}
