package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;

/**
 * Logs in with phone number and PIN, with no one-time code.
 */
public final class SignPinLoginRequest extends i5.g implements o5.p_2 {
    public final SignPinFragment fragment;
    public final String phone;
    public final String pin;

    public SignPinLoginRequest(SignPinFragment signPinFragment, String str, String str2, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signPinFragment;
        this.phone = str;
        this.pin = str2;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignPinLoginRequest(this.fragment, this.phone, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignPinLoginRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignPinFragment signPinFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signPinFragment.K(), signPinFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        requestParams.g("pin", this.pin);
        // Returns the parsed response; any failure from d() propagates to the caller of the
        // coroutine.
        return authApi.loginWithPin(requestParams).d();
    }
}
