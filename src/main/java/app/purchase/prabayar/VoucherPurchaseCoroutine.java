/*
 * Buys a product for one voucher as a coroutine body. It reads the base URL from the fragment's
 * shared view model and builds a PurchaseApi client with the cid. It then sends purchase a JSON
 * body of destination, pin, price_selling and product_id, and returns the result of Calls.execute.
 * create copies all six captured values into each new instance, so every run uses the values
 * passed to the constructor.
 */
package app.purchase.prabayar;

import api.PurchaseApi;
import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import network.ApiClient;
import network.Calls;
import com.google.gson.JsonObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class VoucherPurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchasePrabayarFragment $detailFragment;
    public final String $pin;
    public final Product $product;
    public final String $sellingPrice;
    public final String $cid;
    public final Voucher $voucherData;

    /**
     * After the voucher come two strings: the pin first, then the selling price. Passing them in
     * the other order would send the pin as price_selling and the price as the pin.
     */
    public VoucherPurchaseCoroutine(PurchasePrabayarFragment purchasePrabayarFragment, String str, Voucher voucher, String str2, String str3, Product product, Continuation continuation) {
        super(2, continuation);
        this.$detailFragment = purchasePrabayarFragment;
        this.$cid = str;
        this.$voucherData = voucher;
        this.$pin = str2;
        this.$sellingPrice = str3;
        this.$product = product;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new VoucherPurchaseCoroutine(this.$detailFragment, this.$cid, this.$voucherData, this.$pin, this.$sellingPrice, this.$product, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((VoucherPurchaseCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure passed on resumption is rethrown before the client or request body is built.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.$detailFragment.getSharedViewModel().baseUrl;
        // A null base URL throws NullPointerException here, before any client is created.
        Intrinsics.checkNotNullParameter(baseUrl, "<set-?>");
        PurchaseApi purchaseApi = ApiClient.create(baseUrl, this.$cid, true, PurchaseApi.class);
        JsonObject requestParams = new JsonObject();
        // The destination is the voucher's serial number, not a number typed into a field.
        requestParams.addProperty("destination", this.$voucherData.getSerial_number());
        requestParams.addProperty("pin", this.$pin);
        requestParams.addProperty("price_selling", this.$sellingPrice);
        // The product id comes from the captured Product; the price is sent as the string given to
        // the constructor.
        requestParams.addProperty("product_id", this.$product.getProduct_id());
        return Calls.execute(purchaseApi.purchase(requestParams));
    }
}
