/*
 * A coroutine body that reads the feature flag with key "FF_OMNI" in namespace "default". It first
 * copies the session base URL and authorization from the fragment's shared view model into static
 * ApiConfig fields. It then builds a SharedApi client from them and returns the result of
 * Calls.execute. The code shares those static fields with PrabayarInquiryAction, so whichever runs
 * last decides their values.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import network.ApiClient;
import network.Calls;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.config.ApiConfig;
import api.SharedApi;
import kotlin.Unit;
import kotlin.ResultKt;

public final class FeatureFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePrabayarFragment fragment;

    public FeatureFlagAction(PurchasePrabayarFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start needs a fresh instance bound to its continuation, so the captured fragment is
        // carried over.
        return new FeatureFlagAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeatureFlagAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any state is written.
        ResultKt.throwOnFailure(obj);
        // Writes the session base URL and authorization into the shared ApiConfig.
        ApiConfig.baseUrl = this.fragment.getSharedViewModel().baseUrl;
        // Authorization is read after baseUrl, and both are stored before the client is built.
        String authorization = ApiConfig.authorization = this.fragment.getSharedViewModel().authorization();
        SharedApi sharedApi = ApiClient.create(ApiConfig.baseUrl, authorization, true, SharedApi.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("flagKey", "FF_OMNI");
        requestParams.addProperty("namespaceKey", "default");
        return Calls.execute(sharedApi.featureFlags(requestParams));
    }
}
