package app.purchase.prabayar;

import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment;

/**
 * WebViewClient of the operator's package page (Omni). Closes the loading sheet when a page has
 * loaded and hands the page the buyer's number and the app colours (window.omniInit, when the page
 * defines it). A link under url_omni_payment is the page's "buy" for one product:
 * {@code <url_omni_payment><product_id>?product_name=..&price=..} (or product_id as a query
 * parameter); it opens the app's buy prompt instead of loading.
 */
public final class PurchaseWebViewClient extends WebViewClient {
    public final Handler handler;
    public final PurchaseOmniFragment fragment;

    public PurchaseWebViewClient(Handler handler, PurchaseOmniFragment fragment) {
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // True cancels the navigation; every link outside the payment prefix loads in the WebView.
        return handlePayment(request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        handler.post(() -> {
            // This runs after every finished page, so the dialog is dismissed only while it is
            // still showing.
            if (fragment.bottomSheet != null && fragment.bottomSheet.dialog.isShowing() && !fragment.bottomSheet.isAdded()) {
                fragment.bottomSheet.dialog.dismiss();
            }
        });
        try {
            JSONObject init = new JSONObject();
            init.put("phone_number", fragment.phoneNumber);
            init.put("primary_color", fragment.primaryColor);
            init.put("primary_color_tint", fragment.primaryColorTint);
            // The guard keeps pages without omniInit from throwing; the JSONObject text is a
            // quoted, escaped object literal.
            view.evaluateJavascript("window.omniInit && window.omniInit(" + init + ");", null);
        } catch (Exception ignored) {
            // The page works without the init data.
        }
    }

    /** True (and the buy prompt is opened) when url is a payment link. */
    private boolean handlePayment(String url) {
        String prefix = fragment.omniPaymentUrl;
        if (url == null || prefix == null || !url.startsWith(prefix)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // A product_id query parameter takes precedence over the path.
        String productId = uri.getQueryParameter("product_id");
        if (productId == null || productId.isEmpty()) {
            String rest = url.substring(prefix.length());
            int end = rest.length();
            // The id is the path up to the first '?', '/' or '#': prefix + "123/x?price=5" gives
            // "123".
            for (char stop : new char[]{'?', '/', '#'}) {
                int index = rest.indexOf(stop);
                if (index >= 0 && index < end) {
                    end = index;
                }
            }
            productId = rest.substring(0, end);
        }
        // A link equal to the prefix yields an empty id and loads normally.
        if (productId.isEmpty()) {
            return false;
        }
        String productName = uri.getQueryParameter("product_name");
        String price = uri.getQueryParameter("price");
        String id = productId;
        // The name falls back to the id and the price to an empty string.
        handler.post(() -> fragment.showPayment(id, productName != null ? productName : id, price != null ? price : ""));
        return true;
    }
}
