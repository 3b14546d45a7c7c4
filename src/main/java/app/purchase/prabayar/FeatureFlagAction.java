package app.purchase.prabayar;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.api.ApiClient;
import app.config.ApiConfig;
import app.service.SharedApi;

/**
 * Fetches the FF_OMNI flag from the default namespace.
 */
public final class FeatureFlagAction extends i5.g implements o5.p_2 {
    public final PurchasePrabayarFragment fragment;

    public FeatureFlagAction(PurchasePrabayarFragment fragment, g5.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new FeatureFlagAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeatureFlagAction) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        // Writes the shared ApiConfig base URL and authorization. Anything reading ApiConfig
        // afterwards sees the flag host until an action such as PrabayarInquiryAction sets it
        // back.
        ApiConfig.baseUrl = "https://flags.example";
        String authorization = ApiConfig.authorization = this.fragment.getSession().authorization();
        SharedApi sharedApi = (SharedApi) ApiClient.create(ApiConfig.baseUrl, authorization, true, SharedApi.class, "create(...)");
        t4.r_2 requestParams = new t4.r_2();
        requestParams.g("flagKey", "FF_OMNI");
        requestParams.g("namespaceKey", "default");
        return sharedApi.featureFlags(requestParams).await();
    }
}
