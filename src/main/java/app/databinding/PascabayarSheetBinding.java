package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.purchase.prabayar.PurchaseViewModel;
import id.lanmerio.whitelabel.R;

/**
 * Views of layout pascabayar_sheet (hand-written binding): the bill rows, the total, the PIN field
 * (accountMemo) and the cancel / confirm buttons.
 */
public final class PascabayarSheetBinding {
    public final View root;
    public final RecyclerView rcvDetail;
    public final TextView amountText;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public PurchaseViewModel viewModel;

    /**
     * Views are looked up once here. amountText and the buttons are not filled or wired by this
     * class.
     */
    public PascabayarSheetBinding(View root) {
        this.root = root;
        this.rcvDetail = root.findViewById(R.id.rcvDetail);
        this.amountText = root.findViewById(R.id.amount_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.confirmButton = root.findViewById(R.id.confirm_button);
    }

    /** Shows the view model's bill rows (operatorItems) in the sheet. */
    public void setViewModel(PurchaseViewModel viewModel) {
        // A null view model is stored, but the list keeps whatever adapter it already had.
        this.viewModel = viewModel;
        if (viewModel != null) {
            rcvDetail.setAdapter(viewModel.operatorItems);
        }
    }
}
