package app.purchase.prabayar;

import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.api.ApiClient;
import app.config.ApiConfig;
import app.service.SharedApi;

/**
 * Prepaid inquiry for the number currently typed in destinationNumber.
 */
public final class PrabayarInquiryAction extends i5.g implements o5.p_2 {
    public final PurchasePrabayarFragment fragment;
    public final String authorization;

    public PrabayarInquiryAction(PurchasePrabayarFragment fragment, String str, g5.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.authorization = str;
    }

    @Override
    public final g5.d_2 create(Object obj, g5.d_2 continuation) {
        return new PrabayarInquiryAction(this.fragment, this.authorization, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrabayarInquiryAction) create((y5.u_2) obj, (g5.d_2) obj2)).invokeSuspend(c5.j_2.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U3.b_2.w(obj);
        String baseUrl = this.fragment.getSession().baseUrl;
        p5.g.f("<set-?>", baseUrl);
        // Points the shared ApiConfig back at the session base URL and this authorization,
        // replacing values left by FeatureFlagAction.
        ApiConfig.baseUrl = baseUrl;
        SharedApi sharedApi = (SharedApi) ApiClient.create(baseUrl, ApiConfig.authorization = this.authorization, true, SharedApi.class, "create(...)");
        t4.r_2 requestParams = new t4.r_2();
        m.u_2 destinationInput = this.fragment.destinationNumber;
        // destinationNumber must be set before this runs. Otherwise no request is sent and the
        // block ends by throwing.
        if (destinationInput != null) {
            requestParams.g("no_pelanggan", String.valueOf(destinationInput.getText()));
            return sharedApi.prabayarInquiry(requestParams).await();
        }
        p5.g.k("destinationNumber");
        throw null;
    }
}
