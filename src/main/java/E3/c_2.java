package E3;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;

import id.lanmerio.whitelabel.model.Voucher;

/** Outlined API-33 read of the "data_voucher" Voucher list from a Bundle (BundleCompat.getParcelableArrayList). */
public class c_2 {

    public static ArrayList i(Bundle bundle) {
        return BundleCompat.getParcelableArrayList(bundle, "data_voucher", Voucher.class);
    }
}
