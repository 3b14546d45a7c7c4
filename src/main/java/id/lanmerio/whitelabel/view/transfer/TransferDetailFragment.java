/*
 * Shows the details of one transfer. onCreate reads transferId and transferType from the
 * arguments, parses the application config stored as JSON under "assets" in the "application"
 * preferences, and creates a LoadingSheet. onViewCreated observes the transfer detail and status
 * LiveData for the view's lifetime and then calls loadTransferDetail. That method shows the sheet
 * as non-cancelable and launches TransferDetailLoader in the lifecycle scope. The print-receipt
 * button is hidden as soon as the layout is inflated.
 */
package id.lanmerio.whitelabel.view.transfer;

import kotlin.Lazy;

import app.click.BaseFragment;

import app.click.LoadingSheet;

import lambdas.BranchedLambda;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.view.ViewUpdater;

import sign.ActivityViewModelLazy;
import shared.SignObserver;

import transfers.SecureTransferViewModel;
import transfers.TransferDetailLoader;

import json.JsonMapper;

import kotlinx.coroutines.BuildersKt;

import android.app.Dialog;
import android.os.Bundle;
import transfers.ArgsReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.whitelabel.modelnetwork.Application;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import id.lanmerio.whitelabel.R;
import android.content.Context;

public final class TransferDetailFragment extends BaseFragment {
    /**
     * Both identifiers stay null when the fragment has no arguments.
     */
    public String transferId;
    public String transferType;
    public LoadingSheet loadingSheet;
    public Application application;
    public final Lazy transferViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SecureTransferViewModel.class), new ActivityViewModelLazy(12, this), new ActivityViewModelLazy(13, this), new ActivityViewModelLazy(14, this));

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((SecureTransferViewModel) this.transferViewModel.getValue()).transferDetailData.observe(getViewLifecycleOwner(), new SignObserver(new BranchedLambda(view, 15, this), 2));
        ((SecureTransferViewModel) this.transferViewModel.getValue()).transferStatusData.observe(getViewLifecycleOwner(), new SignObserver(new ViewUpdater(view, 2), 2));
        // Runs on every view creation, so a view rebuilt from the back stack loads the detail
        // again.
        loadTransferDetail();
    }

    public final void loadTransferDetail() {
        LoadingSheet sheet = this.loadingSheet;
        // Does nothing if the sheet is missing or already added. This stops a second load from
        // starting while one is in progress.
        if (sheet == null || sheet.isAdded()) {
            return;
        }
        LoadingSheet statusSheet = this.loadingSheet;
        if (statusSheet != null) {
            statusSheet.showLoading();
        }
        LoadingSheet dialogSheet = this.loadingSheet;
        if (dialogSheet != null) {
            Dialog dialog = dialogSheet.dialog;
            // When the sheet's dialog field is null, cancelability is left unchanged. Otherwise
            // the user cannot dismiss the sheet while loading.
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }
        LoadingSheet shownSheet = this.loadingSheet;
        if (shownSheet != null) {
            shownSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        }
        // The loader runs in the fragment's lifecycle scope and is cancelled when the fragment is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TransferDetailLoader(this, null));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.transferId = ArgsReader.read(arguments).transferId;
            this.transferType = ArgsReader.read(arguments).transferType;
        }
        // Falls back to the given default when the "assets" key is missing. fromJson must return a
        // non-null Application, or the check below throws.
        String string = requireActivity().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Object objFromJson = new JsonMapper().fromJson(Application.class, string);
        Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
        this.application = (Application) objFromJson;
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_transfer_detail, container, false);
        // Hides the print-receipt button for every inflation, before the view is returned.
        if (viewInflate != null) {
            ((MaterialButton) viewInflate.findViewById(R.id.btn_print_receipt)).setVisibility(View.GONE);
        }
        return viewInflate;
    }
}
