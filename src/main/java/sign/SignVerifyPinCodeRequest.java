/*
 * Sends a phone number, code and PIN to verifyPin from the verify-method fragment, as a coroutine
 * body. The keys and endpoint are the same as in SignPinSubmitRequest, but this class is bound to
 * a different fragment type. create keeps the phone, code, pin order for each new instance, invoke
 * runs it with Unit, and invokeSuspend returns Calls.execute's result.
 */
package sign;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.Calls;
import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignVerifyPinCodeRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final SignVerifyMethodFragment fragment;
    public final String phone;
    public final String pin;

    public SignVerifyPinCodeRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        // The second string is the code and the third the PIN; swapping them would send the PIN
        // under code.
        this.code = str2;
        this.pin = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignVerifyPinCodeRequest(this.fragment, this.phone, this.code, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyPinCodeRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        // Built from the view model's current base URL on each run; requireContext throws if the
        // fragment is detached.
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.requireContext(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        requestParams.addProperty("code", this.code);
        requestParams.addProperty("pin", this.pin);
        // Whatever Calls.execute throws leaves invokeSuspend unchanged and fails the coroutine.
        return Calls.execute(authApi.verifyPin(requestParams));
    }
}
