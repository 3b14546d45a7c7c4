/*
 * Runs an authorized operator request on the IO dispatcher and turns the reply into view-model
 * state. A successful body is turned back into a string and mapped to ResponseOperator, and its
 * data list goes to selectOperator. A failed reply is checked only for an "Unauthenticated."
 * title, which marks the shared session as logged out. Exceptions are shown through
 * sharedViewModel, labelled with the endpoint.
 */
package app.purchase.prabayar

import lambdas.SharedViewModel
import network.ResultKt
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseOperator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import json.JsonMapper

/**
 * isLoading is true while the request runs and reset to false on every exit path, including
 * exceptions.
 */
suspend fun PurchaseViewModel.FetchOperatorsCoroutine(sharedViewModel: SharedViewModel, requestBody: JsonObject) {
    try {
        isLoading.value = true
        val operatorId = sharedViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            SharedRequestCoroutine(sharedViewModel, operatorId, requestBody)
        }
        val rawOperatorData = response.body()
        if (response.isSuccessful) {
            val jStr = rawOperatorData.toString()
            val jsonMapper = JsonMapper()
            val operators = jsonMapper.fromJson(ResponseOperator::class.java, jStr).data
            // A null data list skips both steps below. Otherwise errorState gets the sole operator
            // when exactly one arrives and null for zero or several, and the list, even when
            // empty, reaches selectOperator.
            if (operators != null) {
                if (operators.isNotEmpty() && operators.size == 1) {
                    errorState.value = operators[0]
                } else {
                    errorState.value = null
                }
                selectOperator(sharedViewModel, operators)
            }
        } else {
            val message = if (rawOperatorData is JsonObject) {
                rawOperatorData.get("message")?.asString ?: ""
            } else { "" }
            val body = response.errorBody()?.string()
            // The error body's message wins, and the success body's own message field is the
            // fallback; the result is then parsed as JSON to read its title.
            val errorMessage = JsonMapper().fromJson(ErrorResponse::class.java, body)?.message ?: message
            if (ResultKt.parseJson(errorMessage, "").getString("title") == "Unauthenticated.") {
                sharedViewModel.setAuthenticated(false)
            }
        }
        isLoading.value = false
    } catch (e: Exception) {
        isLoading.value = false
        sharedViewModel.showError(ResultKt.describeError(e, "POST:/prabayar/operator"))
    }
}
