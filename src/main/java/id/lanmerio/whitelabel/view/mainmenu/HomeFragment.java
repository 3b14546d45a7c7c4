/*
 * Runs the home screen. onCreate builds the verification dialog and the transfer bottom sheet,
 * then starts the shared-data job. onCreateView inflates the layout and wires the deposit and
 * transfer buttons, and onViewCreated sets up the banner pager, the product list, the auto-scroll
 * timer and the loading shimmer. Deposit and purchase intents are posted to the HomeViewModel's
 * launchIntent instead of being started here. The transfer button opens the picker sheet when a
 * second active transfer option exists. Otherwise it starts TransferActivity for an APPROVED
 * account, or shows the dialog built in onCreate. onDestroyView cancels the timer and detaches the
 * banner adapter's observer.
 */
package id.lanmerio.whitelabel.view.mainmenu;

import common.ActionCallback;
import kotlin.Lazy;

import app.click.BaseFragment;
import app.click.MultiCaseCallback;

import app.click.ConfirmClickListener;
import app.click.PurchaseBottomSheet;

import app.adapter.BannerPagerAdapter;
import app.adapter.HomeMultiAdapter;
import app.adapter.SelectableAdapter;

import app.ui.AccountOrProductClickHandler;
import app.ui.BannerAutoScrollTimer;
import app.ui.CompositePageListener;
import app.ui.HomeBannerHandler;
import app.ui.HomeViewModel;
import app.ui.LoadSharedDataJob;
import app.ui.ViewModelStoreLookup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.core.content.ContextCompat;

import androidx.viewpager2.widget.CompositePageTransformer;
import pager.OffsetPageTransformer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;


import androidx.appcompat.app.AlertDialog;

import androidx.core.text.HtmlCompat;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpHomeDashboard;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.view.deposit.DepositActivity;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.transfer.TransferActivity;

import java.util.ArrayList;

import app.network.ActivityEventCallback;

import app.util.CurrencyFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import json.JsonMapper;



import kotlinx.coroutines.BuildersKt;

import lambdas.BranchedLambda;
import lambdas.ObserverWrapper;
import lambdas.SharedViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Built in onCreate, where the premium add-on flag decides its content. onClick shows it when
     * the transfer path reaches an account whose status is not APPROVED.
     */
    public AlertDialog alertDialog;
    public int bannerIndex;
    /**
     * Created in onViewCreated. onDestroyView reads it to remove the adapter's banner observer and
     * throws an uninitialized-property exception if it is still null.
     */
    public BannerPagerAdapter bannerAdapter;
    /**
     * Created and started in onViewCreated, with a new timer for each view, and cancelled in
     * onDestroyView, which throws if no timer was ever set.
     */
    public BannerAutoScrollTimer bannerTimer;
    /**
     * Resolves the HomeViewModel lazily on the first getValue(), so the model is created or found
     * only when getViewModel() is first called.
     */
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreLookup(9, this), new ViewModelStoreLookup(10, this), new ViewModelStoreLookup(11, this));
    /**
     * A single final instance, registered on each newly created banner pager in onViewCreated.
     */
    public final CompositePageListener bannerPageCallback = new CompositePageListener(0, this);
    /**
     * Created in onCreate with an ActivityEventCallback. onClick fills its dialog with the
     * transfer list before each show.
     */
    public PurchaseBottomSheet transferSheet;
    public TextView headerText;
    /** The balance shown on the dashboard (BranchedLambda 12 fills it when the account is loaded). */
    public TextView balanceTextView;
    /**
     * Set in onCreateView and read in onViewCreated, so the refresh listener is attached only if
     * the layout had the swipe view.
     */
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Builds a PurchaseActivity intent from the group's page, the shared token and user info, and
     * the product's name and id. The id is turned into a string, so id 42 goes in as "42". The
     * whole product is serialized to JSON under "customer" and str becomes the inject_voucher
     * extra. The intent is then posted to launchIntent rather than started directly.
     */
    public final void openPurchase(HomeProductGroup productGroup, HomeProduct product, String str) {
        Intent intent = new Intent(getContext(), PurchaseActivity.class);
        intent.putExtra("page", productGroup.getPage());
        intent.putExtra("token", getSharedViewModel().token);
        intent.putExtra("userInfoString", getSharedViewModel().userInfo);
        intent.putExtra("category_name", product.getProduct_name());
        intent.putExtra("category_id", String.valueOf(product.getId()));
        intent.putExtra("customer", new JsonMapper().toJson(product));
        intent.putExtra("inject_voucher", str);
        getViewModel().launchIntent.setValue(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container is used only for layout params and the fragment
        // manager attaches the returned view.
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        if (inflate != null) {
            this.swipeRefresh = (SwipeRefreshLayout) inflate.findViewById(R.id.swLayout);
            this.headerText = (TextView) inflate.findViewById(R.id.headers_tv);
            this.balanceTextView = (TextView) inflate.findViewById(R.id.tv_balance);
            // The two dashboard lookups are null-checked. swipeRefresh, headerText and
            // balanceTextView are stored as found and may be null.
            CpHomeDashboard cpHomeDashboard = (CpHomeDashboard) inflate.findViewById(R.id.btn_deposit);
            if (cpHomeDashboard != null) {
                // Both buttons share this fragment as their listener, and onClick tells them apart
                // by looking them up again in getView().
                cpHomeDashboard.setOnClickListener(this);
            }
            CpHomeDashboard cpHomeDashboard2 = (CpHomeDashboard) inflate.findViewById(R.id.btn_transfer);
            if (cpHomeDashboard2 != null) {
                cpHomeDashboard2.setOnClickListener(this);
            }
            // User info is requested as soon as the view exists, because onClick parses
            // getSharedViewModel().userInfo into an Account.
            getSharedViewModel().loadUserInfo(requireContext());
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new ActionCallback(20, this));
        }
        // The adapter must be assigned here. onDestroyView throws when it is missing.
        this.bannerAdapter = new BannerPagerAdapter(getViewModel(), new HomeBannerHandler(this, 2));
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new OffsetPageTransformer());
        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(R.id.vp_banner);
        viewPager2.setPageTransformer(compositePageTransformer);
        // With clipping off and three pages kept offscreen, neighbouring banners stay laid out and
        // drawn beside the current one while the offset transformer shifts them.
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        viewPager2.setOffscreenPageLimit(3);
        View childAt = viewPager2.getChildAt(0);
        if (childAt != null) {
            // ViewPager2's first child is its internal RecyclerView. Mode 2 is
            // View.OVER_SCROLL_NEVER, which removes the edge overscroll effect.
            childAt.setOverScrollMode(2);
        }
        viewPager2.registerOnPageChangeCallback(this.bannerPageCallback);
        BannerPagerAdapter bannerPagerAdapter = this.bannerAdapter;
        if (bannerPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vpBannerAdapter");
            throw null;
        }
        viewPager2.setAdapter(bannerPagerAdapter);
        ((RecyclerView) view.findViewById(R.id.rv_product)).setAdapter(new HomeMultiAdapter(getViewModel(), new AccountOrProductClickHandler(this, 1), (byte) 0));
        BannerAutoScrollTimer bannerAutoScrollTimer = new BannerAutoScrollTimer(this, viewPager2);
        // Kept in a field so onDestroyView can cancel this view's timer.
        this.bannerTimer = bannerAutoScrollTimer;
        bannerAutoScrollTimer.start();
        View findViewById = view.findViewById(R.id.shimmer_id);
        if (findViewById != null) {
            // The shimmer starts hidden, and the loadingState observer decides when to show it.
            findViewById.setVisibility(View.GONE);
            // The observer is bound to the view lifecycle owner, so it is removed with the view
            // and re-added on the next onViewCreated.
            this.getSharedViewModel().loadingState.observe(getViewLifecycleOwner(), new ObserverWrapper(new BranchedLambda((ShimmerFrameLayout) findViewById, 12, this), 25));
        }
        getSharedViewModel().refresh(false);
    }

    @Override
    public void onClick(View view) {
        Transfer transfer;
        Integer page;
        // The Account is parsed from userInfo on every click, before the button is known. Only the
        // transfer path's verification check reads it.
        Account account = new JsonMapper().fromJson(Account.class, getSharedViewModel().userInfo);
        View view2 = getView();
        // The clicked view is compared with a fresh lookup in the current view. If getView() is
        // null, the comparison is against null and neither branch matches.
        if (Intrinsics.areEqual(view, view2 != null ? (CpHomeDashboard) view2.findViewById(R.id.btn_deposit) : null)) {
            Intent intent = new Intent(getContext(), DepositActivity.class);
            // The page extra is a navigation destination id from R.id.
            intent.putExtra("page", R.id.depositFeatureFragment);
            intent.putExtra("token", getSharedViewModel().token);
            getViewModel().launchIntent.setValue(intent);
        } else {
            View view3 = getView();
            if (Intrinsics.areEqual(view, view3 != null ? (CpHomeDashboard) view3.findViewById(R.id.btn_transfer) : null)) {
                // The transfers list may not be loaded yet. A null list skips the sheet and goes
                // straight to the verification check.
                ArrayList arrayList = getViewModel().transfers.getValue();
                if (arrayList != null) {
                    // A list of fewer than two entries has no second option and goes on to the
                    // verification check below.
                    Transfer transfer2 = arrayList.size() > 1 ? (Transfer) arrayList.get(1) : null;
                    boolean z = false;
                    if (transfer2 != null && transfer2.getActive()) {
                        z = true;
                    }
                    // An active second transfer option opens the transfer picker sheet instead
                    if (z) {
                        PurchaseBottomSheet sheetFragment = this.transferSheet;
                        // The sheet is set up only when isAdded() is false on an existing sheet.
                        // Otherwise the click does nothing and still returns, without falling
                        // through to the verification check.
                        if (sheetFragment != null && !sheetFragment.isAdded()) {
                            PurchaseBottomSheet purchaseBottomSheet = this.transferSheet;
                            if (purchaseBottomSheet != null) {
                                HomeViewModel viewModel = getViewModel();
                                BottomSheetDialog bottomSheetDialogImpl = purchaseBottomSheet.dialog;
                                // setContentView replaces the dialog's content on every open, so
                                // the header, loader and list are looked up again in the new
                                // layout.
                                bottomSheetDialogImpl.setContentView(R.layout.dialog_dropdown_transfer);
                                TextView textView = (TextView) bottomSheetDialogImpl.findViewById(R.id.tv_header);
                                if (textView != null) {
                                    textView.setText("Pilih Transfer");
                                }
                                // The transfers observer is attached on every set-up of the sheet
                                // and tied to the sheet's lifecycle, so it goes when the sheet
                                // closes.
                                MutableLiveData liveData = viewModel != null ? viewModel.transfers : null;
                                ObserverWrapper observerWrapper = new ObserverWrapper(new MultiCaseCallback(10, (LottieAnimationView) bottomSheetDialogImpl.findViewById(R.id.loader)), 15);
                                if (liveData != null) {
                                    liveData.observe(purchaseBottomSheet, observerWrapper);
                                }
                                // The sheet's list reads the same HomeViewModel, and selections go
                                // to a MultiCaseCallback bound to the sheet.
                                SelectableAdapter transferAdapter = new SelectableAdapter(viewModel, new MultiCaseCallback(11, purchaseBottomSheet));
                                RecyclerView recyclerView = (RecyclerView) bottomSheetDialogImpl.findViewById(R.id.rv_sheet_list);
                                if (recyclerView != null) {
                                    recyclerView.setAdapter(transferAdapter);
                                }
                            }
                            PurchaseBottomSheet sheetFragment2 = this.transferSheet;
                            if (sheetFragment2 != null) {
                                // The sheet is shown through the child fragment manager, so it
                                // belongs to this fragment's lifecycle.
                                sheetFragment2.show(getChildFragmentManager(), "sheet_deposit");
                            }
                        }
                        return;
                    }
                }
                // Only the exact status string APPROVED passes. Any other value, including null,
                // shows alertDialog instead.
                if (Intrinsics.areEqual(account.getAccount_verified_status(), "APPROVED")) {
                    ArrayList arrayList2 = getViewModel().transfers.getValue();
                    if (arrayList2 != null) {
                        // With no loaded or an empty list, transfer stays null and the "page"
                        // extra is put as a null Integer.
                        transfer = arrayList2.isEmpty() ? null : (Transfer) arrayList2.get(0);
                    } else {
                        transfer = null;
                    }
                    Intent intent2 = new Intent(getContext(), TransferActivity.class);
                    if (transfer != null) {
                        // The first transfer option's navigation value becomes the page extra. For
                        // example, an option whose getNevigation() returns 5 puts Integer 5.
                        page = Integer.valueOf(transfer.getNevigation());
                    } else {
                        page = null;
                    }
                    intent2.putExtra("page", page);
                    intent2.putExtra("token", getSharedViewModel().token);
                    intent2.putExtra("userInfoString", getSharedViewModel().userInfo);
                    // The new-task flag is added because the activity is
                    // started from a plain Context, not through launchIntent.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context context = getContext();
                    // If the fragment is detached, getContext() is null and nothing is started.
                    if (context != null) {
                        context.startActivity(intent2);
                    }
                } else {
                    // alertDialog is null only if onCreate has not run, and then the click does
                    // nothing.
                    Dialog dialog = this.alertDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // App settings are read as a JSON string from the private "application" preferences under
        // the key "assets" and mapped to Application.
        String string2 = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Application dataApplication = new JsonMapper().fromJson(Application.class, string2);
        // The plain verification texts and icon are loaded up front, although the premium branch
        // loads its own set and uses only the title resource again.
        String title = getString(R.string.alert_verification_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(R.string.alert_verification_msg);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        Drawable icon = ContextCompat.getDrawable(requireContext(), R.drawable.alert_v);
        String buttonName = getString(R.string.alert_verification_cpn);
        Intrinsics.checkNotNullExpressionValue(buttonName, "getString(...)");
        // With the premium add-on flag set, onClick will show a confirm dialog with premium texts
        // and a cancel button. Without it, onClick shows the verification layout built below.
        if (dataApplication.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            String title2 = getString(R.string.alert_verification_title);
            Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
            String message2 = getString(R.string.alert_member_premium_msg);
            Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
            Drawable icon2 = ContextCompat.getDrawable(requireContext(), R.drawable.alert_v);
            String buttonName2 = getString(R.string.alert_member_premium_cpn);
            Intrinsics.checkNotNullExpressionValue(buttonName2, "getString(...)");
            String buttonSecondary = getString(R.string.alert_cancel_cpn);
            Intrinsics.checkNotNullExpressionValue(buttonSecondary, "getString(...)");
            this.alertDialog = CurrencyFormatter.createConfirmDialog(requireContext(), title2, message2, icon2, buttonName2, buttonSecondary, new HomeBannerHandler(this, 0));
        } else {
            // Single-button verification prompt with a custom content view
            Context context = requireContext();
            HomeBannerHandler verifyHandler = new HomeBannerHandler(this, 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // ColorDrawable(0) is fully transparent, so setting it as the window background leaves
            // only the inflated layout visible.
            ColorDrawable background = new ColorDrawable(0);
            AlertDialog.Builder params = builder;
            params.setIcon((Drawable) null);
            // Inflated with a null parent, because the builder's dialog hosts the view.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_verification, null);
            if (dialogView != null) {
                TextView headerView = (TextView) dialogView.findViewById(R.id.tv_header);
                if (headerView != null) {
                    headerView.setText(title);
                }
                ImageView iconView = (ImageView) dialogView.findViewById(R.id.dialog_icon);
                if (iconView != null) {
                    iconView.setImageDrawable(icon);
                }
                TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
                if (messageView != null) {
                    // The message resource is parsed as HTML in legacy mode, so markup in the
                    // string becomes styled text.
                    messageView.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                MaterialButton button = (MaterialButton) dialogView.findViewById(R.id.dialog_button);
                if (button != null) {
                    button.setText(buttonName);
                    button.setOnClickListener(new ConfirmClickListener(verifyHandler, 1));
                }
            }
            params.setView(dialogView);
            this.alertDialog = builder.create();
            if (this.alertDialog.getWindow() != null) {
                this.alertDialog.getWindow().setBackgroundDrawable(background);
            }
        }
        // A new sheet is made on each onCreate, and its event callback is set before any click can
        // show it.
        this.transferSheet = new PurchaseBottomSheet(requireContext(), 0);
        this.transferSheet.eventCallback = new ActivityEventCallback(this);
        HomeViewModel viewModel = getViewModel();
        SharedViewModel sharedViewModel = getSharedViewModel();
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        // Starts LoadSharedDataJob in the view model's scope, so the job keeps running across view
        // recreation and is cancelled when the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSharedDataJob(sharedViewModel, viewModel, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled first. If it was never set, the method throws before the banner
        // observer is removed.
        CountDownTimer countDownTimer = this.bannerTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            BannerPagerAdapter bannerPagerAdapter = this.bannerAdapter;
            if (bannerPagerAdapter != null) {
                // The adapter's banner observer is removed by hand from the model's banners data,
                // because the model outlives the pager's view.
                bannerPagerAdapter.viewModel.banners.removeObserver(bannerPagerAdapter.bannerObserver);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vpBannerAdapter");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("countDownTimerBanner");
        throw null;
    }

    /**
     * Reads the lazy delegate. The first call creates or finds the HomeViewModel through the
     * ViewModelStoreLookup providers.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelDelegate.getValue();
    }
}
