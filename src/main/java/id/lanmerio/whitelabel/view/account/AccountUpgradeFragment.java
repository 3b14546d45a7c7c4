/*
 * Shows a loading sheet and runs UpgradeCoroutine as soon as the view exists, and offers
 * submitUpgrade as a second, separate launch. Both launches use the same guard: nothing happens
 * unless the loading sheet exists and is not already added. When the guard passes, the sheet is
 * put in its loading state, shown as "sheet_loading", and a coroutine is started in the fragment's
 * lifecycle scope. The first coroutine receives the view, while the second receives only the
 * fragment.
 */
package id.lanmerio.whitelabel.view.account;

import app.click.ActivityViewModelProvider;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;

import app.click.LoadingSheet;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.account.AccountViewModel;
import app.account.UpgradeCoroutine;
import app.account.UpgradeSubmitCoroutine;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import android.app.Dialog;

import id.lanmerio.whitelabel.component.CpToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import id.lanmerio.whitelabel.R;

public final class AccountUpgradeFragment extends BaseFragment {
    /**
     * Created in onCreate. While this sheet is attached, it blocks any further coroutine launch
     * from this fragment.
     */
    public LoadingSheet loadingSheet;
    public Dialog progressDialog;

    public AccountUpgradeFragment() {
        // The view model lazy is requested with store, extras and factory producers.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ActivityViewModelProvider(21, this), new ActivityViewModelProvider(22, this), new ActivityViewModelProvider(23, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        // Built after the fragment is attached, because the sheet needs a context.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_account_upgrade, container, false);
        if (inflate == null) {
            return inflate;
        }
        CpToolbar cpToolbar = (CpToolbar) inflate.findViewById(id.lanmerio.whitelabel.R.id.toolbar);
        if (cpToolbar != null) {
            cpToolbar.setActivity(requireActivity());
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Fragment loadingSheet = this.loadingSheet;
        // If the view is re-created while the sheet is still showing, no second UpgradeCoroutine
        // starts.
        if (loadingSheet != null && !loadingSheet.isAdded()) {
            StatusDialogFragment statusDialogFragment = this.loadingSheet;
            if (statusDialogFragment != null) {
                statusDialogFragment.showLoading();
            }
            DialogFragment loadingSheet2 = this.loadingSheet;
            if (loadingSheet2 != null) {
                loadingSheet2.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
            }
            // The coroutine is cancelled when the fragment's lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeCoroutine(this, view, null));
        }
    }

    /** Runs the upgrade once its terms were accepted in the confirm dialog (MultiCaseCallback 16). */
    public final void submitUpgrade() {
        // This is the same guard as in onViewCreated. A null sheet, or one already shown, makes
        // this call a no-op, so it cannot start while the first coroutine's sheet is still up.
        if (this.loadingSheet == null || this.loadingSheet.isAdded()) {
            return;
        }
        this.loadingSheet.showLoading();
        this.loadingSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpgradeSubmitCoroutine(this, null));
    }
}
