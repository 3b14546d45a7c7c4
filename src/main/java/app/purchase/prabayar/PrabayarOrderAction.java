/*
 * A one-argument function that shows the purchase detail for a product in the fragment's purchase
 * sheet. The Boolean argument is passed at call time, and forceRefresh is fixed when the function
 * is built. It also passes the fragment's account, the typed destination number and the vouchers,
 * and it always returns Unit.
 */
package app.purchase.prabayar;

import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;

import app.click.PurchaseBottomSheet;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PrabayarOrderAction extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Fixed at construction and forwarded to the sheet after the call-time flag.
     */
    public final boolean forceRefresh;
    public final PurchasePrabayarFragment fragment;
    public final Product product;

    public PrabayarOrderAction(PurchasePrabayarFragment fragment, Product product2, boolean z) {
        super(1);
        this.fragment = fragment;
        this.product = product2;
        this.forceRefresh = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. Any other type fails the cast, and null fails when
        // unboxed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        PurchaseBottomSheet purchaseBottomSheet = this.fragment.contactPicker;
        // With no sheet the call does nothing. With a sheet, userAccount and destinationNumber must
        // both be set, or it throws instead of showing.
        if (purchaseBottomSheet != null) {
            Account account = this.fragment.userAccount;
            if (account != null) {
                TextInputEditText destinationInput = this.fragment.destinationNumber;
                if (destinationInput != null) {
                    // Every value is read from the fragment at call time, so edits made after
                    // construction are seen.
                    purchaseBottomSheet.showPurchaseDetail(account, this.product, String.valueOf(destinationInput.getText()), booleanValue, this.forceRefresh, this.fragment.vouchers);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("destinationNumber");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userAccount");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
