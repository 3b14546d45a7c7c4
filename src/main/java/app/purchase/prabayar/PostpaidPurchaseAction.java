/*
 * A coroutine body that sends a postpaid inquiry. It reads the base URL from the fragment's shared
 * view model and builds a PurchaseApi client with the authorization captured at construction. It
 * sends the customer number and the product id, and returns the result of Calls.execute. Unlike
 * the prepaid actions, it leaves the static ApiConfig fields untouched.
 */
package app.purchase.prabayar;

import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

import network.ApiClient;
import network.Calls;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import api.PurchaseApi;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class PostpaidPurchaseAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePascabayarFragment fragment;
    public final String authorization;
    /**
     * The field keeps the input field rather than its text, so the number is read when the
     * coroutine runs, not when it is created.
     */
    public final TextInputEditText numberInput;
    public final Pascabayar pascabayar;

    public PostpaidPurchaseAction(PurchasePascabayarFragment fragment, String str, TextInputEditText textInputEditText, Pascabayar pascabayar2, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.authorization = str;
        this.numberInput = textInputEditText;
        this.pascabayar = pascabayar2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all four captured values into a new instance for the given continuation.
        return new PostpaidPurchaseAction(this.fragment, this.authorization, this.numberInput, this.pascabayar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostpaidPurchaseAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSharedViewModel().baseUrl;
        // Fails before any request is built if the shared view model has no base URL.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        PurchaseApi purchaseApi = ApiClient.create(baseUrl, this.authorization, true, PurchaseApi.class);
        JsonObject requestParams = new JsonObject();
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        requestParams.addProperty("no_pelanggan", String.valueOf(this.numberInput.getText()));
        Pascabayar pascabayar2 = this.pascabayar;
        // With no product selected, the id is null, and Gson stores a JSON null under product_id.
        requestParams.addProperty("product_id", pascabayar2 != null ? pascabayar2.getId() : null);
        return Calls.execute(purchaseApi.postpaidInquiry(requestParams));
    }
}
