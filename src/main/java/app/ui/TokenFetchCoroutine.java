/*
 * Suspend lambda that fetches one information item for a HomeViewModel. Its body copies the shared
 * base URL and the token into the static ApiConfig and builds a SharedApi client from them. It
 * returns the executed fetchInformation call for the view model's informationId. invoke creates a
 * copy bound to the supplied continuation and runs that body.
 */
package app.ui;

import api.SharedApi;
import app.config.ApiConfig;
import network.ApiClient;
import network.Calls;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import lambdas.SharedViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

// Information fetch coroutine
public final class TokenFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedViewModel repository;
    public final String token;
    public final HomeViewModel viewModel;

    public TokenFetchCoroutine(SharedViewModel sharedViewModel, String str, HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.repository = sharedViewModel;
        this.token = str;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TokenFetchCoroutine(this.repository, this.token, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TokenFetchCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        String str = this.repository.baseUrl;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        ApiConfig.baseUrl = str;
        // The assignment inside the call both updates ApiConfig.token and passes the same token to
        // the client.
        SharedApi api = ApiClient.create(str, ApiConfig.token = this.token, true, SharedApi.class);
        Integer num = this.viewModel.informationId;
        // informationId must be set before this runs; a null id throws here, after ApiConfig has
        // already been changed.
        Intrinsics.checkNotNull(num);
        return Calls.execute(api.fetchInformation(num));
    }
}
