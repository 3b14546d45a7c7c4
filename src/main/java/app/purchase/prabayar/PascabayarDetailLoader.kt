/*
 * Fetches a customer's details on the IO dispatcher, then either shows them in the contact picker
 * sheet or reports a failure through a status dialog on the loading sheet. Success needs a body
 * whose "status" is true. Otherwise the message comes from the body's "message" field, or from the
 * parsed error body when the HTTP call was unsuccessful. Exceptions are reported the same way,
 * using their message.
 */
package app.purchase.prabayar

import app.click.StatusDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.modelnetwork.DefaultResponse
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchasePrabayarFragment.PascabayarDetailLoader(customerNumber: String) {

    try {
        // Only the network call is moved to IO, so the dialog and sheet calls below run back on
        // the calling coroutine's dispatcher.
        val result = withContext(Dispatchers.IO) {
            loadPascabayarDetail(customerNumber)
        }
        val json = result.body()
        // A null body, a missing "status" field or false all take the failure branch.
        if (json?.get("status")?.asBoolean == true) {
            val custName = json.get("data")?.asJsonObject?.get("nama_pelanggan")?.asString
            val tarif = json.get("data")?.asJsonObject?.get("tarif_daya")?.asString
            // The first row is read from the destinationNumber field, not from the customerNumber
            // argument.
            val items = arrayListOf(
                Detail("No. Pengisian", destinationNumber.text.toString(), null, true),
                Detail("Nama Pelanggan", custName, null, true),
                Detail("Tarif Daya", tarif, null, true)
            )
            // The loading sheet is dismissed before the picker is filled and shown.
            loadingSheet?.dismiss()
            contactPicker?.showOkDialog(items)
            contactPicker?.show(requireActivity().supportFragmentManager, "sheet_prchase_prabayar")
        } else {
            var message = json?.get("message")?.asString ?: ""
            // For a non-2xx response, body() is null, so the empty message is replaced by the
            // error body's "message".
            if (!result.isSuccessful){
                message = Gson().fromJson<DefaultResponse>(result.errorBody()?.string(), DefaultResponse::class.java).run {
                    this?.message ?: ""
                }
            }
            loadingSheet?.let {
                StatusDialogFragment.showStatus(it,"Gagal",message,"error")
            }
        }
    } catch (e: Exception) {
        // If the exception has no message, "Error" is shown, and no dialog appears when
        // loadingSheet is null.
        val message = e.message ?: "Error"
        loadingSheet?.let {
            StatusDialogFragment.showStatus(it,"Gagal",message,"error")
        }
    }
}
