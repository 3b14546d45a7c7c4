/*
 * Sends one purchase request for the Omni page and reports the outcome through the fragment's
 * loading sheet. Every path, including a thrown exception, ends in a status dialog when
 * purchaseHelper is not null.
 */
package app.purchase.prabayar

import api.PurchaseApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchaseOmniFragment
import json.JsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Buys the product picked on the operator's page (POST prabayar/purchase {destination, pin,
 * price_selling, product_id}); the loading sheet then shows "Berhasil" (history tab 0 becomes the
 * next screen) or "Gagal" with the server's message.
 */
suspend fun PurchaseOmniFragment.OmniPurchase(destination: String, priceSelling: String, pin: String) {
    try {
        val baseUrl = getSharedViewModel().baseUrl
        val authorization = getSharedViewModel().authorization()
        val body = JsonObject()
        body.addProperty("destination", destination)
        body.addProperty("pin", pin)
        body.addProperty("price_selling", priceSelling)
        // The product id comes from the fragment's pendingProductId, not from a parameter, so it
        // is whatever that property holds when this runs.
        body.addProperty("product_id", pendingProductId)
        // execute() blocks, so the request runs on the IO dispatcher. The code after it continues
        // on the caller's context.
        val response = withContext(Dispatchers.IO) {
            ApiClient.create(baseUrl, authorization, true, PurchaseApi::class.java)
                .prabayarPurchase(body).execute()
        }
        val reply = response.body()
        // Success needs both a 2xx code and a body status of true. A 2xx reply whose status is
        // false or absent goes to the failure branch.
        if (response.isSuccessful && reply?.get("status")?.asBoolean == true) {
            (viewModel.value as PurchaseViewModel).createTabIntent(0)
            purchaseHelper?.let { StatusDialogFragment.showStatus(it, "Berhasil", reply.get("message")?.asString ?: "", "wait") }
        } else {
            val message = if (!response.isSuccessful) {
                // For non-2xx replies the text is read from the error body as
                // DefaultResponse.message, with an empty string as the fallback.
                JsonMapper().fromJson(DefaultResponse::class.java, response.errorBody()?.string())?.message ?: ""
            } else {
                reply?.get("message")?.asString ?: ""
            }
            purchaseHelper?.let { StatusDialogFragment.showStatus(it, "Gagal", message, "error") }
        }
    } catch (e: Exception) {
        purchaseHelper?.let { StatusDialogFragment.showStatus(it, "Gagal", e.message ?: "Error", "error") }
    }
}
