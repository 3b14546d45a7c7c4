/*
 * Buys a list of vouchers one request at a time on the IO dispatcher, using a single authorization
 * value fetched up front. For a list of several vouchers, each success stores its message in
 * purchaseVoucherJSONObject under the voucher's index and posts progress to
 * loadingVoucherProgressBar. A one-voucher list shows its success dialog right away instead. A
 * failure shows a "Gagal" dialog. The closing "Berhasil" dialog and the tab switch come only after
 * a one-second pause, when nothing failed and the map holds one entry per voucher.
 */
package app.purchase.prabayar

import app.click.StatusDialogFragment
import androidx.lifecycle.MutableLiveData
import id.lanmerio.whitelabel.model.Voucher
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import json.JsonMapper
import com.google.gson.JsonObject

suspend fun PurchasePrabayarFragment.VoucherPurchaseHandler(
    fragment: PurchasePrabayarFragment,
    tokenVoucherList: ArrayList<Voucher>,
    loadingVoucherProgressBar: MutableLiveData<Int>,
    purchaseVoucherJSONObject: HashMap<Int, String>,
    phoneNumber: String,
    transactionStep: String,
    product: Product?
) {
    try {
        val authorization = fragment.sharedViewModel.authorization()
        var failed = false
        // Stops at the first failed voucher; the final check below still runs
        run loop@{
            tokenVoucherList.forEachIndexed { index, voucherToken ->
                val response = withContext(Dispatchers.IO) {
                    VoucherPurchaseCoroutine(
                        fragment,
                        authorization,
                        voucherToken,
                        phoneNumber,
                        transactionStep,
                        product
                    )
                }

                val data = response.body()

                val status = if (data is JsonObject) {
                    data.get("status")
                } else null

                // Success needs a JSON body with a status field that is true. A non-JSON body or a
                // missing field goes to the failure branch.
                val isSuccess = data is JsonObject && status != null && status.asBoolean

                if (isSuccess) {
                    val message = if (data is JsonObject) {
                        data.get("message")?.asString ?: ""
                    } else ""

                    if (tokenVoucherList.size == 1) {
                        fragment.loadingSheet?.let { StatusDialogFragment.showStatus(it, "Berhasil", message, "wait") }
                    } else {
                        // postValue allows posting from a background thread. Example: when the
                        // third voucher succeeds, index 2 posts 3, the number done so far.
                        loadingVoucherProgressBar.postValue(index + 1)
                        purchaseVoucherJSONObject[index] = message
                    }
                } else {
                    // A failure records the server's message for that index when the request
                    // itself failed; either way the final check cannot pass.
                    val transform = if (!response.isSuccessful) {
                        val errorBodyStr = response.errorBody()?.string()
                        val jsonMapper = JsonMapper()
                        val errorMessage = jsonMapper.fromJson(DefaultResponse::class.java, errorBodyStr)?.message ?: ""
                        purchaseVoucherJSONObject[index] = errorMessage
                        errorMessage
                    } else ""

                    fragment.loadingSheet?.let { StatusDialogFragment.showStatus(it, "Gagal", transform, "error") }
                    failed = true
                    return@loop
                }
            }
        }

        // The pause runs whether the loop finished or stopped early, so the final check always
        // waits one second.
        delay(1000L)
        // Success is judged by entry count after no failure, so the map must start empty; stale
        // keys from an earlier run would skew it.
        if (!failed && purchaseVoucherJSONObject.size == tokenVoucherList.size) {
            fragment.getViewModel().createTabIntent(0)
            fragment.loadingSheet?.let { StatusDialogFragment.showStatus(it, "Berhasil", "Semua voucher berhasil diproses", "wait") }
        }
    } catch (e: Exception) {
        // An exception stops the whole batch, including the final check, and "Error" stands in
        // when the exception has no message.
        val errorMessage = e.message ?: "Error"
        fragment.loadingSheet?.let { StatusDialogFragment.showStatus(it, "Gagal", errorMessage, "error") }
    }
}
