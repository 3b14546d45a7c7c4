/*
 * Coroutine body for the query endpoint of SharedApi, built from a captured SharedViewModel, cid
 * and JSON parameters. create copies those three values into a fresh instance, and invoke runs
 * that copy with Unit as the resume value. The object returned is whatever Calls.execute yields
 * for query.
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

/**
 * Same as the request coroutine but calls query(). ApiConfig.baseUrl and ApiConfig.cid are
 * overwritten every time it runs, and the call blocks until the response arrives.
 */
public final class SharedQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsonObject $params;
    public final String $cid;
    public final SharedViewModel this$0;

    public SharedQueryCoroutine(SharedViewModel sharedViewModel, String str, JsonObject requestParams, Continuation continuation) {
        super(2, continuation);
        this.this$0 = sharedViewModel;
        this.$cid = str;
        this.$params = requestParams;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SharedQueryCoroutine(this.this$0, this.$cid, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SharedQueryCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure handed in on resumption is rethrown here, before ApiConfig changes.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.this$0.baseUrl;
        // The intrinsic throws NullPointerException on a null baseUrl, so a shared view model
        // without a URL fails before any static field is written.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        ApiConfig.baseUrl = baseUrl;
        ApiConfig.cid = this.$cid;
        return Calls.execute((ApiClient.create(baseUrl, this.$cid, true, SharedApi.class)).query(this.$params));
    }
}
