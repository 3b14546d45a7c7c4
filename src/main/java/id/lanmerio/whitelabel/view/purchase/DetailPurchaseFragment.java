/*
 * Shows the detail screen for a prepaid or postpaid purchase and starts the purchase request as
 * soon as its view exists. onCreate loads the app settings from shared preferences and builds the
 * loading sheet. It also decodes the destination JSON held by PurchaseViewModel into prepaid or
 * postpaid data, and that data's id replaces the view model's amount. onViewCreated then binds two
 * view-model observers and calls requestPurchase, which shows the loading sheet and launches a
 * coroutine for the category named in operatorName. The order matters: requestPurchase returns at
 * once without a sheet, and needs the amount prepared in onCreate.
 */
package id.lanmerio.whitelabel.view.purchase;

import kotlin.Lazy;

import lambdas.ObserverWrapper;

import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;
import app.click.LoadingSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.ViewModelStoreLookup;

import app.purchase.prabayar.PurchaseObserver;
import app.purchase.prabayar.PurchaseRequestCoroutine;
import app.purchase.prabayar.PurchaseViewModel;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;

import json.JsonMapper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import id.lanmerio.whitelabel.R;
import android.content.Context;

public final class DetailPurchaseFragment extends BaseFragment {

    /**
     * Set in onCreate: application on every call, and at most one of the two data fields, matching
     * operatorName.
     */
    public Application application;
    public DataPascabayar pascabayarData;
    public DataPrabayar prabayarData;

    /**
     * Created in onCreate; while it is attached, requestPurchase does nothing, so a second request
     * cannot start.
     */
    public LoadingSheet loadingDialog;

    /**
     * Resolved on the first getValue through the three lookups passed as store, extras and factory
     * producers; every getViewModel call returns that same instance.
     */
    public final Lazy purchaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelStoreLookup(15, this), new ViewModelStoreLookup(16, this), new ViewModelStoreLookup(17, this));

    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) purchaseViewModel.getValue();
    }

    /**
     * Returns without effect when the loading sheet is missing or already added. Otherwise the
     * sheet is shown under the tag sheet_loading before anything is launched. The request kind,
     * prabayar or pascabayar, follows operatorName, and either branch also needs a non-null
     * amount.
     */
    public final void requestPurchase() {
        Dialog dialog;
        if (loadingDialog != null) {
            Fragment fragment = loadingDialog;
            if (fragment.isAdded()) {
                return;
            }
            StatusDialogFragment statusDialogFragment = loadingDialog;
            if (statusDialogFragment != null) {
                statusDialogFragment.showLoading();
            }
            DialogFragment dialogFragment = loadingDialog;
            // Cancelling is turned off only when the sheet already holds a dialog object at this
            // point.
            if (dialogFragment != null && (dialog = loadingDialog.dialog) != null) {
                dialog.setCancelable(false);
            }
            DialogFragment dialogFragment2 = loadingDialog;
            if (dialogFragment2 != null) {
                dialogFragment2.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
            }
            // The same authorization string is passed to whichever coroutine is launched.
            String strAuthorization = getSharedViewModel().authorization();
            if (Intrinsics.areEqual(getViewModel().operatorName, "Prabayar") && getViewModel().amount != null) {
                Number number = getViewModel().amount;
                Intrinsics.checkNotNull(number);
                // Launched in the fragment's lifecycle scope, so the coroutine is cancelled when
                // the fragment is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseRequestCoroutine(this, "prabayar", strAuthorization, number, null));
                return;
            }
            if (!Intrinsics.areEqual(getViewModel().operatorName, "Pascabayar") || getViewModel().amount == null) {
                return;
            }
            Number number2 = getViewModel().amount;
            Intrinsics.checkNotNull(number2);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseRequestCoroutine(this, "pascabayar", strAuthorization, number2, null));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle baseBundle = getArguments();
        if (baseBundle != null) {
            baseBundle.getString("param1");
            baseBundle.getString("param2");
        }
        // An empty string is used when no settings are stored; checkNotNullExpressionValue throws
        // if parsing yields null.
        String string = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Object objC = new JsonMapper().fromJson(Application.class, string);
        Intrinsics.checkNotNullExpressionValue(objC, "fromJson(...)");
        this.application = (Application) objC;
        // Built here, before onViewCreated calls requestPurchase, which depends on this sheet.
        this.loadingDialog = new LoadingSheet(requireContext());
        // destinationNumber holds JSON for the chosen item. Its id is written into amount,
        // overwriting the id extra stored by PurchaseActivity, so the request sends the decoded
        // id.
        if (getViewModel().destinationNumber != null) {
            if (Intrinsics.areEqual(getViewModel().operatorName, "Prabayar")) {
                this.prabayarData = new JsonMapper().fromJson(DataPrabayar.class, getViewModel().destinationNumber);
                PurchaseViewModel viewModel = getViewModel();
                DataPrabayar dataPrabayar = this.prabayarData;
                Intrinsics.checkNotNull(dataPrabayar);
                viewModel.amount = dataPrabayar.getId();
                return;
            }
            if (Intrinsics.areEqual(getViewModel().operatorName, "Pascabayar")) {
                this.pascabayarData = new JsonMapper().fromJson(DataPascabayar.class, getViewModel().destinationNumber);
                PurchaseViewModel viewModel2 = getViewModel();
                DataPascabayar dataPascabayar = this.pascabayarData;
                Intrinsics.checkNotNull(dataPascabayar);
                viewModel2.amount = dataPascabayar.getId();
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(R.layout.fragment_detail_purchase, viewGroup, false);
        if (viewInflate != null) {
            CpToolbar cpToolbar = (CpToolbar) viewInflate.findViewById(R.id.toolbar);
            if (cpToolbar != null) {
                cpToolbar.setTitle("Detail");
                cpToolbar.setActivity(requireActivity());
                View view = (ImageButton) cpToolbar.findViewById(R.id.toolbar_more);
                if (view != null) {
                    view.setOnClickListener(new ActionClickListener(21, this));
                }
            }
            ((MaterialButton) viewInflate.findViewById(R.id.btn_print_receipt)).setVisibility(View.GONE);
            return viewInflate;
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both observers get the root view and this fragment and differ only in the index passed;
        // they follow the selected voucher and the selected product.
        LiveData liveData = getViewModel().selectedVoucher;
        PurchaseObserver purchaseObserver = new PurchaseObserver(view, this, 0);
        // Observers are bound to the view's lifecycle, so they go with this view.
        liveData.observe(getViewLifecycleOwner(), new ObserverWrapper(purchaseObserver, 27));
        LiveData liveData2 = getViewModel().selectedProduct;
        PurchaseObserver purchaseObserver2 = new PurchaseObserver(view, this, 1);
        liveData2.observe(getViewLifecycleOwner(), new ObserverWrapper(purchaseObserver2, 27));
        // Runs on each view creation; the isAdded guard in requestPurchase skips the call while a
        // sheet from an earlier call is still attached.
        requestPurchase();
    }

}
