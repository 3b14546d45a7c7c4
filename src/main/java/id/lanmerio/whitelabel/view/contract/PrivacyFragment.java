/*
 * Loads the privacy policy from the web in a WebView, with the toolbar button and the system back
 * key routed to the WebView. The address is the privacy_url string followed by the app_code string
 * with its "sp" and "dev-" parts removed, and it is loaded directly with no encoding.
 */
package id.lanmerio.whitelabel.view.contract;

import app.click.BaseFragment;

import web.WebBackClickListener;
import web.PrivacyWebViewClient;

import navigation.BackPressCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.R;

/**
 * Shows the privacy policy page at the privacy_url setting, picked by the app's package string.
 */
public final class PrivacyFragment extends BaseFragment {

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Both lookups are cast and used without null checks, so the layout must contain webview and a
    // toolbar holding toolbar_more.
    WebView webView = (WebView) view.findViewById(R.id.webview);
    webView.setWebChromeClient(new WebChromeClient());

    ((ImageButton) ((CpToolbar) view.findViewById(R.id.toolbar)).findViewById(R.id.toolbar_more))
            .setOnClickListener(new WebBackClickListener(webView, 1));

    WebSettings settings = webView.getSettings();
    settings.setUseWideViewPort(true);
    settings.setAllowContentAccess(true);
    settings.setAllowFileAccess(true);
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);

    BackPressCallback onBackPressedCallback = new BackPressCallback(webView, this, 2);
    // The callback is tied to this view's lifecycle, so back presses go to the WebView while
    // this screen is active.
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);

    webView.setWebViewClient(new PrivacyWebViewClient(webView));

    String packageName = getString(R.string.app_code);
    Intrinsics.checkNotNullExpressionValue(packageName, "getString(...)");
    // Each replace removes every occurrence, in this order: an app_code of dev-spabc becomes
    // dev-abc and then abc, which is appended to privacy_url as it stands, so privacy_url must
    // already end with whatever separator the code needs.
    String domain = getString(id.lanmerio.whitelabel.R.string.privacy_url)
            + packageName.replace("sp", "").replace("dev-", "");
    webView.loadUrl(domain);

  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      bundle.getString("param1");
      bundle.getString("param2");
    }

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View root = inflater.inflate(R.layout.fragment_privacy, container, false);
    if (root != null) {
      CpToolbar toolbar = (CpToolbar) root.findViewById(R.id.toolbar);
      if (toolbar != null) {
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Kebijakan Privasi");
      }
    }

    return root;
  }
}
