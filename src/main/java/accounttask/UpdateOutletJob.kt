/*
 * Runs the outlet save as a coroutine body started by invoke. run posts the new outlet name to
 * AccountApi.updateOutlet on Dispatchers.IO with the session's authorization. It then reports on
 * the fragment's status dialog. A good reply also stores the user it returns in the shared view
 * model. A 401 only clears the session's authenticated flag.
 */
package accounttask

import app.account.AccountResponses
import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountOutletFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Saves the outlet (store) name (account/outlet) after the confirm dialog of AccountOutletFragment.
 */
class UpdateOutletJob(
    private val fragment: AccountOutletFragment,
    private val value: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // Without a status dialog the job returns before anything is sent.
        val sheet: StatusDialogFragment = fragment.statusDialog ?: return
        val body = JsonObject()
        body.addProperty("outlet", value)
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) { api.updateOutlet(body).execute() }
            // A 401 leaves the dialog as it is; only the session flag changes.
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            if (AccountResponses.ok(response)) {
                // user() takes data.user, or data itself when it has a phone field. A reply with
                // neither keeps the stored user unchanged, but the success status is still shown.
                AccountResponses.user(response)?.let { shared.setUserInfo(it) }
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "Data outlet disimpan", "success")
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
