/*
 * Loads postpaid bill products with an authorized query on the IO dispatcher and publishes them to
 * view-model LiveData. A failed reply either ends the session or shows its message, then stops
 * early. A successful body is mapped to ResponsePascabayar, and its data list feeds balance and
 * pascabayarProducts. Exceptions are shown with the endpoint label.
 */
package app.purchase.prabayar

import lambdas.SharedViewModel
import network.ResultKt
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import json.JsonMapper

/**
 * Clears the operator list before the request, then publishes the bill list to pascabayarProducts.
 */
suspend fun PurchaseViewModel.FetchPascabayarCoroutine(sharedViewModel: SharedViewModel, requestBody: JsonObject) {
    try {
        isLoading.value = true
        val operatorId = sharedViewModel.authorization()
        // Because this runs before the query, the operator list stays empty even when the query
        // fails or throws.
        selectOperator(sharedViewModel, arrayListOf<Any>())
        val response = withContext(Dispatchers.IO) {
            SharedQueryCoroutine(sharedViewModel, operatorId, requestBody)
        }
        // An error reply carries no bill list: "Unauthenticated." ends the session, any other
        // message is shown.
        if (!response.isSuccessful) {
            // A missing or unparseable error body leaves an empty message, which is then shown as
            // is unless its title reads "Unauthenticated.".
            val errorMessage = JsonMapper().fromJson(ErrorResponse::class.java, response.errorBody()?.string())?.message ?: ""
            if (ResultKt.parseJson(errorMessage, "").getString("title") == "Unauthenticated.") {
                sharedViewModel.setAuthenticated(false)
            } else {
                sharedViewModel.showError(errorMessage)
            }
            // This is reset here because the early return skips the reset at the end of the
            // success path.
            isLoading.value = false
            return
        }
        val jStr = response.body().toString()
        val responsePascabayar = JsonMapper().fromJson(ResponsePascabayar::class.java, jStr)
        val billPrice = responsePascabayar.data
        // Only a list of exactly one bill also sets balance. With zero or several, balance keeps
        // whatever value it held before.
        if (billPrice.isNotEmpty() && billPrice.size == 1) {
            val price: Pascabayar = billPrice[0]
            balance.value = price
        }
        pascabayarProducts.value = billPrice
        isLoading.value = false
    } catch (e: Exception) {
        isLoading.value = false
        sharedViewModel.showError(ResultKt.describeError(e, "POST:/pascabayar/product"))
    }
}
