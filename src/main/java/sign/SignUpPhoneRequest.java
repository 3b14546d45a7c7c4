/*
 * Calls requestCode with one phone number for the sign-up fragment, wrapped as a Kotlin suspend
 * lambda. Construction stores the fragment and number, create copies them with a new continuation,
 * invoke runs create and then invokeSuspend, and invokeSuspend builds the JSON body and returns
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
import id.lanmerio.whitelabel.view.sign.SignUpFragment;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignUpPhoneRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignUpFragment fragment;
    public final String phone;

    public SignUpPhoneRequest(SignUpFragment signUpFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = signUpFragment;
        // Sent unchanged under phone_number; Gson writes a null as JSON null.
        this.phone = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start keeps the fragment and number fixed across starts.
        return new SignUpPhoneRequest(this.fragment, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignUpPhoneRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SignUpFragment signUpFragment = this.fragment;
        // The service is built on each run from the baseUrl the view model holds at that moment.
        AuthApi authApi = ApiFactory.create(signUpFragment.requireContext(), signUpFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        // Runs the request and waits for its result through execute().
        return Calls.execute(authApi.requestCode(requestParams));
    }
}
