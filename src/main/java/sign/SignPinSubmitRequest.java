package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;

/**
 * Submits phone, received code and chosen PIN together for verification.
 */
public final class SignPinSubmitRequest extends i5.g implements o5.p_2 {
    public final String code;
    public final SignPinFragment fragment;
    public final String phone;
    public final String pin;

    public SignPinSubmitRequest(SignPinFragment signPinFragment, String str, String str2, String str3, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signPinFragment;
        this.phone = str;
        this.code = str2;
        this.pin = str3;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignPinSubmitRequest(this.fragment, this.phone, this.code, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignPinSubmitRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignPinFragment signPinFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signPinFragment.K(), signPinFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        requestParams.g("code", this.code);
        requestParams.g("pin", this.pin);
        // All three fields are required by verifyPin; a null value is passed to g() as it is.
        return authApi.verifyPin(requestParams).d();
    }
}
