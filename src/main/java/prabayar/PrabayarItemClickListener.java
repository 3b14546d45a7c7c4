package prabayar;

import app.click.OperatorSelectListener;
import app.click.PurchaseBottomSheet;
import app.purchase.prabayar.OperatorSelectionListener;
import app.purchase.prabayar.PrabayarOrderAction;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

/**
 * Choices on the prepaid screen: an operator picked in the operator sheet (opens the Omni page or
 * loads its products, see OperatorSelectCoroutine) and a product tapped in the product list (opens
 * the purchase sheet for the typed number; voucher mode when the screen injects vouchers).
 */
public final class PrabayarItemClickListener implements OperatorSelectListener {
    public final PurchasePrabayarFragment fragment;

    public PrabayarItemClickListener(PurchasePrabayarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperatorSelected(Operator operator) {
        new OperatorSelectionListener(fragment).onOperatorSelected(operator);
    }

    /** A product row was tapped. */
    public void onProductSelected(Product product) {
        PurchaseBottomSheet sheet = fragment.contactPicker;
        // A missing sheet, or one already shown (e.g. a second quick tap), ignores the tap;
        // showing an added sheet again would throw.
        if (sheet == null || sheet.isAdded()) {
            return;
        }
        String mode = fragment.getViewModel().serialNumber;
        // Any non-blank serialNumber means voucher mode. A null, empty or whitespace-only value
        // does not.
        boolean voucherMode = mode != null && !mode.trim().isEmpty();
        new PrabayarOrderAction(fragment, product, voucherMode).invoke(Boolean.FALSE);
        sheet.show(fragment.requireActivity().getSupportFragmentManager(), "sheet_prchase_prabayar");
    }
}
