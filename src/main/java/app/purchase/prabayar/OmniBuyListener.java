package app.purchase.prabayar;

import java.util.ArrayList;

import app.click.ProductActionListener;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment;

/**
 * Buy button of the Omni buy prompt: onItemSelected(destination, selling price, PIN) buys the
 * product picked on the operator's page.
 */
public final class OmniBuyListener implements ProductActionListener {
    /**
     * Every buy goes to this fragment. The other ProductActionListener callbacks do nothing here.
     */
    public final PurchaseOmniFragment fragment;

    public OmniBuyListener(PurchaseOmniFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(String destination, String priceSelling, String pin) {
        // The destination, price and PIN are passed through unchanged, with no checks in this
        // listener.
        fragment.buy(destination, priceSelling, pin);
    }

    @Override
    public void onProductSubmitted(String destination, Product product, String reference, String remark) {
    }

    @Override
    public void onVoucherSelected(ArrayList vouchers, Product product, String reference, String remark, Number total) {
    }
}
