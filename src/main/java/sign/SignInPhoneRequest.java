package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignInFragment;

/**
 * Coroutine body that asks the server to send a sign-in code to the given phone number.
 */
public final class SignInPhoneRequest extends i5.g implements o5.p_2 {
    public final SignInFragment fragment;
    public final String phone;

    public SignInPhoneRequest(SignInFragment signInFragment, String str, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signInFragment;
        this.phone = str;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        // Each run gets a fresh instance bound to the new continuation, keeping fragment and phone
        // unchanged.
        return new SignInPhoneRequest(this.fragment, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignInPhoneRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignInFragment signInFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signInFragment.K(), signInFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        // Blocks on d() for the call result; this is why the body must run off the main thread.
        return authApi.requestCode(requestParams).d();
    }
}
