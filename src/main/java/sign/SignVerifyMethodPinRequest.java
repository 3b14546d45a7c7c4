package sign;

import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

/**
 * Requests verification through the chosen sender, authenticated with the PIN.
 */
public final class SignVerifyMethodPinRequest extends i5.g implements o5.p_2 {
    public final VerifyMethod method;
    public final SignVerifyMethodFragment fragment;
    public final String phone;
    public final String pin;

    /**
     * The argument order is phone, pin, then method.
     */
    public SignVerifyMethodPinRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, VerifyMethod verifyMethod, g5.d_2 continuation) {
        super(continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        this.pin = str2;
        this.method = verifyMethod;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new SignVerifyMethodPinRequest(this.fragment, this.phone, this.pin, this.method, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyMethodPinRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.K(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("phone_number", this.phone);
        requestParams.g("pin", this.pin);
        // The sender id is converted to text in the same way as in SignVerifyMethodRequest.
        requestParams.g("sender_id", this.method.getId().toString());
        return authApi.verifyMethodWithPin(requestParams).d();
    }
}
