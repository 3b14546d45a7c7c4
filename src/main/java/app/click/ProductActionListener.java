/*
 * Callbacks a purchase sheet reports through: a plain selection, a product submission, or a
 * voucher choice with its total.
 */
package app.click;

import id.lanmerio.whitelabel.modelnetwork.Product;

import java.util.ArrayList;

public interface ProductActionListener {
    void onItemSelected(String str, String str2, String str3);

    void onProductSubmitted(String str, Product product, String str2, String str3);

    void onVoucherSelected(ArrayList arrayList, Product product, String str, String str2, Number number);
}
