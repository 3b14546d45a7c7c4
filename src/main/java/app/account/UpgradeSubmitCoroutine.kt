/*
 * Sends the Premium upgrade request with an empty JSON body and reports the result on the
 * fragment's loading sheet. invoke starts run as a coroutine in the caller's scope, and the
 * blocking call runs on the IO dispatcher. On success the user object from the response replaces
 * the session's user info before the success status shows.
 */
package app.account

import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Upgrades the signed-in member to Premium (POST account/upgrade, paid by the server from the
 * balance) once the terms were accepted; the new account goes to the session.
 */
class UpgradeSubmitCoroutine(
    private val fragment: AccountUpgradeFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // No loading sheet means no way to report, so nothing is sent.
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) { api.upgrade(JsonObject()).execute() }
            // Unauthorized marks the session signed out and skips any status.
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            if (AccountResponses.ok(response)) {
                // Only a non-null user updates the session; the status text prefers the server's
                // message and falls back to a fixed one.
                AccountResponses.user(response)?.let { shared.setUserInfo(it) }
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "Akun Anda sudah Premium", "success")
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
