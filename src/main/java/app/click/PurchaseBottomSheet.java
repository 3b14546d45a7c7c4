/*
 * Fills the inherited bottom-sheet dialog with one of several confirmation layouts. These are a
 * purchase summary for prepaid products or vouchers, a buy prompt for prepared rows, a notice with
 * a single acknowledge button, and two transfer prompts. Each method replaces the dialog's content
 * view, builds or takes a list of Detail rows for a DetailAdapter, and wires the apply and cancel
 * buttons to click listeners that receive this sheet and the entered values. Which PIN, amount and
 * cancel controls are visible depends on the account's role and pin_trx value and, for
 * showPurchaseDetail, on app settings read from shared preferences.
 */
package app.click;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.DetailAdapter;
import app.network.ActivityEventCallback;
import app.click.StatusDialogFragment;
import app.util.CurrencyFormatter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import json.JsonMapper;
import kotlin.collections.CollectionsKt;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.component.CpInputEditText;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.modelnetwork.Account;
import id.lanmerio.whitelabel.modelnetwork.Application;
import id.lanmerio.whitelabel.modelnetwork.Product;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PurchaseBottomSheet extends StatusDialogFragment {
    /**
     * Read by SheetButtonListener as a PascabayarSheetBinding whose root holds the memo field; it
     * must be set before that listener's non-dismiss branch runs.
     */
    public Object binding;
    /**
     * Set to the constructor's Context, which showPurchaseDetail casts back to read string
     * resources. SheetButtonListener reads the same field as an ActivityEventCallback, so its type
     * depends on how the sheet was prepared.
     */
    public Object positiveClickListener;
    /** The screen's callback (an ActivityEventCallback on the fragment). */
    public ActivityEventCallback eventCallback;
    /** Receives the sheet's buttons: a ProductActionListener (purchase) or ActivityEventCallback. */
    public Object itemListener;
    /** Extra content of the sheet: the PascabayarSheetBinding, or a screen's handler. */
    public Object content;
    /** A screen's handler kept with the sheet (transfer screens). */
    public Object clickHandler;

    public PurchaseBottomSheet(Context context) {
        super(context);
        this.positiveClickListener = context;
    }

    /**
     * str is the entered number, also shown as the voucher code when there is one voucher. z hides
     * the cancel button, z2 switches to voucher mode, and vouchers may be null. An empty str shows
     * a status message and returns before the dialog content is replaced.
     */
    public void showPurchaseDetail(Account account, Product product, String str, boolean z, boolean z2, ArrayList<Voucher> vouchers) {
        String price;
        Intrinsics.checkNotNullParameter(account, "userInfo");
        if (str.length() == 0) {
            StatusDialogFragment.showStatus(this, "Info", "Nomor pengisian tidak boleh kosong!\nHarap memasukkan dulu Nomor tujuan!", "wait");
            return;
        }
        BottomSheetDialog bottomSheetDialogImpl = this.dialog;
        bottomSheetDialogImpl.setContentView(R.layout.activity_buy);
        bottomSheetDialogImpl.setCancelable(true);
        Context activityContext = (Context) this.positiveClickListener;
        ArrayList details;
        Number total;
        if (z2) {
            ArrayList voucherList;
            String voucherCode;
            String serialNumber;
            // With no vouchers given, the list becomes a single Voucher made from str, so the
            // count reads 1.
            if (vouchers == null || vouchers.isEmpty()) {
                voucherList = CollectionsKt.arrayListOf(new Voucher[]{new Voucher(Integer.valueOf(1), str, "")});
            } else {
                voucherList = vouchers;
            }
            // One voucher shows str as its code; more show the first serial plus ",...". For
            // example, three vouchers whose first serial is A1 give count 3 and code "A1,...". A
            // vouchers list with exactly one element also shows str, not that voucher's serial.
            if (voucherList.size() == 1) {
                voucherCode = str;
            } else {
                Voucher voucher = vouchers != null ? CollectionsKt.firstOrNull(vouchers) : null;
                if (voucher == null) {
                    serialNumber = null;
                } else {
                    serialNumber = voucher.getSerial_number();
                }
                voucherCode = serialNumber + ",...";
            }
            details = CollectionsKt.arrayListOf(new Detail[]{new Detail("Jumlah Voucher", String.valueOf(voucherList.size()), null, Boolean.TRUE, 4, null), new Detail("Kode Voucher", voucherCode, null, Boolean.TRUE, 4, null), new Detail(activityContext.getString(R.string.title_buy), product.getProduct_name(), null, Boolean.TRUE, 4, null)});
        } else {
            details = CollectionsKt.arrayListOf(new Detail[]{new Detail("No. Pengisian", str, null, Boolean.TRUE, 4, null), new Detail(activityContext.getString(R.string.title_buy), product.getProduct_name(), null, Boolean.TRUE, 4, null)});
        }
        // App settings come from the "assets" JSON in the "application" preferences, with an empty
        // string as the default when nothing is stored.
        String string = bottomSheetDialogImpl.getContext().getSharedPreferences("application", Context.MODE_PRIVATE).getString("assets", "");
        Application application = new JsonMapper().fromJson(Application.class, string);
        CpInputEditText cpInputEditText = (CpInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountTrxPin);
        if (cpInputEditText != null) {
            cpInputEditText.setVisibility(View.GONE);
        }
        // The total multiplies the unit price by the voucher count, so 10000 × 3 gives 30000.0 as
        // a Double. Without vouchers it is the product's own price Number.
        if (vouchers != null && !vouchers.isEmpty()) {
            total = product.getPrice().doubleValue() * vouchers.size();
        } else {
            total = product.getPrice();
        }
        // With the premium member addon, the rows show cost price and cashback, plus the total and
        // a per-voucher cashback in voucher mode, and the transaction PIN field appears only for
        // the Premium role. Without the addon, only a plain price row is added.
        if (application.getDataAddon().getMIX_ADDON_MEMBER_PREMIUM()) {
            price = CurrencyFormatter.formatCurrency(product.getPrice(), true);
            if (z2) {
                details.add(new Detail("Harga Modal", price, null, Boolean.TRUE, 4, null));
                details.add(new Detail("Total Bayar", CurrencyFormatter.formatCurrency(total, true), null, Boolean.TRUE, 4, null));
                details.add(new Detail("Cashback (Premium)", CurrencyFormatter.formatCurrency(product.getCashback(), true) + " / Voucher", null, Boolean.TRUE, 4, null));
            } else {
                details.add(new Detail("Harga Modal", price, null, Boolean.TRUE, 4, null));
                details.add(new Detail("Cashback (Premium)", CurrencyFormatter.formatCurrency(product.getCashback(), true), null, Boolean.TRUE, 4, null));
            }
            if (Intrinsics.areEqual(account.getRole(), "Premium") && cpInputEditText != null) {
                cpInputEditText.setVisibility(View.VISIBLE);
            }
        } else {
            price = CurrencyFormatter.formatCurrency(product.getPrice(), true);
            details.add(new Detail("Harga", price, null, Boolean.TRUE, 4, null));
        }
        // A disabled transaction PIN hides the separate accountPin field; the variable is reused
        // here only after the trx-PIN field has been handled.
        if (Intrinsics.areEqual(account.getPin_trx(), "DISABLED")) {
            cpInputEditText = (CpInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountPin);
            if (cpInputEditText != null) {
                cpInputEditText.setVisibility(View.GONE);
            }
        }
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialogImpl.findViewById(R.id.rcvDetail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailAdapter(details));
        }
        TextView textView = (TextInputEditText) bottomSheetDialogImpl.findViewById(R.id.AccountAmount);
        if (textView != null) {
            // The amount field gets the unit price, not the voucher total; the total goes only to
            // the apply listener.
            textView.setText(String.valueOf(product.getPrice()));
        }
        TextView textView2 = (TextInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountMemo);
        if (textView2 != null) {
            textView2.setText("");
        }
        MaterialButton materialButton = (MaterialButton) bottomSheetDialogImpl.findViewById(R.id.btnAccountApply);
        if (materialButton != null) {
            materialButton.setText("Beli");
        }
        if (materialButton != null) {
            materialButton.setOnClickListener(new VoucherApplyClickListener(materialButton, this, z2, vouchers, str, product, total));
        }
        MaterialButton materialButton2 = (MaterialButton) bottomSheetDialogImpl.findViewById(R.id.btnAccountCancel);
        if (materialButton2 != null) {
            materialButton2.setText("Nanti");
        }
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new DismissOnClickListener(materialButton2, this, 2));
        }
        // z hides the "Nanti" button, but setCancelable(true) above still lets the user dismiss
        // the sheet.
        if (z && materialButton2 != null) {
            materialButton2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the given rows with one acknowledge button handled by a DismissOnClickListener, and
     * keeps the sheet cancelable.
     */
    public void showOkDialog(final ArrayList<Detail> data) {
        final BottomSheetDialog bottomSheetDialogImpl = this.dialog;
        bottomSheetDialogImpl.setContentView(R.layout.activity_purchase_failed);
        bottomSheetDialogImpl.setCancelable(true);
        final RecyclerView recyclerView = (RecyclerView) bottomSheetDialogImpl.findViewById(R.id.rcvDetail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailAdapter(data));
        }
        final MaterialButton materialButton = (MaterialButton) bottomSheetDialogImpl.findViewById(R.id.btnAccountApply);
        if (materialButton != null) {
            materialButton.setText("Ok, Mengerti");
        }
        if (materialButton != null) {
            materialButton.setOnClickListener(new DismissOnClickListener(materialButton, this, 0));
        }
    }

    /**
     * Unlike showPurchaseDetail, this does not check the premium addon or the target number and
     * does not change cancelability. The trx-PIN field is hidden and then shown again only for the
     * Premium role, which also makes the amount field visible.
     */
    public static void showBuyPrompt(PurchaseBottomSheet sheet, Account account, ArrayList<Detail> data, String realPrice, String phone) {
        Intrinsics.checkNotNullParameter(account, "userInfo");
        BottomSheetDialog bottomSheetDialogImpl = sheet.dialog;
        bottomSheetDialogImpl.setContentView(R.layout.activity_buy);
        CpInputEditText cpInputEditText = (CpInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountTrxPin);
        TextInputEditText textInputEditText = (TextInputEditText) bottomSheetDialogImpl.findViewById(R.id.AccountAmount);
        if (cpInputEditText != null) {
            cpInputEditText.setVisibility(View.GONE);
        }
        if (Intrinsics.areEqual(account.getPin_trx(), "DISABLED")) {
            CpInputEditText cpInputEditText2 = (CpInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountPin);
            if (cpInputEditText2 != null) {
                cpInputEditText2.setVisibility(View.GONE);
            }
        }
        if (Intrinsics.areEqual(account.getRole(), "Premium")) {
            if (cpInputEditText != null) {
                cpInputEditText.setVisibility(View.VISIBLE);
            }
            if (textInputEditText != null) {
                textInputEditText.setVisibility(View.VISIBLE);
            }
        }
        RecyclerView recyclerView = (RecyclerView) bottomSheetDialogImpl.findViewById(R.id.rcvDetail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailAdapter(data));
        }
        if (textInputEditText != null) {
            textInputEditText.setText(realPrice);
        }
        TextView textView = (TextInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountMemo);
        if (textView != null) {
            textView.setText("");
        }
        MaterialButton materialButton = (MaterialButton) bottomSheetDialogImpl.findViewById(R.id.btnAccountApply);
        if (materialButton != null) {
            materialButton.setText("Beli");
        }
        if (materialButton != null) {
            // SubmitClickListener receives the amount field view itself, not the realPrice text,
            // together with phone.
            materialButton.setOnClickListener(new SubmitClickListener(materialButton, sheet, textInputEditText, phone, 0));
        }
        MaterialButton materialButton2 = (MaterialButton) bottomSheetDialogImpl.findViewById(R.id.btnAccountCancel);
        if (materialButton2 != null) {
            materialButton2.setText("Nanti");
        }
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new DismissOnClickListener(materialButton2, sheet, 1));
        }
    }

    /**
     * Shows transfer rows with the PIN field always visible. The cancel button gets a listener but
     * is then hidden, so only the transfer button remains.
     */
    public void showTransferPrompt(ArrayList<Detail> data, String email, String phone, String idMemo) {
        BottomSheetDialog secure = this.dialog;
        secure.setContentView(R.layout.activity_transfer);
        RecyclerView recyclerView = (RecyclerView) secure.findViewById(R.id.rcvDetail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailAdapter(data));
        }
        MaterialButton materialButton = (MaterialButton) secure.findViewById(R.id.btnAccountApply);
        MaterialButton materialButton2 = (MaterialButton) secure.findViewById(R.id.btnAccountCancel);
        CpInputEditText cpInputEditText = (CpInputEditText) secure.findViewById(R.id.accountPin);
        if (cpInputEditText != null) {
            cpInputEditText.setVisibility(View.VISIBLE);
        }
        TextInputEditText textInputEditText = (TextInputEditText) secure.findViewById(R.id.accountMemo);
        if (materialButton != null) {
            materialButton.setText("Transfer Sekarang");
        }
        if (materialButton2 != null) {
            materialButton2.setText("Batal");
        }
        if (materialButton != null) {
            // The transfer listener with kind 0 receives the memo field view and the button itself
            // along with the identifiers.
            materialButton.setOnClickListener(new TransferClickListener(this, idMemo, email, phone, textInputEditText, materialButton, 0));
        }
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new DismissOnClickListener(materialButton2, this, 1));
        }
        if (materialButton2 != null) {
            materialButton2.setVisibility(View.GONE);
        }
    }

    public PurchaseBottomSheet(Context context, int themeResId) {
        super(context);
    }

    /**
     * Uses the same layout and wiring as showTransferPrompt; only the listener kinds differ, 1 for
     * the transfer button and 2 for the hidden cancel button.
     */
    public void showTransferPromptRetry(ArrayList<Detail> data, String email, String phone, String idMemo) {
        final BottomSheetDialog bottomSheetDialogImpl = this.dialog;
        bottomSheetDialogImpl.setContentView(R.layout.activity_transfer);
        final RecyclerView recyclerView = (RecyclerView) bottomSheetDialogImpl.findViewById(R.id.rcvDetail);
        if (recyclerView != null) {
            recyclerView.setAdapter(new DetailAdapter(data));
        }
        final MaterialButton materialButton = (MaterialButton) bottomSheetDialogImpl.findViewById(R.id.btnAccountApply);
        final MaterialButton materialButton2 = (MaterialButton) bottomSheetDialogImpl.findViewById(R.id.btnAccountCancel);
        final CpInputEditText cpInputEditText = (CpInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountPin);
        if (cpInputEditText != null) {
            cpInputEditText.setVisibility(View.VISIBLE);
        }
        final TextInputEditText textInputEditText = (TextInputEditText) bottomSheetDialogImpl.findViewById(R.id.accountMemo);
        if (materialButton != null) {
            materialButton.setText("Transfer Sekarang");
        }
        if (materialButton2 != null) {
            materialButton2.setText("Batal");
        }
        if (materialButton != null) {
            materialButton.setOnClickListener(new TransferClickListener(this, idMemo, email, phone, textInputEditText, materialButton, 1));
        }
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new DismissOnClickListener(materialButton2, this, 2));
        }
        final MaterialButton materialButton3 = materialButton2;
        if (materialButton3 != null) {
            materialButton3.setVisibility(View.GONE);
        }
    }
}
