/*
 * Decides, for each link clicked in the privacy page, whether the WebView loads it or another app
 * does; returning false leaves loading to the WebView.
 */
package web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Client of the privacy-policy page: web links stay in the WebView, other schemes (mail, phone) go to their app. */
public final class PrivacyWebViewClient extends WebViewClient {
    public final WebView webView;

    public PrivacyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            // NEW_TASK lets startActivity work even when the WebView's context is not an Activity.
            // When no app accepts the scheme, false lets the WebView try the link itself.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
