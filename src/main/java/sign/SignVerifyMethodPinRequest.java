/*
 * Sends a phone number, a PIN and the id of a chosen VerifyMethod to verifyMethodWithPin, as a
 * coroutine body for the verify-method fragment. create passes phone, pin and method to a fresh
 * instance in constructor order, and invoke runs that instance with Unit. invokeSuspend builds the
 * service from the view model's base URL and returns Calls.execute's result.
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

public final class SignVerifyMethodPinRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VerifyMethod method;
    public final SignVerifyMethodFragment fragment;
    public final String phone;
    public final String pin;

    public SignVerifyMethodPinRequest(SignVerifyMethodFragment signVerifyMethodFragment, String str, String str2, VerifyMethod verifyMethod, Continuation continuation) {
        super(2, continuation);
        this.fragment = signVerifyMethodFragment;
        this.phone = str;
        // The second string is the PIN, sent under the pin key.
        this.pin = str2;
        // Must be non-null with a non-null id, because invokeSuspend calls getId().toString() on
        // it.
        this.method = verifyMethod;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignVerifyMethodPinRequest(this.fragment, this.phone, this.pin, this.method, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignVerifyMethodPinRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignVerifyMethodFragment signVerifyMethodFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signVerifyMethodFragment.requireContext(), signVerifyMethodFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        requestParams.addProperty("pin", this.pin);
        // The id is sent as text through toString(), whatever its type; a null method or id throws
        // NullPointerException before the call is made.
        requestParams.addProperty("sender_id", this.method.getId().toString());
        return Calls.execute(authApi.verifyMethodWithPin(requestParams));
    }
}
