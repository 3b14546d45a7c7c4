/*
 * Shows an operator's product page in a WebView and turns a product picked there into a prepaid
 * purchase. onCreate reads the title, page URL, payment URL and destination number from the
 * arguments. It also builds the buy sheet and the loading sheet, loads the account, and shows the
 * sheet's dialog at once with a loading animation. onViewCreated configures the WebView and gives
 * it a PurchaseWebViewClient that holds this fragment. showPayment closes that dialog, stores the
 * chosen product in pendingProductId and opens the buy prompt; buy later launches OmniPurchase for
 * it. Both return early until onCreate has set up their sheet and, for showPayment, the account.
 */
package id.lanmerio.whitelabel.view.purchase;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.click.PurchaseBottomSheet;
import app.util.CurrencyFormatter;
import app.listener.ClickHandler;
import json.JsonMapper;
import app.purchase.prabayar.OmniBuyListener;
import app.purchase.prabayar.OmniPurchase;
import app.purchase.prabayar.PurchaseViewModel;
import app.purchase.prabayar.PurchaseWebViewClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.ViewModelStoreLookup;
import kotlin.Lazy;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Account;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PurchaseOmniFragment extends BaseFragment {
    /**
     * Default title, kept when the "title" argument is absent or null.
     */
    public String title = "Paket Data";
    /**
     * Filled from the arguments in onCreate; omniPaymentUrl is given a trailing slash there, and
     * phoneNumber is the destination that the buy prompt shows and sends.
     */
    public String url, omniPaymentUrl, phoneNumber;
    public WebView webView;
    /**
     * Hex colour strings; onCreate replaces both from the primary_default colour resource when a
     * context is available.
     */
    public String primaryColor = "#4045D5";
    public String primaryColorTint = "#4045D520";
    /**
     * Built in onCreate; buy shows it and will not start while it is already added.
     */
    public LoadingSheet purchaseHelper;
    /**
     * Resolves PurchaseViewModel lazily on the first getValue, through three ViewModelStoreLookup
     * providers built with this fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelStoreLookup(18, this), new ViewModelStoreLookup(19, this), new ViewModelStoreLookup(20, this));
    /**
     * Loaded in onCreate from the shared view model's account JSON when present, otherwise from
     * CurrencyFormatter.loadAccount; showPayment does nothing while it is null.
     */
    public Account account;
    /**
     * Built in onCreate; its dialog first carries the loading animation and is then reused for the
     * buy prompt.
     */
    public PurchaseBottomSheet bottomSheet;
    /** product_id of the product picked on the operator's page, bought by buy(). */
    public String pendingProductId;

    /**
     * Opens the buy prompt for a product picked on the operator's page; the destination is the
     * number typed on the prepaid screen.
     */
    public void showPayment(String productId, String productName, String price) {
        // Returns without change until onCreate has set up the sheet and account, and while the
        // sheet is added, so a second pick during an open prompt is ignored and pendingProductId
        // keeps the first product.
        if (bottomSheet == null || account == null || bottomSheet.isAdded()) {
            return;
        }
        pendingProductId = productId;
        String priceText = price;
        try {
            // Example: "15000" parses to 15000 and is shown as currency; "15.000" throws
            // NumberFormatException, so priceText keeps the raw string.
            priceText = CurrencyFormatter.formatCurrency(Long.parseLong(price), true);
        } catch (NumberFormatException ignored) {
            // A price that is not a plain number is shown as sent.
        }
        // Prompt rows in display order: destination number, product name under the title_buy
        // string, then the price text.
        ArrayList<Detail> details = new ArrayList<>();
        details.add(new Detail("No. Pengisian", phoneNumber, null, Boolean.TRUE, 4, null));
        details.add(new Detail(getString(R.string.title_buy), productName, null, Boolean.TRUE, 4, null));
        details.add(new Detail("Harga", priceText, null, Boolean.TRUE, 4, null));
        // This dialog has shown the loading animation since onCreate, so it is closed before the
        // prompt is built on it.
        if (bottomSheet.dialog.isShowing()) {
            bottomSheet.dialog.dismiss();
        }
        // The raw price string, not the formatted text, is what the prompt receives as its price
        // value.
        PurchaseBottomSheet.showBuyPrompt(bottomSheet, account, details, price, String.valueOf(phoneNumber));
        // The listener wraps this fragment and is set before show, so it is in place when the
        // sheet appears.
        bottomSheet.itemListener = new OmniBuyListener(this);
        bottomSheet.show(requireActivity().getSupportFragmentManager(), "sheet_prchase_omni");
    }

    /** The buy prompt's "Beli": shows the loading sheet and buys pendingProductId. */
    public void buy(String destination, String priceSelling, String pin) {
        LoadingSheet helper = purchaseHelper;
        // Ignores the tap when there is no helper or when the loading sheet from an earlier tap is
        // still added, so only one purchase starts per loading sheet.
        if (helper == null || helper.isAdded()) {
            return;
        }
        helper.showLoading();
        helper.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed;
        // OmniPurchase gets the fragment, which holds pendingProductId.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OmniPurchase(this, destination, priceSelling, pin, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
       CpToolbar toolbar = view.findViewById(R.id.toolbaar);
        toolbar.setTitle(title);


        // The layout may lack the WebView, so every WebView step below checks for null.
        webView = view.findViewById(R.id.webView);
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient());
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(true);

            WebSettings settings = webView.getSettings();
            if (settings != null) {
                // File and content access, JavaScript and DOM storage are all turned on for the
                // loaded page.
                settings.setAllowContentAccess(true);
                settings.setAllowFileAccess(true);
                settings.setJavaScriptEnabled(true);
                 settings.setDomStorageEnabled(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    settings.setDatabaseEnabled(true);
                }
                settings.setSupportZoom(true);
            }
        }
        // Handler bound to the main looper, passed to the web view client together with this
        // fragment.
        Handler handler = new Handler(Looper.getMainLooper());
        if (webView != null) {
            webView.setWebViewClient(new PurchaseWebViewClient(handler, this));
        }


        if (webView != null) {
            // Loading happens last, after both clients are attached, so the page's first callbacks
            // reach them.
            webView.loadUrl(String.valueOf(url));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getString gives null for a missing key, so the default title is put back explicitly.
            title = getArguments().getString("title");
            if (title == null) {
                title = "Paket Data";
            }
            url = getArguments().getString("url");
            omniPaymentUrl = getArguments().getString("url_omni_payment");
            phoneNumber = getArguments().getString("phone_number");
        }

        // Adds a trailing slash when needed, e.g. "pay" becomes "pay/" while "pay/" is left alone.
        if (!String.valueOf(omniPaymentUrl).endsWith("/")) {
            omniPaymentUrl = omniPaymentUrl + "/";
        }

       bottomSheet = new PurchaseBottomSheet(requireContext());

        Context context = getContext();
        purchaseHelper = new LoadingSheet(requireContext());
        if (context != null) {
            // Masking with 0xFFFFFF drops the alpha byte so %06X gives six hex digits; e.g.
            // 0xFF4045D5 becomes "#4045D5", and the tint then appends "10" to give "#4045D510".
            primaryColor = String.format("#%06X", (0xFFFFFF & CurrencyFormatter.getColor(context, R.color.primary_default)));
            primaryColorTint = String.format("#%06X", (0xFFFFFF & CurrencyFormatter.getColor(context, R.color.primary_default))) + "10";
        }

        if (bottomSheet != null) {
            bottomSheet.content = new ClickHandler(23, this);
        }

        if(getSharedViewModel().accountJson != null){
            this.account = new JsonMapper().fromJson(Account.class, getSharedViewModel().accountJson);
        }else {
            this.account = CurrencyFormatter.loadAccount();
        }

        if (bottomSheet != null) {
            BottomSheetDialog dialog = bottomSheet.dialog;
            // The shimmer layout becomes the dialog's content at creation time.
            dialog.setContentView(R.layout.shimmer_purchase_effect);
            FrameLayout bottomSheetInternal = dialog.findViewById(R.id.dialog_content_container);
            ConstraintLayout shimmerContainer = dialog.findViewById(R.id.shimmerContainer);
            ShimmerFrameLayout shimmerLayout = dialog.findViewById(R.id.shimmerLayout);
            LottieAnimationView animationView = dialog.findViewById(R.id.animation);
            // If the layout has an animation view, the shimmer is hidden and the animation plays
            // instead; without one, the shimmer stays visible.
            if (animationView != null) {
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                }
                animationView.setVisibility(View.VISIBLE);

                CurrencyFormatter.playAnimation(animationView);
            }
            // Shown straight from onCreate, before the fragment's view exists; showPayment
            // dismisses it when the buy prompt opens.
            dialog.show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_omni, container, false);
        return view;
    }
}
