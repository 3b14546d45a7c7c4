package app.purchase.prabayar

import api.PurchaseApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import json.JsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Pays the bill of the last postpaid inquiry (POST pascabayar/pay {invoice, pin}) after the confirm
 * sheet: closes that sheet, then the loading sheet shows "Berhasil" (and the history tab 1 is
 * chosen as the next screen) or "Gagal" with the server's message.
 */
suspend fun PurchasePascabayarFragment.PascabayarFetchJob(pin: String) {
    try {
        // The confirm sheet is closed before anything else, so it is gone even when the payment
        // fails or throws.
        bottomSheet?.dismiss()
        val inquiry = getViewModel().inquiry
        val baseUrl = getSharedViewModel().baseUrl
        val authorization = getSharedViewModel().authorization()
        val body = JsonObject()
        // With no stored inquiry, the invoice is sent as JSON null and the server decides the
        // outcome.
        body.addProperty("invoice", inquiry?.invoice)
        body.addProperty("pin", pin)
        val response = withContext(Dispatchers.IO) {
            ApiClient.create(baseUrl, authorization, true, PurchaseApi::class.java)
                .postpaidPay(body).execute()
        }
        val reply = response.body()
        if (response.isSuccessful && reply?.get("status")?.asBoolean == true) {
            // A successful payment opens history tab 1, where the Omni purchase uses tab 0.
            getViewModel().createTabIntent(1)
            purchaseHelper?.let { StatusDialogFragment.showStatus(it, "Berhasil", reply.get("message")?.asString ?: "", "wait") }
        } else {
            val message = if (!response.isSuccessful) {
                JsonMapper().fromJson(DefaultResponse::class.java, response.errorBody()?.string())?.run {
                    // For an error reply, data.description takes precedence over message; the
                    // result is empty when neither can be read.
                    data?.get("description")?.asString ?: message
                } ?: ""
            } else {
                reply?.get("message")?.asString ?: ""
            }
            purchaseHelper?.let { StatusDialogFragment.showStatus(it, "Gagal", message, "error") }
        }
    } catch (e: Exception) {
        // Exceptions end in "Gagal" with the exception text, or "Error" when that text is null.
        purchaseHelper?.let { StatusDialogFragment.showStatus(it, "Gagal", e.message ?: "Error", "error") }
    }
}
