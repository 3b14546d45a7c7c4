/*
 * Uses the same Function2 wrapper as the bank step: invoke starts run on the given continuation.
 * run posts the inquiry id, PIN and message on Dispatchers.IO and signs out on a 401. A failure
 * shows the server's message. A success refreshes shared state and then shows a success status or
 * opens the detail screen.
 */
package app.transfer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.account.AccountResponses
import app.api.TransferApi
import app.click.BaseFragment
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Transfer step 2: sends the confirmed transfer (transfer/confirm with the inquiry id, PIN and
 * message); success refreshes the balance and opens the new transfer's detail.
 */
class TransferConfirmCoroutine(
    private val fragment: Fragment,
    private val sheet: StatusDialogFragment,
    private val type: String,
    private val inquiryId: String,
    private val pin: String,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        // fragment must be a BaseFragment. The cast sits outside the try, so a ClassCastException
        // is not shown in the sheet.
        val shared = (fragment as BaseFragment).sharedViewModel
        val body = JsonObject()
        body.addProperty("inquiry_id", inquiryId)
        body.addProperty("pin", pin)
        body.addProperty("message", message)
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, TransferApi::class.java)
            val response = withContext(Dispatchers.IO) { api.confirm(body).execute() }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            val data = AccountResponses.data(response)
            // Only the ok check decides failure; data may still be null on success.
            if (!AccountResponses.ok(response)) {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
                return
            }
            // Runs on every success, whether or not an id comes back.
            shared.refresh(false)
            // A numeric id is read as text, so 42 gives "42". A missing data object or id gives
            // null.
            val id = data?.takeIf { it.isJsonObject }?.asJsonObject?.get("id")?.asString
            if (id == null) {
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "Transfer berhasil", "success")
                return
            }
            // The sheet closes before navigating to the detail screen with the new id and the type
            // given to this object.
            sheet.dismiss()
            val args = Bundle()
            args.putString("transferId", id)
            args.putString("transferType", type)
            NavHostFragment.findNavController(fragment).navigate(R.id.transferDetailFragment, args)
        } catch (e: Exception) {
            // Network and parsing errors end here, with the exception's message or "Gagal".
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
