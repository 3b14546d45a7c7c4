/*
 * Builds two kinds of bottom-sheet content on the inherited dialog. The first is an info page with
 * a title, an optional banner image and caller-supplied HTML in a WebView. The second is an
 * operator picker whose list is fed by the view model's selectedOperators LiveData. Both fill the
 * same untyped fields, so a field's type depends on which method ran last: cardViewInfo is a
 * CardView after showInfoDialog but the SelectableAdapter after showOperatorPicker. Likewise,
 * webView starts as the constructor's DelayedActionTimer until showInfoDialog replaces it with the
 * WebView. PinTextWatcher, attached to the picker's search field, cancels and restarts that timer
 * on every edit.
 */
package app.click;

import app.adapter.SelectableAdapter;
import app.click.ActionClickListener;
import app.click.MultiCaseCallback;
import app.click.StatusDialogFragment;
import app.util.AppConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.deposit.StateObserver;
import app.purchase.prabayar.PurchaseViewModel;
import kotlin.text.StringsKt;
import lambdas.ObserverWrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.charset.Charset;
import java.util.ArrayList;

import id.lanmerio.whitelabel.R;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public class ActionCallback extends StatusDialogFragment {
    /**
     * Holds the info sheet's CardView after showInfoDialog and the SelectableAdapter after
     * showOperatorPicker, so a cast must match the sheet that was built last.
     */
    public Object cardViewInfo;
    /** The full list shown by the picker, kept for the search filter. */
    public ArrayList items = new ArrayList();
    /** The picker's SelectableAdapter. */
    public Object adapter;
    /**
     * Receives the picked item: an OperatorSelectListener for the operator picker, a
     * PascabayarCallback for the postpaid product picker.
     */
    public Object listener;
    /**
     * Starts as an empty list from the (Context, int) constructor and becomes the banner ImageView
     * once showInfoDialog runs.
     */
    public Object imgInfo;
    /**
     * The title TextView of the info sheet; it stays null until showInfoDialog sets it.
     */
    public Object titleView;
    /**
     * Starts as a DelayedActionTimer, which PinTextWatcher cancels and restarts on each edit;
     * showInfoDialog overwrites it with the sheet's WebView, or with null if the layout has no
     * sdkWebView.
     */
    public Object webView;

    /**
     * Only i == 2 creates the timer with a second argument of 1; every other value, 0 included,
     * creates it with 0.
     */
    public ActionCallback(Context context, int i) {
        super(context);
        switch (i) {
            case 2:
                this.imgInfo = new ArrayList();
                this.webView = new DelayedActionTimer(this, 1);
                return;
            default:
                this.imgInfo = new ArrayList();
                this.webView = new DelayedActionTimer(this, 0);
                return;
        }
    }

    /**
     * banner may be null, and content is placed unescaped inside the page body, so it can carry
     * markup. Title, card, image and close button are required views: checkNotNull throws if the
     * layout lacks any of them. The WebView is optional, and every use of it is null-guarded.
     */
    public void showInfoDialog(String title, String banner, String content) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        BottomSheetDialog bottomSheetDialogImpl = this.dialog;
        bottomSheetDialogImpl.setContentView(R.layout.bottom_sheet_web_view);
        bottomSheetDialogImpl.setCancelable(true);
        View findViewById = bottomSheetDialogImpl.findViewById(R.id.txvTitle);
        Intrinsics.checkNotNull(findViewById);
        this.titleView = (TextView) findViewById;
        View findViewById2 = bottomSheetDialogImpl.findViewById(R.id.cardViewInfo);
        Intrinsics.checkNotNull(findViewById2);
        this.cardViewInfo = (CardView) findViewById2;
        View findViewById3 = bottomSheetDialogImpl.findViewById(R.id.imgInfo);
        Intrinsics.checkNotNull(findViewById3);
        this.imgInfo = (ImageView) findViewById3;
        View findViewById4 = bottomSheetDialogImpl.findViewById(R.id.btnClose);
        Intrinsics.checkNotNull(findViewById4);
        ((Button) findViewById4).setOnClickListener(new ActionClickListener(6, this));
        this.webView = (WebView) bottomSheetDialogImpl.findViewById(R.id.sdkWebView);
        WebView webView = (WebView) this.webView;
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient());
        }
        WebView webView2 = (WebView) this.webView;
        if (webView2 != null) {
            WebSettings settings = webView2.getSettings();
            if (settings != null) {
                settings.setUseWideViewPort(true);
                settings.setAllowContentAccess(true);
                settings.setAllowFileAccess(true);
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDatabaseEnabled(true);
            }
        }
        CardView cardView = (CardView) this.cardViewInfo;
        if (cardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
            throw null;
        } else {
            // The card is hidden first and shown again only when a usable banner name is given.
            cardView.setVisibility(View.GONE);
            TextView textView = (TextView) this.titleView;
            if (textView != null) {
                textView.setText(title);
                // Null, blank text and the literal text "null" all count as no banner, so a server
                // value serialized as "null" keeps the card hidden.
                if (banner == null || StringsKt.isBlank(banner) || banner.equals("null")) {
                    CardView cardView2 = (CardView) this.cardViewInfo;
                    if (cardView2 != null) {
                        cardView2.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
                        throw null;
                    }
                } else {
                    CardView cardView3 = (CardView) this.cardViewInfo;
                    if (cardView3 != null) {
                        cardView3.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cardViewInfo");
                        throw null;
                    }
                    ImageView imageView = (ImageView) this.imgInfo;
                    if (imageView != null) {
                        // The banner path is appended directly to the base URL: banner "promo.png"
                        // loads getBaseUrl(...) + "img/banner/promo.png". BannerLoadListener is
                        // registered on the request before into() starts it.
                        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(AppConfig.getBaseUrl(imageView.getContext()) + "img/banner/" + banner).listener(new BannerLoadListener(this));
                        ImageView imageView2 = (ImageView) this.imgInfo;
                        if (imageView2 != null) {
                            request.into(imageView2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgInfo");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgInfo");
                        throw null;
                    }
                }
                // The wrapper fixes viewport scaling and applies the Inter font at 14px with 20px
                // line height to whatever HTML content holds.
                String html = "<html lang=\"en\">\n<head>\n<meta charset=\"UTF-8\"/>\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/>\n<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\" /></head>\n<link rel=\"preconnect\" href=\"https://fonts.googleapis.com\"><link rel=\"preconnect\" href=\"https://fonts.gstatic.com\" crossorigin><link href=\"https://fonts.googleapis.com/css2?family=Inter&display=swap\" rel=\"stylesheet\"><style>html, body {margin: 0px;padding: 0px;font-family: 'Inter', sans-serif;font-size: 14px;line-height: 20px;}</style><body>\n"
                        + content + "</body>\n</html>";
                Charset charset = Charsets.UTF_8;
                byte[] bytes = html.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // Handing the page to loadData as base64 keeps characters such as '#' or '%' in
                // the content from being read as URL syntax.
                String encodeToString = Base64.encodeToString(bytes, 1);
                Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
                WebView webView3 = (WebView) this.webView;
                if (webView3 != null) {
                    webView3.loadData(encodeToString, "text/html", "base64");
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("txvTitle");
            throw null;
        }
    }

    /**
     * The search field is styled and watched, but its layout starts hidden, and the list adapter
     * starts empty. Without a view model, or when selectedOperators is null, no observer is
     * registered and the list stays empty.
     */
    public void showOperatorPicker(Context context, PurchaseViewModel purchaseViewModel) {
        BottomSheetDialog bottomSheetDialogImpl = this.dialog;
        bottomSheetDialogImpl.setContentView(R.layout.bottom_sheet_operator_modal);
        TextView textView = (TextView) bottomSheetDialogImpl.findViewById(R.id.titleHeader);
        if (textView != null) {
            textView.setText("Pilih Operator");
        }
        TextInputLayout textInputLayout = (TextInputLayout) bottomSheetDialogImpl.findViewById(R.id.layoutInputCari);
        TextView textView2 = (TextInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountCari);
        if (textView2 != null) {
            textView2.setTypeface(AppConfig.getTypeface(context));
        }
        if (textInputLayout != null) {
            textInputLayout.setVisibility(View.GONE);
        }
        if (textView2 != null) {
            // Each edit restarts the timer held in webView, so this relies on webView still being
            // the constructor's DelayedActionTimer.
            textView2.addTextChangedListener(new PinTextWatcher(1, this));
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bottomSheetDialogImpl.findViewById(R.id.animView);
        ArrayList arrayList = new ArrayList();
        MultiCaseCallback multiCaseCallback = new MultiCaseCallback(8, this);
        // The same adapter ends up in both cardViewInfo and adapter, so either field reaches it.
        this.cardViewInfo = new SelectableAdapter(arrayList, multiCaseCallback);
        this.adapter = this.cardViewInfo;
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialogImpl.findViewById(R.id.rv_sheet_list);
        if (recyclerView != null) {
            recyclerView.setAdapter((SelectableAdapter) this.cardViewInfo);
        }
        if (purchaseViewModel != null) {
            LiveData selectedOperators = purchaseViewModel.selectedOperators;
            if (selectedOperators != null) {
                StateObserver stateObserver = new StateObserver(this, textInputLayout, lottieAnimationView, 2);
                // Observing with this sheet as lifecycle owner ties the subscription to the
                // sheet's lifecycle, so updates stop once it is destroyed. StateObserver is given
                // the search layout and the animation view along with this sheet.
                selectedOperators.observe(this, new ObserverWrapper(stateObserver, 14));
            }
        }
    }

    /**
     * Leaves imgInfo and webView null; showInfoDialog assigns both itself.
     */
    public ActionCallback(Context context) {
        super(context);
    }
}
