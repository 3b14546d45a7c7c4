/*
 * Runs the password change as a coroutine body. invoke starts run() in the given scope. run posts
 * the three password fields to AccountApi.changePassword with the session's authorization header
 * and shows the reply as a status on the fragment's loading sheet. The blocking Retrofit call runs
 * on Dispatchers.IO, and the sheet and session updates happen back in the caller's coroutine
 * context. A 401 only marks the session unauthenticated and leaves the sheet as it is.
 */
package accounttask

import app.account.AccountResponses
import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountPasswordFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Changes the account password (account/password) after the confirm dialog of AccountPasswordFragment.
 */
class ChangePasswordJob(
    private val fragment: AccountPasswordFragment,
    private val oldPassword: String,
    private val newPassword: String,
    private val confirmation: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Starts run() without dispatching, so it runs on the calling thread up to its first
     * suspension and returns COROUTINE_SUSPENDED or the finished result to the caller.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // Without a loading sheet the job returns before it builds the body or calls the server.
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        val body = JsonObject()
        body.addProperty("old_password", oldPassword)
        body.addProperty("password", newPassword)
        body.addProperty("password_confirmation", confirmation)
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) { api.changePassword(body).execute() }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            // ok needs a 2xx code and a true status. For example, a 200 reply {status:false,
            // message:"Salah"} still takes the error branch and shows "Salah".
            if (AccountResponses.ok(response)) {
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "Kata sandi diubah", "success")
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
