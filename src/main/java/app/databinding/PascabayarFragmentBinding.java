package app.databinding;

import android.view.View;

import app.purchase.prabayar.PurchaseViewModel;

/**
 * Binding of layout fragment_purchase_pascabayar (hand-written): the root view and the screen's
 * view model; the fragment looks its views up itself.
 */
public final class PascabayarFragmentBinding {
    public final View root;
    /**
     * This field is not final and is not set by the constructor, so it stays null until
     * setViewModel is called.
     */
    public PurchaseViewModel viewModel;

    public PascabayarFragmentBinding(View root) {
        this.root = root;
    }

    public void setViewModel(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
