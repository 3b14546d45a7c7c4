/*
 * Shows the FAQ page bundled in the app's assets inside a WebView, passing the server's FAQ
 * endpoint to it as an encoded base query parameter. onViewCreated routes the toolbar button and
 * the system back key to the WebView, enables JavaScript, DOM storage and file access, and loads
 * faq.html on API 26 and up or faq_21.html below that.
 */
package id.lanmerio.whitelabel.view.contract;

import app.click.BaseFragment;

import web.WebBackClickListener;
import web.PageWebViewClient;

import navigation.BackPressCallback;

import android.os.Build;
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

public final class FaqFragment extends BaseFragment {

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // URLEncoder.encode with a charset name declares UnsupportedEncodingException; the catch
    // passes any throwable to rethrowUnchecked, so it leaves this override unchanged.
    try {
      Intrinsics.checkNotNullParameter(view, "view");
      WebView webView = (WebView) view.findViewById(R.id.webview);
      webView.setWebChromeClient(new WebChromeClient());

      ((ImageButton) ((CpToolbar) view.findViewById(R.id.toolbar)).findViewById(R.id.toolbar_more))
              .setOnClickListener(new WebBackClickListener(webView, 0));

      WebSettings settings = webView.getSettings();
      settings.setUseWideViewPort(true);
      settings.setAllowContentAccess(true);
      settings.setAllowFileAccess(true);
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setDatabaseEnabled(true);

      BackPressCallback onBackPressedCallback = new BackPressCallback(webView, this, 1);
      // The callback is tied to this view's lifecycle, so the back press goes to the WebView
      // while this screen is started.
      requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), onBackPressedCallback);


      // baseUrl is joined to api/faq with no separator, so it needs a trailing slash: a baseUrl of
      // b/ gives b/api/faq, encoded as b%2Fapi%2Ffaq.
      String baseUrl = URLEncoder.encode(getSharedViewModel().baseUrl + "api/faq", "UTF-8");
      String url;
      // Build.VERSION_CODES.O is API 26; older devices get the separate faq_21.html page.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        url = "file:///android_asset/page/faq.html?base=" + baseUrl;
      } else {
        url = "file:///android_asset/page/faq_21.html?base=" + baseUrl;
      }

      webView.setWebViewClient(new PageWebViewClient(this, 0));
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
    View root = inflater.inflate(R.layout.fragment_faq, container, false);
    if (root != null) {
      CpToolbar toolbar = (CpToolbar) root.findViewById(R.id.toolbar);
      if (toolbar != null) {
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("FAQ");
      }
    }

    return root;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the same throwable object is thrown; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
