/*
 * Sends a phone number and the id of a chosen VerifyMethod to requestVerifyMethod, as a coroutine
 * body for the verify-method fragment. create copies phone and method into a new instance with the
 * new continuation, and invoke runs it with Unit. invokeSuspend builds the auth service from the
 * view model's base URL and returns Calls.execute's result.
 */
package sign;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.Calls;
import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignVerifyMethodRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VerifyMethod method;
    public final SignVerifyMethodFragment fragment;
    public final String phone;

    public SignVerifyMethodRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, VerifyMethod verifyMethod, Continuation continuation) {
        super(2, continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        // Must be non-null with a non-null id; invokeSuspend dereferences both.
        this.method = verifyMethod;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignVerifyMethodRequest(this.fragment, this.phone, this.method, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyMethodRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        // The service is built on each run from the baseUrl the view model holds then;
        // requireContext throws if the fragment is detached.
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.requireContext(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        // The id goes out as text via toString(); a null method or id throws NullPointerException
        // before any request is sent.
        requestParams.addProperty("sender_id", this.method.getId().toString());
        return Calls.execute(authApi.requestVerifyMethod(requestParams));
    }
}
