package web;

import android.view.View;
import android.webkit.WebView;

/** Toolbar action of the web pages (kinds 0 FAQ, 1 privacy, 2 terms): back in the page history, or reload at its start. */
public final class WebBackClickListener implements View.OnClickListener {
    public final WebView webView;
    public final int kind;

    public WebBackClickListener(WebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Going back takes priority; a reload happens only when the page history has no earlier
        // entry.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.webView.reload();
        }
    }
}
