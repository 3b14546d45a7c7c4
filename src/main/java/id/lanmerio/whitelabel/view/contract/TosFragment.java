/*
 * Shows the terms page bundled as tos.html in the app's assets inside a WebView, passing the
 * server's api/tos address to it as an encoded base query parameter. The toolbar button and the
 * system back key are routed to the WebView, and unlike FaqFragment the same asset is used on
 * every API level.
 */
package id.lanmerio.whitelabel.view.contract;

import app.click.BaseFragment;

import web.WebBackClickListener;
import web.PageWebViewClient;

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

import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;
import id.lanmerio.whitelabel.R;

public final class TosFragment extends BaseFragment {

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // The try block exists for the checked UnsupportedEncodingException that URLEncoder.encode
    // declares; rethrowUnchecked passes any throwable on unchanged.
    try {
      Intrinsics.checkNotNullParameter(view, "view");
      // The layout must contain webview and a toolbar holding toolbar_more, since both lookups are
      // used without null checks.
      WebView webView = (WebView) view.findViewById(R.id.webview);
      webView.setWebChromeClient(new WebChromeClient());

      ((ImageButton) ((CpToolbar) view.findViewById(R.id.toolbar)).findViewById(R.id.toolbar_more))
              .setOnClickListener(new WebBackClickListener(webView, 2));
      WebSettings settings = webView.getSettings();
      settings.setUseWideViewPort(true);
      settings.setAllowContentAccess(true);
      settings.setAllowFileAccess(true);
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setDatabaseEnabled(true);

      BackPressCallback onBackPressedCallback = new BackPressCallback(webView, this, 3);
      // The callback is tied to this view's lifecycle and gives back presses to the WebView.
      requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);


      // baseUrl is joined to api/tos directly, so b/ gives b/api/tos, which is encoded as
      // b%2Fapi%2Ftos before it becomes the base parameter.
      String baseUrl = URLEncoder.encode(getSharedViewModel().baseUrl + "api/tos", "UTF-8");
      String url = "file:///android_asset/page/tos.html?base=" + baseUrl;
      webView.setWebViewClient(new PageWebViewClient(this, 1));
      webView.loadUrl(url);
    } catch (Throwable th) {
      throw rethrowUnchecked(th);
    }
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
    View root = inflater.inflate(R.layout.fragment_tos, container, false);
    if (root != null) {
      CpToolbar toolbar = (CpToolbar) root.findViewById(R.id.toolbar);
      if (toolbar != null) {
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Syarat & Ketentuan");
      }
    }

    return root;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast is erased, so the original throwable itself is thrown; the declared return type
    // only lets the caller write throw.
    throw (T) thrown;
  }

}
