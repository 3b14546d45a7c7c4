/*
 * Handles fragment results for PurchasePrabayarFragment. The constructor's kind, not the request
 * key, decides how the bundle is read: kind 0 reads a voucher list, and any other kind fills one
 * of two number fields.
 */
package app.purchase.prabayar

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment

class PrabayarResultListener(
    private val fragment: PurchasePrabayarFragment,
    private val kind: Int,
) : FragmentResultListener {

    /**
     * The request key argument is never read.
     */
    override fun onFragmentResult(_test: String, result: Bundle) {
        when (kind) {
            0 -> {
                // A missing list becomes an empty one on every API level.
                val incoming: ArrayList<Voucher> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelableArrayList("data_voucher", Voucher::class.java) ?: arrayListOf()
                } else {
                    // Below Android 13 the untyped, deprecated getter is the one available.
                    @Suppress("DEPRECATION")
                    result.getParcelableArrayList("data_voucher") ?: arrayListOf()
                }

                // update state + UI
                fragment.vouchers = incoming
                fragment.showVouchers(incoming)
            }
            else -> {
                // A non-empty "nilai_awal" fills destinationNumber. When it is empty or absent,
                // destinationNumberSecond gets "nilai_akhir" instead, which may itself be null.
                if (result.getString("nilai_awal")?.isNotEmpty() == true){
                    fragment.destinationNumber.setText(result.getString("nilai_awal"))
                }else{
                    fragment.destinationNumberSecond.setText(result.getString("nilai_akhir"))
                }
            }
        }
    }
}
