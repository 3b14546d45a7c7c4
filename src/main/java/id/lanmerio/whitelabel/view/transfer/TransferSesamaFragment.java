/*
 * Builds the member-to-member transfer form: a phone field, an amount field with a formatted echo,
 * a history button and a submit button. The loading sheet and the transfer confirmation sheet are
 * created in onCreate, and the sheet's clickHandler points back at this fragment. onViewCreated
 * then hands the views and this fragment to the listeners that do the work.
 */
package id.lanmerio.whitelabel.view.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.click.ActionClickListener;
import app.click.BaseFragment;
import app.click.LoadingSheet;
import app.click.PurchaseBottomSheet;
import app.util.AppConfig;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import ui.FormattedTextWatcher;

/**
 * "Transfer Sesama": balance transfer to another member by phone number. Submit
 * (app.deposit.ActionClickListener default case) runs TransferSesamaCoroutine; the toolbar button
 * opens the member-transfer history (ActionClickListener 25).
 */
public final class TransferSesamaFragment extends BaseFragment {
    public LoadingSheet loadingSheet;
    public PurchaseBottomSheet transferSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingSheet = new LoadingSheet(requireContext());
        // The sheet is created once per fragment instance, so its clickHandler refers to this
        // fragment for every submit while the fragment lives.
        this.transferSheet = new PurchaseBottomSheet(requireContext(), 0);
        // The confirmation's TransferClickListener finds this screen through clickHandler.
        this.transferSheet.clickHandler = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_sesama, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CpToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setActivity(requireActivity());
        ImageButton history = toolbar.findViewById(R.id.toolbar_more);
        // If the toolbar has no toolbar_more view, the screen simply has no history button.
        if (history != null) {
            history.setOnClickListener(new ActionClickListener(25, this));
        }
        // The phone number is read from the field with id transfer_note.
        TextInputEditText phone = view.findViewById(R.id.transfer_note);
        phone.setTypeface(AppConfig.getTypeface(requireContext()));
        TextInputEditText amount = view.findViewById(R.id.transfer_amount);
        TextView amountText = view.findViewById(R.id.transfer_amount_text);
        // The watcher is attached only when both the amount field and its echo text exist, and it
        // is given both views.
        if (amount != null && amountText != null) {
            amount.addTextChangedListener(new FormattedTextWatcher(requireContext(), amount, amountText));
        }
        MaterialButton submit = view.findViewById(R.id.submit_transfer);
        // Mode 7 of app.deposit.ActionClickListener receives the root view, this fragment and the
        // phone field.
        submit.setOnClickListener(new app.deposit.ActionClickListener(view, this, phone, 7));
    }
}
