/*
 * Collects the old, new and confirmation passwords and hands all three fields plus this fragment
 * to a SubmitClickListener on the save button; this class checks none of the values itself. The
 * loading sheet is made in onCreate, before the view exists.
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
import app.click.SubmitClickListener;
import app.click.LoadingSheet;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;

/**
 * Change of the account password: old, new and confirmation; the button asks for confirmation
 * (SubmitClickListener mode 3, then ConfirmListener kind 1 runs ChangePasswordJob).
 */
public final class AccountPasswordFragment extends BaseFragment {
    public AlertDialog confirmDialog;
    public LoadingSheet loadingSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it survives view recreation for as long as the
        // fragment lives.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setActivity(requireActivity());
        }
        TextInputEditText oldPassword = view.findViewById(R.id.et_old_password);
        TextInputEditText newPassword = view.findViewById(R.id.et_new_password);
        TextInputEditText confirmPassword = view.findViewById(R.id.et_confirm_password);
        MaterialButton save = view.findViewById(R.id.btn_save);
        // Argument order matters: old, new, then confirmation; swapping two fields would change
        // which box the listener treats as which.
        save.setOnClickListener(new SubmitClickListener(oldPassword, newPassword, confirmPassword, this));
    }
}
