/*
 * A coroutine body that places a prepaid purchase. It builds a PurchaseApi client from the shared
 * view model's base URL and the captured authorization. It sends the destination, PIN, selling
 * price and product id, and returns the result of Calls.execute. Every value except the base URL
 * is fixed at construction, and the static ApiConfig fields are not touched.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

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

public final class PrabayarPurchaseRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePrabayarFragment fragment;
    public final String authorization;
    public final String destination;
    public final String pin;
    public final String priceSelling;
    /**
     * Must be non-null, since invokeSuspend reads its product id without a check.
     */
    public final Product product;

    public PrabayarPurchaseRequest(PurchasePrabayarFragment fragment, String str, String str2, String str3, String str4, Product product2, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.authorization = str;
        this.destination = str2;
        this.pin = str3;
        this.priceSelling = str4;
        this.product = product2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all five captured values, so a restarted coroutine sends the same request.
        return new PrabayarPurchaseRequest(this.fragment, this.authorization, this.destination, this.pin, this.priceSelling, this.product, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrabayarPurchaseRequest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.fragment.getSharedViewModel().baseUrl;
        // Fails before any request is made if the base URL is missing.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        PurchaseApi purchaseApi = ApiClient.create(baseUrl, this.authorization, true, PurchaseApi.class);
        JsonObject requestParams = new JsonObject();
        // Null strings among these become JSON nulls in the request body.
        requestParams.addProperty("destination", this.destination);
        requestParams.addProperty("pin", this.pin);
        requestParams.addProperty("price_selling", this.priceSelling);
        requestParams.addProperty("product_id", this.product.getProduct_id());
        return Calls.execute(purchaseApi.prabayarPurchase(requestParams));
    }
}
