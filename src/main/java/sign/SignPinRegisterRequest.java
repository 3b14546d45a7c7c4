package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;

/**
 * Registers a new account and sets its PIN in one request.
 */
public final class SignPinRegisterRequest extends i5.g implements o5.p_2 {
    public final SignPinFragment fragment;
    public final String fullName;
    public final String phone;
    public final String pin;
    public final String referrer;

    public SignPinRegisterRequest(SignPinFragment signPinFragment, String str, String str2, String str3, String str4, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signPinFragment;
        this.fullName = str;
        this.phone = str2;
        this.referrer = str3;
        // The constructor takes full name, phone, referrer, then pin; callers must keep this
        // order.
        this.pin = str4;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignPinRegisterRequest(this.fragment, this.fullName, this.phone, this.referrer, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignPinRegisterRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignPinFragment signPinFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signPinFragment.K(), signPinFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("full_name", this.fullName);
        requestParams.g("phone_number", this.phone);
        requestParams.g("referrer_code", this.referrer);
        requestParams.g("pin", this.pin);
        // The same PIN is sent as its own confirmation, so the server check always matches.
        requestParams.g("pin_confirmation", this.pin);
        return authApi.registerWithPin(requestParams).d();
    }
}
