/*
 * Checks a phone number and code through verifyCode, as a coroutine body bound to the
 * verify-method fragment. The constructor takes phone then code, and create repeats that order for
 * each new instance. invoke runs create and then invokeSuspend with Unit. invokeSuspend builds the
 * auth service from the view model's base URL, sends phone_number and code, and returns what
 * Calls.execute gives.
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

public final class SignVerifyCodeRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final SignVerifyMethodFragment fragment;
    public final String phone;

    public SignVerifyCodeRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        // Sent under the code key; a null code becomes JSON null.
        this.code = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignVerifyCodeRequest(this.fragment, this.phone, this.code, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyCodeRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws if the resume value holds a failure, before any request is built.
        ResultKt.throwOnFailure(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is detached when this runs,
        // and then no request is sent.
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.requireContext(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        requestParams.addProperty("code", this.code);
        return Calls.execute(authApi.verifyCode(requestParams));
    }
}
