package app.list;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.click.PascabayarCallback;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment;

/**
 * Product choice of the postpaid screen: keeps the chosen product in the view model
 * (selectedProduct) and enables the inquiry button once a customer number of at least two
 * characters is typed. kind and flag are the R8 merge values of the call site (15, false).
 */
public final class ItemClickListenerAdapter implements PascabayarCallback {
    public final PurchasePascabayarFragment fragment;
    public final TextInputEditText numberInput;
    public final MaterialButton actionButton;
    public final int kind;
    public final boolean flag;

    public ItemClickListenerAdapter(PurchasePascabayarFragment fragment, TextInputEditText numberInput, MaterialButton actionButton, int kind, boolean flag) {
        this.fragment = fragment;
        this.numberInput = numberInput;
        this.actionButton = actionButton;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onPascabayarSelected(Pascabayar pascabayar) {
        // The product is stored whatever the number holds, so the choice is kept while the button
        // stays disabled.
        fragment.getViewModel().selectedProduct.setValue(pascabayar);
        CharSequence number = numberInput.getText();
        // A null text counts as empty; "1" keeps the button disabled and "12" enables it.
        actionButton.setEnabled(number != null && number.length() > 1);
    }
}
