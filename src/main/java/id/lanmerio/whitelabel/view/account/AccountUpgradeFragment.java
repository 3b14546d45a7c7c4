package id.lanmerio.whitelabel.view.account;

import app.click.ActivityViewModelProvider;
import app.click.BaseFragment;
import app.click.StatusDialogFragment;

import app.click2.LoadingSheet;

import app.viewmodel.ViewModelDelegates;

import app.account.AccountViewModel;
import app.account.UpgradeCoroutine;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.p_2;
import androidx.fragment.app.y_2;
import androidx.lifecycle.P_2;

import app.dialog.ProgressDialog2;

import id.lanmerio.whitelabel.component.CpToolbar;

import app.runtime.Intrinsics;
import app.runtime.Reflection;

import app.coroutines.CoroutineLauncher;

public final class AccountUpgradeFragment extends BaseFragment {
    public LoadingSheet loadingSheet;
    public ProgressDialog2 progressDialog;

    public AccountUpgradeFragment() {
        ViewModelDelegates.viewModels(this, Reflection.getOrCreateKotlinClass(AccountViewModel.class), new ActivityViewModelProvider(21, this), new ActivityViewModelProvider(22, this), new ActivityViewModelProvider(23, this));
    }

    @Override
    public final void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);
        BaseBundle arguments = R;
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        this.loadingSheet = new LoadingSheet(K());
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        View inflate = inflater.inflate(2131558493, container, false);
        if (inflate == null) {
            return inflate;
        }
        CpToolbar cpToolbar = (CpToolbar) inflate.findViewById(id.lanmerio.whitelabel.R.id.toolbar);
        if (cpToolbar != null) {
            cpToolbar.setActivity(J());
        }
        return inflate;
    }

    @Override
    public final void F(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("view", view);
        y_2 loadingSheet = this.loadingSheet;
        if (loadingSheet != null && !loadingSheet.n()) {
            StatusDialogFragment statusDialogFragment = this.loadingSheet;
            if (statusDialogFragment != null) {
                statusDialogFragment.showLoading();
            }
            p_2 loadingSheet2 = this.loadingSheet;
            if (loadingSheet2 != null) {
                loadingSheet2.U(J().getSupportFragmentManager(), "sheet_loading");
            }
            CoroutineLauncher.launch(P_2.g(this), null, new UpgradeCoroutine(this, view, null), 3);
        }
    }
}
