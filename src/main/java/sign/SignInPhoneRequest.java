/*
 * Asks the server for a code for one phone number by calling requestCode, written as a Kotlin
 * suspend lambda bound to the sign-in fragment. create copies the fragment and number into a fresh
 * instance with the given continuation. invoke runs create and then invokeSuspend with Unit.
 * invokeSuspend builds the auth service from the view model's base URL, sends the number under
 * phone_number and returns what Calls.execute gives back.
 */
package sign;

import com.google.gson.JsonObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import network.Calls;
import api.ApiFactory;
import api.AuthApi;
import id.lanmerio.whitelabel.view.sign.SignInFragment;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SignInPhoneRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignInFragment fragment;
    public final String phone;

    public SignInPhoneRequest(SignInFragment signInFragment, String str, Continuation continuation) {
        // Arity 2 matches Function2: the block's receiver plus its continuation.
        super(2, continuation);
        this.fragment = signInFragment;
        this.phone = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignInPhoneRequest(this.fragment, this.phone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignInPhoneRequest) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value it is resumed with holds a failure; the body has no suspension
        // point, so it runs in one pass.
        ResultKt.throwOnFailure(obj);
        SignInFragment signInFragment = this.fragment;
        AuthApi authApi = ApiFactory.create(signInFragment.requireContext(), signInFragment.getViewModel().baseUrl, null, 12);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", this.phone);
        // Blocks on execute() for the call result; this is why the body must run off the main
        // thread.
        return Calls.execute(authApi.requestCode(requestParams));
    }
}
