/*
 * Sends one request to SharedApi.request as a coroutine body. It takes its base URL from the
 * captured SharedViewModel and its cid and JSON body from the constructor. Before building the
 * client it stores the URL and cid in ApiConfig, then returns Calls.execute of request. create
 * copies all three captured values into each new instance.
 */
package app.purchase.prabayar;

import api.SharedApi;
import app.config.ApiConfig;
import network.ApiClient;
import network.Calls;
import com.google.gson.JsonObject;
import lambdas.SharedViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SharedRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsonObject $params;
    public final String $cid;
    public final SharedViewModel this$0;

    public SharedRequestCoroutine(SharedViewModel sharedViewModel, String str, JsonObject requestParams, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sharedViewModel;
        this.$cid = str;
        this.$params = requestParams;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SharedRequestCoroutine(this.this$0, this.$cid, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SharedRequestCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed on resumption, so a failed resume never reaches the network
        // call.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.this$0.baseUrl;
        // A null baseUrl throws here, before ApiConfig is overwritten.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiConfig.baseUrl = baseUrl;
        ApiConfig.cid = this.$cid;
        return Calls.execute((ApiClient.create(baseUrl, this.$cid, true, SharedApi.class)).request(this.$params));
    }
}
