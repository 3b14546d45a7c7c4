package web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Client of the bundled FAQ (kind 0) and terms (kind 1) pages: the asset page itself stays in the
 * WebView, links out of it open in the browser or the app that handles them.
 */
public final class PageWebViewClient extends WebViewClient {
    public final Fragment fragment;
    public final int kind;

    public PageWebViewClient(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Asset pages load inside the WebView. A detached fragment cannot start an activity, so
        // the WebView then loads the link itself.
        if ("file".equals(uri.getScheme()) || !this.fragment.isAdded()) {
            return false;
        }
        try {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // With no app for the link, the WebView tries to load it.
            return false;
        }
        // Returning true stops the WebView from loading a link that another app has taken.
        return true;
    }
}
