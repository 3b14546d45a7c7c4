/*
 * Runs the account deletion as a coroutine body started by invoke. run reads the PIN field, posts
 * it to AccountApi.deleteAccount on Dispatchers.IO with the session's authorization, and reports
 * on the fragment's status dialog. A 2xx reply with a true status closes the dialog and signs out
 * through OnboardActivity. A 401 clears the session's authenticated flag. Other failures and
 * thrown errors show an error on the dialog.
 */
package accounttask

import app.account.AccountResponses
import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import com.google.android.material.textfield.TextInputEditText
import id.lanmerio.whitelabel.OnboardActivity
import id.lanmerio.whitelabel.view.account.AccountDeleteFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Deletes the signed-in account with the PIN typed in the field (account/delete), read when the job runs; success signs out.
 */
class DeleteAccountJob(
    private val fragment: AccountDeleteFragment,
    private val pinField: TextInputEditText?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        val sheet: StatusDialogFragment = fragment.statusDialog ?: return
        val body = JsonObject()
        // A null field or null text sends an empty string as the PIN.
        body.addProperty("pin", pinField?.text?.toString() ?: "")
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) { api.deleteAccount(body).execute() }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            if (AccountResponses.ok(response)) {
                // The dialog is closed before signing out. requireActivity throws when the
                // fragment is detached, and that exception lands in the catch below, which reports
                // it through the same dialog.
                sheet.dismiss()
                OnboardActivity.signOut(fragment.requireActivity())
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
