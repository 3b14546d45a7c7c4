package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignUpFragment;

/**
 * Requests a code for the sign-up phone number; the body matches SignUpPhoneRequest.
 */
public final class SignUpCodeRequest extends i5.g implements o5.p_2 {
    public final SignUpFragment fragment;
    public final String phone;

    public SignUpCodeRequest(SignUpFragment signUpFragment, String str, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signUpFragment;
        this.phone = str;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignUpCodeRequest(this.fragment, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignUpCodeRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignUpFragment signUpFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signUpFragment.K(), signUpFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        // Waits for the result through d(); the caller must run this off the main thread.
        return authApi.requestCode(requestParams).d();
    }
}
