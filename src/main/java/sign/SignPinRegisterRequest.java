/*
 * Registers a user with full name, phone number, referrer code and PIN through registerWithPin, as
 * a coroutine body bound to the PIN fragment. create rebuilds the instance with the same four
 * strings and a new continuation, and invoke then runs invokeSuspend with Unit. invokeSuspend
 * builds the auth service from the view model's base URL, assembles the JSON body and returns
 * Calls.execute's result.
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

public final class SignPinRegisterRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignPinFragment fragment;
    public final String fullName;
    public final String phone;
    public final String pin;
    public final String referrer;

    public SignPinRegisterRequest(SignPinFragment signPinFragment, String str, String str2, String str3, String str4, Continuation continuation) {
        super(2, continuation);
        this.fragment = signPinFragment;
        this.fullName = str;
        this.phone = str2;
        // The parameter order is full name, phone, referrer, pin, so str3 is the referrer and str4
        // the PIN; create passes them on in the same order.
        this.referrer = str3;
        this.pin = str4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignPinRegisterRequest(this.fragment, this.fullName, this.phone, this.referrer, this.pin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignPinRegisterRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignPinFragment signPinFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is detached when the body
        // runs, and then no request is sent.
        AuthApi authApi = ApiFactory.create(signPinFragment.requireContext(), signPinFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("full_name", this.fullName);
        requestParams.addProperty("phone_number", this.phone);
        // A null referrer is sent as JSON null, not left out.
        requestParams.addProperty("referrer_code", this.referrer);
        requestParams.addProperty("pin", this.pin);
        // pin_confirmation repeats the same pin, so the two fields always match; no separate
        // confirmation input is read here.
        requestParams.addProperty("pin_confirmation", this.pin);
        return Calls.execute(authApi.registerWithPin(requestParams));
    }
}
