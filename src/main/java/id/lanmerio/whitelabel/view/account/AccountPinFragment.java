/*
 * Reads the signed-in account from the shared user-info JSON, decides whether the transaction PIN
 * is on, and sets the description and button label to match. The button opens a confirmation whose
 * BranchedLambda carries the opposite state. render is public and re-reads the JSON on every call,
 * so calling it again after the stored user info changes refreshes the page.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.modelnetwork.Account;
import json.JsonMapper;
import lambdas.BranchedLambda;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Transaction-PIN setting: shows whether purchases ask for the PIN (Account.pin_trx) and switches
 * it after confirmation (BranchedLambda 6 runs UpdatePinJob with "ENABLED" or "DISABLED").
 */
public final class AccountPinFragment extends BaseFragment {
    public AlertDialog confirmDialog;
    public LoadingSheet statusDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.statusDialog = new LoadingSheet(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setActivity(requireActivity());
        }
        render();
    }

    /** Shows the current setting and points the button at the other one. */
    public void render() {
        // Returns quietly when the view is gone, so a late call after onDestroyView does nothing.
        View view = getView();
        if (view == null) {
            return;
        }
        String json = getSharedViewModel().userInfo;
        Account account = json != null ? new JsonMapper().fromJson(Account.class, json) : null;
        // Only an explicit "DISABLED" counts as off; a missing account, a null pin_trx or any
        // other text counts as on. Example: pin_trx "ENABLED" gives enabled true, the button reads
        // "Nonaktifkan PIN Transaksi" and the lambda gets "DISABLED".
        final boolean enabled = account == null || !"DISABLED".equals(account.getPin_trx());
        TextView description = view.findViewById(R.id.txv_description);
        description.setText(enabled ? "PIN transaksi aktif: setiap pembelian meminta PIN." : "PIN transaksi nonaktif: pembelian tidak meminta PIN.");
        MaterialButton button = view.findViewById(R.id.btn_save);
        button.setText(enabled ? "Nonaktifkan PIN Transaksi" : "Aktifkan PIN Transaksi");
        // enabled is captured at render time, so the value sent is always the opposite of what the
        // page showed, even if the user info changes before the click.
        button.setOnClickListener(v -> {
            this.confirmDialog = CurrencyFormatter.createConfirmDialog(requireContext(), "Konfirmasi",
                    enabled ? "Nonaktifkan PIN transaksi?" : "Aktifkan PIN transaksi?",
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_question), "Ya", "Batal", new BranchedLambda(this, 6, enabled ? "DISABLED" : "ENABLED"));
            this.confirmDialog.show();
        });
    }
}
