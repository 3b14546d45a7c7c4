/*
 * Shows a PIN field and a delete button; each press builds a yes/no dialog whose action is a
 * BranchedLambda holding this fragment and the PIN field, then shows it. The loading sheet is made
 * in onCreate, so it exists before any click.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import lambdas.BranchedLambda;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * "Hapus Akun": deletes the account after confirmation with the PIN (BranchedLambda 4 runs
 * DeleteAccountJob, which signs out on success).
 */
public final class AccountDeleteFragment extends BaseFragment {
    public AlertDialog confirmDialog;
    public LoadingSheet statusDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, since requireContext already works once the fragment
        // is attached, so the sheet is not remade when the view is rebuilt.
        this.statusDialog = new LoadingSheet(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_delete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setActivity(requireActivity());
        }
        TextInputEditText pin = view.findViewById(R.id.et_pin);
        MaterialButton delete = view.findViewById(R.id.btn_delete);
        // A new dialog is made on every press and replaces the one in confirmDialog; the PIN field
        // itself, not a copy of its text, goes into the lambda.
        delete.setOnClickListener(v -> {
            this.confirmDialog = CurrencyFormatter.createConfirmDialog(requireContext(), "Konfirmasi", "Anda yakin ingin menghapus akun?",
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_question), "Ya", "Batal", new BranchedLambda(this, 4, pin));
            this.confirmDialog.show();
        });
    }
}
