/*
 * Prefills an outlet-name field from the signed-in user's JSON. On save it trims the typed name
 * and shows a confirmation dialog that carries that name to BranchedLambda 5. The toolbar's back
 * button is wired to ActionClickListener 11, and the loading sheet is built in onCreate so it is
 * ready before any click.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import lambdas.BranchedLambda;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * "Data Outlet": edits the outlet (store) name printed on receipts; saving asks for confirmation
 * (BranchedLambda 5 runs UpdateOutletJob).
 */
public final class AccountOutletFragment extends BaseFragment {
    public AlertDialog confirmDialog;
    public LoadingSheet statusDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.statusDialog = new LoadingSheet(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_outlet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setActivity(requireActivity());
            View back = toolbar.findViewById(R.id.cp_toolbar_imgbtn_back);
            if (back != null) {
                // Set after setActivity, so if that call also put a listener on the back button,
                // this one replaces it.
                back.setOnClickListener(new ActionClickListener(11, this));
            }
        }
        TextInputEditText outlet = view.findViewById(R.id.et_outlet);
        // Filled from the stored account JSON each time the view is created.
        outlet.setText(currentOutlet());
        MaterialButton save = view.findViewById(R.id.btn_save);
        save.setOnClickListener(v -> {
            // Trimmed at click time, so "  Toko A " is confirmed and sent as "Toko A"; the value
            // is fixed inside the lambda even if the field changes while the dialog is open.
            String value = String.valueOf(outlet.getText()).trim();
            this.confirmDialog = CurrencyFormatter.createConfirmDialog(requireContext(), "Konfirmasi", "Simpan nama outlet \"" + value + "\"?",
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_question), "Ya", "Batal", new BranchedLambda(this, 5, value));
            this.confirmDialog.show();
        });
    }

    /** The outlet of the signed-in account (field "outlet" of its JSON), or "". */
    private String currentOutlet() {
        // Every failure gives "": null user info, JSON that is not an object (getAsJsonObject
        // throws and is caught below), a missing key or a JSON null. Example: {"outlet":"Toko A"}
        // gives "Toko A".
        String json = getSharedViewModel().userInfo;
        try {
            JsonElement outlet = json != null ? JsonParser.parseString(json).getAsJsonObject().get("outlet") : null;
            return outlet != null && !outlet.isJsonNull() ? outlet.getAsString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
