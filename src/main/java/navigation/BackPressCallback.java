package navigation;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment;

/**
 * System back of the web pages (kinds 1 FAQ, 2 privacy, 3 terms: go back in the page history, else
 * leave the page) and of the voucher list (hands the filled vouchers back and closes it).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final WebView webView;
    public final Fragment fragment;
    public final int kind;

    public BackPressCallback(WebView webView, Fragment fragment, int kind) {
        super(true);
        this.webView = webView;
        this.fragment = fragment;
        this.kind = kind;
    }

    public BackPressCallback(ManageVoucherFragment fragment) {
        super(true);
        this.webView = null;
        this.fragment = fragment;
        this.kind = 0;
    }

    /**
     * The voucher callback always handles back itself; the page callback goes back in the page
     * history while it can, then disables itself and dispatches the press again.
     */
    @Override
    public final void handleOnBackPressed() {
        // kind 0 comes only from the voucher constructor, whose webView is null, so this test has
        // to stay ahead of any webView use.
        if (this.kind == 0) {
            ((ManageVoucherFragment) this.fragment).submitVouchers();
            return;
        }
        if (this.fragment.isAdded() && this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        // The page is left: this callback steps aside and the back press goes on to the next one.
        setEnabled(false);
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
