/*
 * Runs an inquiry request on the IO dispatcher. When the body's "status" is true, it hands the
 * whole JSON body as a string to populateInquiry and dismisses purchaseHelper. Any other result
 * shows a failure dialog on purchaseHelper.
 */
package app.purchase.prabayar

import app.click.StatusDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.modelnetwork.Pascabayar
import id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchasePascabayarFragment.PascabayarInquiry(customerNumber: String, numberInput: TextInputEditText, pascabayarData: Pascabayar?) {

    try {
        val result = withContext(Dispatchers.IO) {
            inquiryRequest(customerNumber,numberInput,pascabayarData)
        }
        if (result.body()?.get("status")?.asBoolean == true) {
            // populateInquiry receives the serialized JSON text, not the JsonObject.
            result.body()?.let { populateInquiry(it.toString()) }
            purchaseHelper?.dismiss()
        } else {
            var message = result.body()?.get("message")?.asString ?: ""
            if (!result.isSuccessful){
                message = Gson().fromJson<DefaultResponse>(result.errorBody()?.string(), DefaultResponse::class.java).run {
                    // The error body's data.description wins over its message. For example,
                    // {"message":"x","data":{"description":"y"}} shows "y", and {"message":"x"}
                    // shows "x".
                    this?.data?.get("description")?.asString ?: this?.message ?: ""
                }
            }
            purchaseHelper?.let {
                StatusDialogFragment.showStatus(it,"Gagal",message,"error")
            }
        }
    } catch (e: Exception) {
        val message = e.message ?: "Error"
        // No dialog is shown when purchaseHelper is null.
        purchaseHelper?.let {
            StatusDialogFragment.showStatus(it,"Gagal",message,"error")
        }
    }
}
