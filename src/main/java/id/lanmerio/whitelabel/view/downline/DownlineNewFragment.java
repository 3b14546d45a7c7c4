package id.lanmerio.whitelabel.view.downline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.click.BaseFragment;
import app.click.StatusDialogFragment;
import app.click.SubmitClickListener;
import app.click.LoadingSheet;
import app.downline.DownlineRequestsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;

/**
 * Registering a new downline member: name and phone; the submit button asks for the
 * agreement (sheet) and the agreed answer (ConfirmListener kind 2) calls register.
 */
public final class DownlineNewFragment extends BaseFragment {
    /** The agreement dialog of the last submit. */
    public AlertDialog sheet;
    public LoadingSheet loadingSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so register can test isAdded on the same sheet every
        // time.
        this.loadingSheet = new LoadingSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downline_new, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        toolbar.setTitle("Tambah Downline");
        TextInputEditText name = view.findViewById(R.id.et_downline_name);
        TextInputEditText phone = view.findViewById(R.id.et_downline_phone);
        MaterialButton submit = view.findViewById(R.id.btn_downline_register);
        // Any mode other than 0 to 5 is the downline submit of app.click.SubmitClickListener.
        submit.setOnClickListener(new SubmitClickListener(this, view, name, phone, 6));
    }

    /** Registers the member typed in nameField and phoneField after the agreement was accepted. */
    public final void register(View view, TextInputEditText nameField, TextInputEditText phoneField) {
        // A second tap while the loading sheet is still shown would start a second registration,
        // so this returns instead.
        if (this.loadingSheet.isAdded()) {
            return;
        }
        this.loadingSheet.showLoading();
        // The sheet goes to the activity's fragment manager under the tag sheet_loading.
        this.loadingSheet.show(requireActivity().getSupportFragmentManager(), "sheet_loading");
        // The fields themselves are passed, not their text, so the request reads what is in them
        // when it runs.
        DownlineRequestsKt.registerDownline(this, view, nameField, phoneField);
    }
}
