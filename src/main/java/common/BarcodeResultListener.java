package common;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import java.util.List;

import id.lanmerio.whitelabel.model.Voucher;
import id.lanmerio.whitelabel.view.purchase.ManageVoucherFragment;

/**
 * "barcode" result on the voucher list: the scanned code (nilai_awal) becomes the serial number of
 * the voucher row at position, and saving is allowed. kind is the R8 merge value of the call site
 * (21).
 */
public final class BarcodeResultListener implements FragmentResultListener {
    public final int kind;
    public final ManageVoucherFragment fragment;

    public BarcodeResultListener(int kind, ManageVoucherFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        String code = result.getString("nilai_awal");
        // getInt gives 0 when the key is absent, so a result without a position targets the first
        // row.
        int position = result.getInt("position");
        // A blank scan or an adapter not yet created drops the result unchanged.
        if (code == null || code.isEmpty() || fragment.adapterManageInjectVoucher == null) {
            return;
        }
        List items = (List) fragment.adapterManageInjectVoucher.items;
        // Out-of-range positions are ignored, so a stale position cannot index past the list.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ((Voucher) items.get(position)).setSerial_number(code);
        // Only the changed row is rebound.
        fragment.adapterManageInjectVoucher.notifyItemChanged(position);
        if (fragment.buttonSaveVoucher != null) {
            fragment.buttonSaveVoucher.setEnabled(true);
        }
    }
}
