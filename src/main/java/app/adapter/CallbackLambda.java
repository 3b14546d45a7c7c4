/*
 * Runs one of two one-argument callbacks, chosen by kind, and casts owner to match the kind. Kind
 * 0 takes an Account and passes it, together with the owner adapter's item at the stored position,
 * to the adapter's two-argument extra function. Any other kind takes a bottom sheet. It removes
 * the row at that position from a ManageVoucherFragment's adapter, reports the new count to the
 * fragment and dismisses the sheet. If owner was built for the other kind, the cast in invoke
 * throws.
 */
package app.adapter;

import kotlin.Unit;

import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment;

import java.util.ArrayList;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallbackLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;
    /**
     * Captured when the lambda is made. On invoke it reads whatever item sits at that slot at that
     * moment.
     */
    public final int position;

    public CallbackLambda(int position_, int kind_, Object owner_) {
        super(1);
        this.kind = kind_;
        this.owner = owner_;
        this.position = position_;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Account account = (Account) obj;
                Intrinsics.checkNotNullParameter(account, "it");
                HomeMultiAdapter homeMultiAdapter1 = (HomeMultiAdapter) this.owner;
                ((Function2) homeMultiAdapter1.extra).invoke(((ArrayList) homeMultiAdapter1.items).get(this.position), account);
                return Unit.INSTANCE;
            default:
                Dialog dialog = (BottomSheetDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "it");
                ManageVoucherFragment manageVoucherFragment = (ManageVoucherFragment) this.owner;
                HomeMultiAdapter homeMultiAdapter2 = manageVoucherFragment.adapterManageInjectVoucher;
                if (homeMultiAdapter2 != null) {
                    ArrayList arrayList = (ArrayList) homeMultiAdapter2.items;
                    int i = this.position;
                    // Rows after the removed one shift up by one. The changed notice from i onward
                    // rebinds them so they pick up their new positions.
                    arrayList.remove(i);
                    HomeMultiAdapter observable = homeMultiAdapter2;
                    observable.notifyItemRangeRemoved(i, 1);
                    observable.notifyItemRangeChanged(i, arrayList.size(), null);
                    HomeMultiAdapter homeMultiAdapter3 = manageVoucherFragment.adapterManageInjectVoucher;
                    if (homeMultiAdapter3 != null) {
                        // The count is read after removal, so 5 vouchers with one removed reports
                        // 4.
                        manageVoucherFragment.updateCount(((ArrayList) homeMultiAdapter3.items).size());
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    }
                    // Reached only when the adapter was never assigned. The Kotlin helper throws,
                    // so the throw after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapterManageInjectVoucher");
                throw null;
        }
    }
}
