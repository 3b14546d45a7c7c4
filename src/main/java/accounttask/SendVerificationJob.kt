/*
 * Runs the OTP send as a coroutine body. run posts the signed-in phone number and the chosen
 * channel's id to AuthApi.requestVerifyMethod on Dispatchers.IO, with no authorization header. A
 * good reply moves the fragment to code entry. A failed reply or a thrown error puts its text in
 * AccountViewModel.message and reloads the channel list through loadMethods.
 */
package accounttask

import app.account.AccountResponses
import com.google.gson.JsonObject
import android.view.View
import api.AuthApi
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod
import id.lanmerio.whitelabel.view.account.AccountVerifyMethodFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Sends the OTP through the chosen channel (auth/verify-method with sender_id) for the account check of AccountVerifyMethodFragment, then shows the code entry.
 */
class SendVerificationJob(
    private val fragment: AccountVerifyMethodFragment,
    private val view: View?,
    private val method: VerifyMethod,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        val viewModel = fragment.getViewModel()
        val body = JsonObject()
        body.addProperty("phone_number", AccountResponses.phone(shared))
        // The channel id is sent in its string form.
        body.addProperty("sender_id", method.id.toString())
        try {
            val api = ApiClient.create(shared.baseUrl, null, false, AuthApi::class.java)
            val response = withContext(Dispatchers.IO) { api.requestVerifyMethod(body).execute() }
            if (AccountResponses.ok(response)) {
                fragment.showCodeEntry()
            } else {
                // message is a LiveData set with setValue, which must run on the main thread, so
                // the job has to be started from a main-thread coroutine context.
                viewModel.message.value = AccountResponses.message(response)
                // loadMethods launches its own auth/request-code call in the view model's scope,
                // so the channel list is fetched again after each failure.
                viewModel.loadMethods(shared)
            }
        } catch (e: Exception) {
            viewModel.message.value = e.message ?: "Gagal"
            viewModel.loadMethods(shared)
        }
    }
}
