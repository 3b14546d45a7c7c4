/*
 * Handles two buttons of a transfer detail, told apart by the constructor's argument order. The
 * print form hands the session token, user info and the fragment's transfer type and id to
 * PrinterActivity. The share form builds a plain-text receipt from the detail and offers it
 * through the system share chooser.
 */
package transfer;

import android.content.Intent;
import android.view.View;

import app.util.CurrencyFormatter;
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;

/**
 * Buttons of a successful transfer's detail: (detail, fragment) shares the receipt as text (toolbar
 * icon); (fragment, detail) opens PrinterActivity for the Bluetooth receipt ("Cetak Struk").
 */
public final class TransferDetailClickListener implements View.OnClickListener {
    public final TransferBankDetail detail;
    public final TransferDetailFragment fragment;
    public final boolean print;

    public TransferDetailClickListener(TransferBankDetail detail, TransferDetailFragment fragment) {
        this.detail = detail;
        this.fragment = fragment;
        this.print = false;
    }

    public TransferDetailClickListener(TransferDetailFragment fragment, TransferBankDetail detail) {
        this.detail = detail;
        this.fragment = fragment;
        this.print = true;
    }

    @Override
    public void onClick(View view) {
        // The print path reads only the fragment and session, so detail is not used here.
        if (this.print) {
            Intent intent = new Intent(this.fragment.requireContext(), PrinterActivity.class);
            intent.putExtra("token", this.fragment.getSharedViewModel().token);
            intent.putExtra("type", this.fragment.transferType);
            intent.putExtra("id", this.fragment.transferId);
            intent.putExtra("userInfoString", this.fragment.getSharedViewModel().userInfo);
            this.fragment.startActivity(intent);
            return;
        }
        // Amounts arrive as digit strings and pass through amount before formatting; other fields
        // are inserted as returned, so a null shows as "null".
        String text = "Bukti Transfer\n"
                + "ID Transaksi: #" + this.detail.getId() + "\n"
                + "Waktu: " + this.detail.getCreated_at() + "\n"
                + "Tujuan: " + this.detail.getProduct_name() + " " + this.detail.getNo_rekening() + "\n"
                + "Nama: " + this.detail.getNama_rekening() + "\n"
                + "Nominal: " + CurrencyFormatter.formatCurrency(amount(this.detail.getNominal()), true) + "\n"
                + "Biaya Admin: " + CurrencyFormatter.formatCurrency(amount(this.detail.getFee_admin()), true) + "\n"
                + "Total: " + CurrencyFormatter.formatCurrency(amount(this.detail.getTotal()), true) + "\n"
                + "Status: " + this.detail.getStatus();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the app that receives the text.
        this.fragment.startActivity(Intent.createChooser(send, "Bagikan Bukti Transfer"));
    }

    /**
     * Parses a plain digit string to a Long, e.g. "15000" gives 15000; null or text that is not a
     * whole number, such as "15.000", becomes 0.
     */
    private static Long amount(String digits) {
        try {
            return digits != null ? Long.parseLong(digits) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
