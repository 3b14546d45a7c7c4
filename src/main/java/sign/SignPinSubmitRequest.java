/*
 * Sends a phone number, a code and a PIN to verifyPin, as a coroutine body bound to the PIN
 * fragment. The constructor takes phone, code and pin in that order. create keeps that order when
 * it builds the new instance for each start, and invoke runs that instance's invokeSuspend with
 * Unit. The service is built from the view model's base URL on each run, and the return value is
 * whatever Calls.execute gives for the call.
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

public final class SignPinSubmitRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String code;
    public final SignPinFragment fragment;
    public final String phone;
    public final String pin;

    public SignPinSubmitRequest(SignPinFragment signPinFragment, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.fragment = signPinFragment;
        this.phone = str;
        // The second string is the code and the third the PIN; swapping them at a call site would
        // send the PIN under code.
        this.code = str2;
        this.pin = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance carries the same three strings, so each start sends identical values.
        return new SignPinSubmitRequest(this.fragment, this.phone, this.code, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignPinSubmitRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignPinFragment signPinFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time the body runs.
        AuthApi authApi = ApiFactory.create(signPinFragment.requireContext(), signPinFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        requestParams.addProperty("code", this.code);
        requestParams.addProperty("pin", this.pin);
        // All three fields are required by verifyPin; a null value is passed to addProperty as it
        // is.
        return Calls.execute(authApi.verifyPin(requestParams));
    }
}
