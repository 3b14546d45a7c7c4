/*
 * Runs the security-question save as a coroutine body started by invoke. run reads the question,
 * answer and PIN fields when it starts and posts them to AccountApi.securityQuestion on
 * Dispatchers.IO with the session's authorization. A 401 clears the session's authenticated flag.
 * A good reply shows success on the loading sheet. A reply with field errors goes to
 * AccountQuestionFragment.showValidationErrors. Any other failure shows its message on the sheet.
 */
package app.account

import android.widget.AutoCompleteTextView
import app.api.AccountApi
import app.click.StatusDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.account.AccountQuestionFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Saves the security question and its answer, confirmed with the PIN (account/security-question).
 * Field errors {"errors":{"security_answer":[..],"pin":[..]}} go under the fields.
 */
class SecurityQuestionCoroutine(
    private val question: AutoCompleteTextView?,
    private val fragment: AccountQuestionFragment,
    private val answerField: TextInputEditText?,
    private val pinField: TextInputEditText?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // Without a loading sheet nothing is sent.
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        val body = JsonObject()
        // Null views or null texts are sent as empty strings.
        body.addProperty("security_question", question?.text?.toString() ?: "")
        body.addProperty("security_answer", answerField?.text?.toString() ?: "")
        body.addProperty("pin", pinField?.text?.toString() ?: "")
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) { api.securityQuestion(body).execute() }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            if (AccountResponses.ok(response)) {
                StatusDialogFragment.showStatus(sheet, "Berhasil", response.body()?.get("message")?.asString ?: "Pertanyaan keamanan disimpan", "success")
                return
            }
            // The reply text is read once here and reused for both checks, because an error body
            // can be read only once. A second read through message(response) would fall back to
            // the generic text.
            val text = AccountResponses.text(response)
            // For example, a 422 body {"errors":{"pin":["salah"]}} goes to the fields and leaves
            // the sheet as it is. A 400 body {"message":"X"} shows "X" on the sheet, and an
            // unparsable body shows "Terjadi kesalahan (400)".
            if (AccountResponses.hasErrors(text)) {
                AccountQuestionFragment.showValidationErrors(fragment, text)
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(text, response.code()), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
