/*
 * Sends a prepaid purchase on the IO dispatcher and reports the outcome in a status dialog hosted
 * by loadingSheet. Only a JSON body whose status is true counts as success: it calls
 * createTabIntent with 0 and shows "Berhasil" with the server message. Every other outcome shows
 * "Gagal" with the best message available.
 */
package app.purchase.prabayar

import app.click.StatusDialogFragment
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Product
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import json.JsonMapper
import com.google.gson.JsonObject

suspend fun PurchasePrabayarFragment.PrabayarPurchaseHandler(
    fragment: PurchasePrabayarFragment,
    authorization: String,
    type: String,
    phoneNumber: String,
    refId: String,
    product: Product
) {
    try {
        val response = withContext(Dispatchers.IO) {
            PrabayarPurchaseRequest(fragment, authorization, type, phoneNumber, refId, product)
        }
        val data = response.body()
        if (data is JsonObject) {
            val status = data.get("status")
            // A missing status field counts as a failure, the same as an explicit false.
            val isSuccess = status != null && status.asBoolean
            if (isSuccess) {
                fragment.getViewModel().createTabIntent(0)
                val message = if (data is JsonObject) {
                    data.get("message")?.asString
                } else null
                // No dialog is shown when loadingSheet is null; the return keeps the failure
                // dialog from also appearing.
                fragment.loadingSheet?.let { StatusDialogFragment.showStatus(it, "Berhasil", message ?: "", "wait") }
                return
            }
        }
        val message = if (data is JsonObject) {
            data.get("message")?.asString ?: ""
        } else ""
        // For a non-2xx reply the text comes from the error body mapped to DefaultResponse, or is
        // empty. A 2xx reply whose status is not true shows its body's message field instead.
        val transform = if (!response.isSuccessful) {
            val errorBodyStr = response.errorBody()?.string()
            val jsonMapper = JsonMapper()
            jsonMapper.fromJson(DefaultResponse::class.java, errorBodyStr)
                ?.message ?: ""
        } else message
        fragment.loadingSheet?.let { StatusDialogFragment.showStatus(it, "Gagal", transform, "error") }
    } catch (e: Exception) {
        // Any exception from the request or the JSON reads ends here, and "Error" stands in when
        // the exception has no message.
        val errorMessage = e.message ?: "Error"
        fragment.loadingSheet?.let { StatusDialogFragment.showStatus(it, "Gagal", errorMessage, "error") }
    }
}
