package app.purchase.prabayar;

import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.api.ApiClient;
import app.service.PurchaseApi;

/**
 * Submits a prepaid purchase with destination, PIN, selling price and product id. It uses the
 * authorization captured at construction rather than reading the session again.
 */
public final class PrabayarPurchaseRequest extends i5.g implements o5.p_2 {
    public final PurchasePrabayarFragment fragment;
    public final String authorization;
    public final String destination;
    public final String pin;
    public final String priceSelling;
    public final Product product;

    public PrabayarPurchaseRequest(PurchasePrabayarFragment fragment, String str, String str2, String str3, String str4, Product product2, g5.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.authorization = str;
        this.destination = str2;
        this.pin = str3;
        this.priceSelling = str4;
        this.product = product2;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new PrabayarPurchaseRequest(this.fragment, this.authorization, this.destination, this.pin, this.priceSelling, this.product, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrabayarPurchaseRequest) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        String baseUrl = this.fragment.getSession().baseUrl;
        p5.g.f("<set-?>", baseUrl);
        // Builds its own client from the session base URL. Unlike PrabayarInquiryAction, it leaves
        // ApiConfig untouched.
        PurchaseApi purchaseApi = (PurchaseApi) ApiClient.create(baseUrl, this.authorization, true, PurchaseApi.class, "create(...)");
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("destination", this.destination);
        requestParams.g("pin", this.pin);
        requestParams.g("price_selling", this.priceSelling);
        // product must not be null, because getProduct_id is called on it with no check.
        requestParams.g("product_id", this.product.getProduct_id());
        return purchaseApi.prabayarPurchase(requestParams).await();
    }
}
