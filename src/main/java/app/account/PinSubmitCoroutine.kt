/*
 * Runs the PIN save as a coroutine body started by invoke. run picks the endpoint from
 * AccountViewModel.editMode, builds the body and executes the call on Dispatchers.IO with the
 * session's authorization. It shares the view model's PIN-entry state with AccountPinSetFragment.
 * Once a reply arrives, mode goes back to "reset-confirm" and pin to null, so the next entry
 * starts from its first step.
 */
package app.account

import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.ApplicationClient
import id.lanmerio.whitelabel.view.account.AccountPinSetFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Sends the confirmed new PIN: after the OTP check of "Ubah PIN" (editMode accountChangePinFragment)
 * it changes the sign-in PIN (account/pin with the checked code), otherwise it sets the
 * transaction PIN (account/pin-trx). The result replaces the loading sheet.
 */
class PinSubmitCoroutine(
    private val fragment: AccountPinSetFragment,
    private val client: ApplicationClient?,
    private val pin: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        val viewModel = fragment.getViewModel()
        val changePin = viewModel.editMode == R.id.accountChangePinFragment
        val body = JsonObject()
        body.addProperty("pin", pin)
        // With editMode accountChangePinFragment the body is {pin, pin_confirmation, code}, and
        // pin_confirmation repeats pin. A missing code is sent as an empty string. Any other
        // editMode gives {pin, pin_trx: "ENABLED"}.
        if (changePin) {
            body.addProperty("pin_confirmation", pin)
            body.addProperty("code", viewModel.code ?: "")
        } else {
            body.addProperty("pin_trx", "ENABLED")
        }
        // The body is built first, but without a loading sheet nothing is sent and clearPin is
        // never reached.
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) {
                (if (changePin) api.changePin(body) else api.updateTransactionPin(body)).execute()
            }
            // These resets run only when a response arrives, before the 401 check. A thrown
            // request skips them and leaves mode and pin as they were.
            viewModel.mode = "reset-confirm"
            viewModel.pin = null
            // A 401 returns before the status and before clearPin.
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            if (AccountResponses.ok(response)) {
                AccountResponses.user(response)?.let { shared.setUserInfo(it) }
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "PIN berhasil disimpan", "success")
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
        // Reached after success, failure and thrown errors, but not after a 401 or a missing
        // sheet, which return early.
        fragment.clearPin()
    }
}
