/*
 * Handles the confirm tap on a purchase sheet. It detaches the button and reads the note and
 * voucher-code fields. It then reports either a voucher selection or a product submission to the
 * sheet's ProductActionListener and dismisses the sheet.
 */
package app.click;

import android.text.Editable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.modelnetwork.Product;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class VoucherApplyClickListener implements View.OnClickListener {
    /**
     * true calls onVoucherSelected; false calls onProductSubmitted.
     */
    public final boolean applyVoucher;
    public final MaterialButton button;
    public final Product product;
    public final PurchaseBottomSheet owner;
    public final Number totalPrice;
    public final ArrayList vouchers;
    /**
     * Fixed at construction and separate from the text typed into txtVoucherCode, which is read at
     * click time and passed as its own argument.
     */
    public final String voucherCode;

    public VoucherApplyClickListener(MaterialButton materialButton, PurchaseBottomSheet purchaseBottomSheet, boolean applyVoucher, ArrayList arrayList, String str, Product product, Number number) {
        this.button = materialButton;
        this.owner = purchaseBottomSheet;
        this.applyVoucher = applyVoucher;
        this.vouchers = arrayList;
        this.voucherCode = str;
        this.product = product;
        this.totalPrice = number;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        String str2;
        ArrayList arrayList;
        PurchaseBottomSheet purchaseBottomSheet = this.owner;
        Intrinsics.checkNotNullParameter(purchaseBottomSheet, "this$0");
        Product product = this.product;
        Intrinsics.checkNotNullParameter(product, "$product");
        Number number = this.totalPrice;
        Intrinsics.checkNotNullParameter(number, "$totalPriceVoucher");
        // Cleared first so repeated taps before the sheet closes reach no listener.
        button.setOnClickListener(null);
        BottomSheetDialog dialog = purchaseBottomSheet.dialog;
        TextInputEditText noteInput = (TextInputEditText) dialog.findViewById(R.id.txtNote);
        Editable noteText;
        // A missing field or missing text becomes an empty string, both here and for the typed
        // code below.
        if (noteInput == null || (noteText = noteInput.getText()) == null || (str = noteText.toString()) == null) {
            str = "";
        }
        String str3 = str;
        TextInputEditText voucherInput = (TextInputEditText) dialog.findViewById(R.id.txtVoucherCode);
        Editable voucherText;
        if (voucherInput == null || (voucherText = voucherInput.getText()) == null || (str2 = voucherText.toString()) == null) {
            str2 = "";
        }
        if (applyVoucher) {
            ArrayList arrayList2 = vouchers;
            // A null or empty list is replaced by one Voucher built from voucherCode, so the
            // listener always receives at least one entry. For example, code X gives [Voucher(1,
            // X, "")].
            if (arrayList2 == null || arrayList2.isEmpty()) {
                arrayList = CollectionsKt.arrayListOf(new Voucher[]{new Voucher(1, voucherCode, "")});
            } else {
                arrayList = vouchers;
            }
            ProductActionListener productActionListener = (ProductActionListener) purchaseBottomSheet.itemListener;
            // An unset listener throws before dismiss(), after the button has already been
            // detached.
            if (productActionListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
            productActionListener.onVoucherSelected(arrayList, product, str2, str3, number);
        } else {
            ProductActionListener productActionListener2 = (ProductActionListener) purchaseBottomSheet.itemListener;
            if (productActionListener2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
            // In this call voucherCode goes first and the typed code goes third.
            productActionListener2.onProductSubmitted(voucherCode, product, str2, str3);
        }
        // Reached only when the listener call returns normally.
        purchaseBottomSheet.dismiss();
    }
}
