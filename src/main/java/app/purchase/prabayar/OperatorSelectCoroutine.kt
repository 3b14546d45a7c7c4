/*
 * Handles a chosen operator in one of two ways. When the FF_OMNI flag is on and the operator has a
 * non-empty url_omni, it navigates to the omni screen and passes the title, both URLs and the
 * typed destination number. Otherwise it stores the operator in the view model's errorState and
 * sends a request carrying its operator_id.
 */
package app.purchase.prabayar

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import id.lanmerio.whitelabel.modelnetwork.Operator
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R

suspend fun PurchasePrabayarFragment.OperatorSelectCoroutine(operator: Operator, fragment: PurchasePrabayarFragment) {
    // The flag is read on the IO dispatcher, so its network call stays off the main thread.
    val isOmniEnabled = withContext(Dispatchers.IO) { OmniFlagCoroutine(fragment) }
    val openOmni = operator.url_omni

    if (isOmniEnabled && !openOmni.isNullOrEmpty()) {
        val bundle = Bundle().apply {
            putString("title", operator.product_name)
            putString("url", openOmni)
            putString("url_omni_payment", operator.url_omni_payment)
            putString("phone_number", fragment.destinationNumber.text.toString())
        }
        fragment.findNavController().navigate(R.id.action_purchasePrabayarFragment_to_purchaseOmniFragment, bundle)
    } else {
        fragment.getViewModel().errorState.value = operator
        val requestBody = JsonObject()
        requestBody.addProperty("operator_id", operator.id)
        fragment.getViewModel().sendRequest(fragment.sharedViewModel, requestBody)
    }
}
