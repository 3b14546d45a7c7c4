/*
 * Runs one account fetch as a Kotlin suspend lambda for an AccountFragment. invoke builds a fresh
 * instance bound to the given continuation and runs its body. The body writes the fragment's base
 * URL and the token into the static ApiConfig, builds an AccountApi client from that config and
 * returns the result of executing fetchAccount. Because ApiConfig is static, these values stay set
 * for any other code that reads it later.
 */
package app.ui;

import app.api.AccountApi;
import network.ApiClient;
import network.Calls;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import id.lanmerio.whitelabel.view.mainmenu.AccountFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import app.config.ApiConfig;

// Account fetch coroutine
public final class AccountTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String token;
    public final AccountFragment fragment;

    public AccountTokenCoroutine(AccountFragment fragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.token = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AccountTokenCoroutine(this.fragment, this.token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountTokenCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        String str = this.fragment.getSharedViewModel().baseUrl;
        // Throws if the shared base URL is null, before ApiConfig is changed.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        ApiConfig.baseUrl = str;
        ApiConfig.authorization = this.token;
        AccountApi accountApi = ApiClient.create(ApiConfig.baseUrl,
                ApiConfig.authorization, ApiConfig.sendAuthorization, AccountApi.class);
        return Calls.execute(accountApi.fetchAccount());
    }
}
