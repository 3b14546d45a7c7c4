/*
 * Fills the product list for one operator from a POST request. A failure either ends the session
 * or shows an error message through the shared view model.
 */
package app.purchase.prabayar

import network.ResultKt
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.Product
import json.JsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lambdas.SharedViewModel

/**
 * Loads the products of one operator (POST prabayar/product with requestBody {operator_id}) into
 * operatorSelection, the list the product adapter shows; loadingState is true while it runs.
 */
suspend fun PurchaseViewModel.OperatorRequestCoroutine(sharedViewModel: SharedViewModel, requestBody: JsonObject) {
    try {
        loadingState.value = true
        // Clearing the list first keeps the products of a previously chosen operator off the
        // screen while this request is in flight.
        operatorSelection.value = ArrayList<Product>()
        val authorization = sharedViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            SharedFetchCoroutine(sharedViewModel, authorization, requestBody)
        }
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val data = body.get("data")
            // Only a JSON array under data is parsed. When data is missing or is not an array, the
            // list ends up empty rather than raising an error.
            val products: List<Product>? = if (data != null && data.isJsonArray) {
                Gson().fromJson(data, object : TypeToken<List<Product>>() {}.type)
            } else null
            operatorSelection.value = ArrayList(products ?: emptyList())
        } else {
            val errorMessage = JsonMapper().fromJson(ErrorResponse::class.java, response.errorBody()?.string())?.message
            // As for the operator list, an "Unauthenticated." title ends the session.
            if (ResultKt.parseJson(errorMessage, "").getString("title") == "Unauthenticated.") {
                sharedViewModel.setAuthenticated(false)
            } else {
                // Fallback order: the error body's message, then the reply's message, then the
                // fixed text.
                sharedViewModel.showError(errorMessage ?: body?.get("message")?.asString ?: "Gagal memuat produk")
            }
        }
        loadingState.value = false
    } catch (e: Exception) {
        // loadingState is reset here as well, because an exception skips the reset at the end of
        // the try block.
        loadingState.value = false
        sharedViewModel.showError(ResultKt.describeError(e, "POST:/prabayar/product"))
    }
}
