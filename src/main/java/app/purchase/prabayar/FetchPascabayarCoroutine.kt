package app.purchase.prabayar

import B4.SharedViewModel
import U3.ResultKt
import W4.PurchaseViewModel
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.modelnetwork.ResponsePascabayar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t4.JsonMapper
import t4.RequestParams

/**
 * Clears the operator list before the request, then publishes the bill list to purchaseResult.
 */
suspend fun PurchaseViewModel.FetchPascabayarCoroutine(sharedViewModel: SharedViewModel, requestBody: RequestParams) {
    try {
        inquiryResult.value = true
        val operatorId = sharedViewModel.authorization()
        selectOperator(sharedViewModel, arrayListOf())
        val response = withContext(Dispatchers.IO) {
            SharedRequestKCoroutine(sharedViewModel, operatorId, requestBody)
        }
        val jStr = response.b.toString()
        val responsePascabayar = JsonMapper().c(ResponsePascabayar::class.java, jStr)
        val billPrice = responsePascabayar.data
        // balance is set only for a single-item result and otherwise keeps its earlier value.
        if (billPrice.isNotEmpty() && billPrice.size == 1) {
            val price: Pascabayar = billPrice[0]
            balance.value = price
        }
        purchaseResult.value = billPrice
        inquiryResult.value = false
    } catch (e: Exception) {
        inquiryResult.value = false
        // Parse or network failures go to showError tagged with this endpoint.
        sharedViewModel.showError(ResultKt.describeError(e, "POST:/pascabayar/product"))
    }
}
