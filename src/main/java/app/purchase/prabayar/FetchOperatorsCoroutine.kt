package app.purchase.prabayar

import B4.SharedViewModel
import U3.ResultKt
import W4.PurchaseViewModel
import id.lanmerio.whitelabel.modelnetwork.ErrorResponse
import id.lanmerio.whitelabel.modelnetwork.ResponseOperator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t4.JsonMapper
import t4.RequestParams

/**
 * inquiryResult is true while the request runs and reset to false on every exit path, including
 * exceptions.
 */
suspend fun PurchaseViewModel.FetchOperatorsCoroutine(sharedViewModel: SharedViewModel, requestBody: RequestParams) {
    try {
        inquiryResult.value = true
        val operatorId = sharedViewModel.authorization()
        val response = withContext(Dispatchers.IO) {
            SharedRequestCoroutine(sharedViewModel, operatorId, requestBody)
        }
        val rawOperatorData = response.b
        if (response.a.a0) {
            val jStr = rawOperatorData.toString()
            val jsonMapper = JsonMapper()
            val operators = jsonMapper.c(ResponseOperator::class.java, jStr).data
            if (operators != null) {
                // Only a list of exactly one operator is preselected into errorState; an empty or
                // longer list clears it.
                if (operators.isNotEmpty() && operators.size == 1) {
                    errorState.value = operators[0]
                } else {
                    errorState.value = null
                }
                selectOperator(sharedViewModel, operators)
            }
        } else {
            val message = if (rawOperatorData is RequestParams) {
                rawOperatorData.h("message")?.d() ?: ""
            } else { "" }
            val body = response.c?.t()
            val errorMessage = JsonMapper().c(ErrorResponse::class.java, body)?.message ?: message
            // An error whose title is "Unauthenticated." marks the session unauthenticated; other
            // errors are dropped silently.
            if (ResultKt.parseJson(errorMessage, "").getString("title") == "Unauthenticated.") {
                sharedViewModel.setAuthenticated(false)
            }
        }
        inquiryResult.value = false
    } catch (e: Exception) {
        inquiryResult.value = false
        sharedViewModel.showError(ResultKt.describeError(e, "POST:/prabayar/operator"))
    }
}
