/*
 * Runs the transaction-PIN switch as a coroutine body started by invoke. run posts the given value
 * as pin_trx to AccountApi.updateTransactionPin on Dispatchers.IO with the session's
 * authorization. A good reply stores the returned user, redraws the fragment and shows success on
 * its status dialog. A 401 clears the session's authenticated flag. Other failures and thrown
 * errors show an error.
 */
package accounttask

import app.account.AccountResponses
import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountPinFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Switches the transaction PIN on or off (account/pin-trx with value ENABLED or DISABLED) after the confirm dialog of AccountPinFragment.
 */
class UpdatePinJob(
    private val fragment: AccountPinFragment,
    private val value: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // Without a status dialog nothing is sent.
        val sheet: StatusDialogFragment = fragment.statusDialog ?: return
        val body = JsonObject()
        body.addProperty("pin_trx", value)
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) { api.updateTransactionPin(body).execute() }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            if (AccountResponses.ok(response)) {
                // When the reply holds no user (neither data.user nor a data object with phone),
                // the stored user stays as it was.
                AccountResponses.user(response)?.let { shared.setUserInfo(it) }
                // render runs after setUserInfo, so anything it reads from the shared view model
                // already holds the user from the reply.
                fragment.render()
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "Pengaturan PIN transaksi disimpan", "success")
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
