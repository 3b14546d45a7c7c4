/*
 * Logs in with a phone number and PIN through loginWithPin, as a Kotlin suspend lambda bound to
 * the PIN fragment. create copies the fragment, phone and pin into a new instance for each start.
 * invoke runs create and then invokeSuspend with Unit. invokeSuspend builds the auth service from
 * the view model's base URL, sends both values as JSON and returns the Calls.execute result in one
 * pass, with no suspension point.
 */
package sign;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.Calls;
import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignPinFragment;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignPinLoginRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignPinFragment fragment;
    public final String phone;
    public final String pin;

    public SignPinLoginRequest(SignPinFragment signPinFragment, String str, String str2, Continuation continuation) {
        // Arity 2 covers the receiver and continuation of a Function2 coroutine block.
        super(2, continuation);
        this.fragment = signPinFragment;
        this.phone = str;
        this.pin = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignPinLoginRequest(this.fragment, this.phone, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignPinLoginRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignPinFragment signPinFragment = this.fragment;
        // A new service is built on every run from the baseUrl held at that moment, so a changed
        // URL applies to the next request.
        AuthApi authApi = ApiFactory.create(signPinFragment.requireContext(), signPinFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        // Gson stores a null phone or pin as JSON null rather than leaving the key out.
        requestParams.addProperty("pin", this.pin);
        // Returns the parsed response; any failure from execute() propagates to the caller of the
        // coroutine.
        return Calls.execute(authApi.loginWithPin(requestParams));
    }
}
