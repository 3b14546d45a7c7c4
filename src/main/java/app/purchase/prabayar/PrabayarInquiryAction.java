/*
 * A coroutine body that sends a prepaid inquiry for the number typed into the fragment's
 * destination field. It stores the base URL and the captured authorization in the static ApiConfig
 * fields. It then builds a SharedApi client from them and returns the result of Calls.execute.
 * These are the same static fields that FeatureFlagAction writes.
 */
package app.purchase.prabayar;

import com.google.android.material.textfield.TextInputEditText;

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
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class PrabayarInquiryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePrabayarFragment fragment;
    public final String authorization;

    public PrabayarInquiryAction(PurchasePrabayarFragment fragment, String str, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.authorization = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the fragment and the authorization into a new instance bound to the given
        // continuation.
        return new PrabayarInquiryAction(this.fragment, this.authorization, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrabayarInquiryAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSharedViewModel().baseUrl;
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        // The static fields are updated before the destination field is checked, so they change
        // even when the method then throws.
        ApiConfig.baseUrl = baseUrl;
        SharedApi sharedApi = ApiClient.create(baseUrl, ApiConfig.authorization = this.authorization, true, SharedApi.class);
        JsonObject requestParams = new JsonObject();
        TextInputEditText destinationInput = this.fragment.destinationNumber;
        if (destinationInput != null) {
            // The text is read at run time, and a null Editable becomes "null".
            requestParams.addProperty("no_pelanggan", String.valueOf(destinationInput.getText()));
            return Calls.execute(sharedApi.prabayarInquiry(requestParams));
        }
        // An unset destination field aborts the coroutine with an uninitialized-property error.
        Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
        // Never reached, because the call above always throws.
        throw null;
    }
}
