package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

/**
 * Verifies only the received code for the phone, with no PIN.
 */
public final class SignVerifyCodeRequest extends i5.g implements o5.p_2 {
    public final String code;
    public final SignVerifyMethodFragment fragment;
    public final String phone;

    public SignVerifyCodeRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        this.code = str2;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignVerifyCodeRequest(this.fragment, this.phone, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyCodeRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.K(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        requestParams.g("code", this.code);
        // The response from verifyCode is returned to the launching coroutine as it is.
        return authApi.verifyCode(requestParams).d();
    }
}
