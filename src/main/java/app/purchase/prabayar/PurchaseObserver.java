/*
 * Turns one loaded transaction into the detail screen's content. The kind set at construction
 * decides the cast in invoke, so the value must be a DataPrabayar for kind 0 and a DataPascabayar
 * for any other kind, or the cast throws. invoke builds the row list and appends a Status row from
 * CurrencyFormatter.statusOf. It then writes the status icon, text and colour, gives the rows to a
 * new DetailAdapter and wires the print button. formatAmount turns the postpaid bill string into
 * currency text.
 */
package app.purchase.prabayar;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;

import java.util.ArrayList;

import app.adapter.DetailAdapter;
import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar;
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Renders a loaded transaction on the detail screen: kind 0 a DataPrabayar (selectedVoucher), kind
 * 1 a DataPascabayar (selectedProduct). Fills the status icon and text and the detail rows, and
 * shows the print button (opens PrinterActivity) when the print add-on is on.
 */
public final class PurchaseObserver extends Lambda<Object> implements Function1<Object, Object> {
    public final View view;
    public final DetailPurchaseFragment fragment;
    public final int kind;

    /**
     * Arity 1 for the Kotlin Lambda base, matching the single value passed to invoke.
     */
    public PurchaseObserver(View view, DetailPurchaseFragment fragment, int kind) {
        super(1);
        this.view = view;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // A null value, such as a cleared LiveData, leaves every view as it was.
        if (value == null) {
            return Unit.INSTANCE;
        }
        // Rows keep insertion order: date, product, number and amount, then the Status row added
        // after the branch.
        ArrayList<Detail> details = new ArrayList<>();
        String status;
        String type;
        Number id;
        if (kind == 0) {
            DataPrabayar data = (DataPrabayar) value;
            status = data.getStatus();
            type = "prabayar";
            id = data.getId();
            details.add(new Detail("Tanggal", data.getCreated_at(), null, Boolean.TRUE, 4, null));
            details.add(new Detail("Produk", data.getProduct_name(), null, Boolean.TRUE, 4, null));
            details.add(new Detail("No. Tujuan", data.getDestination(), null, Boolean.TRUE, 4, null));
            // A null selling price shows "-" instead of being formatted.
            details.add(new Detail("Harga", data.getPrice_selling() != null ? CurrencyFormatter.formatCurrency(data.getPrice_selling(), true) : "-", null, Boolean.TRUE, 4, null));
        } else {
            DataPascabayar data = (DataPascabayar) value;
            status = data.getStatus();
            type = "pascabayar";
            id = data.getId();
            details.add(new Detail("Tanggal", data.getCreated_at(), null, Boolean.TRUE, 4, null));
            details.add(new Detail("Produk", data.getProduct_name(), null, Boolean.TRUE, 4, null));
            details.add(new Detail("No. Pelanggan", data.getNo_pelanggan(), null, Boolean.TRUE, 4, null));
            details.add(new Detail("Total Tagihan", formatAmount(data.getBill_total_tagihan()), null, Boolean.TRUE, 4, null));
        }
        // optString and optInt give "" and 0 when a key is missing, so the status text, icon and
        // colour fall back to those values.
        JSONObject info = CurrencyFormatter.statusOf(status);
        details.add(new Detail("Status", info.optString("status"), null, Boolean.TRUE, 4, null));

        // Each view is looked up and null-checked on its own, so a layout lacking one of them
        // still gets the others filled.
        ImageView icon = view.findViewById(R.id.iv_status_trx);
        if (icon != null) {
            icon.setImageResource(info.optInt("icon"));
        }
        TextView statusText = view.findViewById(R.id.tv_status_trx);
        if (statusText != null) {
            statusText.setText(info.optString("status"));
            statusText.setTextColor(ContextCompat.getColor(view.getContext(), info.optInt("back")));
        }
        RecyclerView rows = view.findViewById(R.id.rv_details);
        if (rows != null) {
            rows.setAdapter(new DetailAdapter(details));
        }
        MaterialButton print = view.findViewById(R.id.btn_print_receipt);
        // When the button is absent, application is null or the add-on flag is false, the button's
        // visibility is left as it was rather than hidden.
        if (print != null && fragment.application != null && fragment.application.getDataAddon().getMIX_ADDON_PRINT()) {
            print.setVisibility(View.VISIBLE);
            // The id is captured once as a whole number: 1234 gives "1234", a fractional value is
            // cut by longValue, and null gives "".
            String transactionId = id != null ? String.valueOf(id.longValue()) : "";
            print.setOnClickListener(v -> {
                Intent intent = new Intent(fragment.requireContext(), PrinterActivity.class);
                // The user info and token are read from the shared view model at click time, not
                // when the observer ran.
                intent.putExtra("userInfoString", fragment.getSharedViewModel().userInfoString);
                intent.putExtra("token", fragment.getSharedViewModel().token);
                intent.putExtra("type", type);
                intent.putExtra("id", transactionId);
                fragment.startActivity(intent);
            });
        }
        return Unit.INSTANCE;
    }

    /** A digits-only amount as "Rp 10.000"; anything else as sent. */
    private static String formatAmount(String amount) {
        // Worked cases: "10000" parses and is formatted. "10.000" or an overflowing value throws
        // NumberFormatException and is returned as sent. Null also throws here and becomes "-".
        try {
            return CurrencyFormatter.formatCurrency(Long.parseLong(amount), true);
        } catch (NumberFormatException e) {
            return amount != null ? amount : "-";
        }
    }
}
