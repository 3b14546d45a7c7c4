/*
 * Only the blocking request runs inside withContext(Dispatchers.IO). Parsing and the LiveData
 * writes run back on the caller's dispatcher, which setValue requires to be the main thread.
 */
package app.purchase.prabayar

import app.click.StatusDialogFragment
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.DetailPurchaseFragment
import json.JsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one transaction (GET history/{type}/{id}, type "prabayar" or "pascabayar") and publishes
 * it: a DataPrabayar to selectedVoucher, a DataPascabayar to selectedProduct. The loading sheet is
 * closed on success and shows "Gagal" with the server's message otherwise.
 */
suspend fun DetailPurchaseFragment.PurchaseRequestCoroutine(type: String, authorization: String, id: Number) {
    try {
        val response = withContext(Dispatchers.IO) {
            BillPaymentCoroutine(this@PurchaseRequestCoroutine, authorization, type, id)
        }
        val body = response.body()
        // A body whose status is true or absent counts as success. Only an explicit false, a
        // non-2xx code or an empty body fails.
        if (response.isSuccessful && body != null && body.get("status")?.asBoolean != false) {
            val data = body.get("data")
            // Any type other than "prabayar" is parsed as a DataPascabayar.
            if (type == "prabayar") {
                getViewModel().selectedVoucher.value = Gson().fromJson(data, DataPrabayar::class.java)
            } else {
                getViewModel().selectedProduct.value = Gson().fromJson(data, DataPascabayar::class.java)
            }
            loadingDialog?.dismiss()
        } else {
            // For an HTTP error the message comes from the error body, otherwise from the body's
            // message field; if either is missing the message is "".
            val message = if (!response.isSuccessful) {
                JsonMapper().fromJson(DefaultResponse::class.java, response.errorBody()?.string())?.message ?: ""
            } else {
                body?.get("message")?.asString ?: ""
            }
            loadingDialog?.let { StatusDialogFragment.showStatus(it, "Gagal", message, "error") }
        }
    } catch (e: Exception) {
        // Network, parsing and JSON type errors all end here, shown with the exception's message
        // or "Error". With no loading sheet, nothing is shown.
        loadingDialog?.let { StatusDialogFragment.showStatus(it, "Gagal", e.message ?: "Error", "error") }
    }
}
