/*
 * Looks up the member who will receive a transfer from the phone number and amount, then fills and
 * shows the transfer confirmation sheet. invoke starts run as a coroutine body in the caller's
 * scope. run posts the lookup on the IO dispatcher and, on success, builds five detail rows,
 * dismisses the loading sheet and passes the rows and ids to the transfer sheet. Failures are
 * shown in the loading sheet, while a 401 reply only marks the session unauthenticated.
 */
package app.transfer

import app.account.AccountResponses
import app.api.TransferApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Member transfer step 1: looks the recipient up by phone number (transfer/app/inquiry) and shows
 * the confirmation with the PIN (PurchaseBottomSheet.showTransferPrompt; TransferClickListener sends it).
 */
class TransferSesamaCoroutine(
    private val fragment: TransferSesamaFragment,
    private val phone: String,
    private val nominal: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        // startCoroutineUninterceptedOrReturn runs the block on the calling thread until its first
        // suspension and returns either COROUTINE_SUSPENDED or the result, which is what a
        // Function2 coroutine body must return.
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // With no loading sheet there is nowhere to report the outcome, so no request is sent.
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        val body = JsonObject()
        body.addProperty("phone", phone.trim())
        body.addProperty("nominal", nominal)
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, TransferApi::class.java)
            // execute() blocks, so it runs on Dispatchers.IO; the code after it resumes on the
            // caller's context, where the sheets can be touched.
            val response = withContext(Dispatchers.IO) { api.appInquiry(body).execute() }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                // The loading sheet is left as it is here; only the authenticated flag changes.
                return
            }
            val data = AccountResponses.data(response)
            if (!AccountResponses.ok(response) || data == null || !data.isJsonObject) {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
                return
            }
            val inquiry = data.asJsonObject
            // Yields "" for a missing or JSON-null key, so every detail row always has text.
            fun text(key: String) = inquiry.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
            // Amounts that are empty or not whole numbers become 0, e.g. "15000" gives "Rp 15.000"
            // and "abc" gives "Rp 0".
            fun money(key: String) = app.util.CurrencyFormatter.formatCurrency(text(key).toLongOrNull() ?: 0L, true)
            val details = arrayListOf(
                Detail("Penerima", text("name"), false, true),
                Detail("No. HP", text("phone"), false, true),
                Detail("Nominal Transfer", money("nominal"), false, true),
                Detail("Biaya Admin", money("fee_admin"), false, true),
                Detail("Total Bayar", money("total"), true, true)
            )
            // The loading sheet is dismissed before the confirmation sheet appears, so the two are
            // never shown together.
            sheet.dismiss()
            val prompt = fragment.transferSheet ?: return
            prompt.showTransferPrompt(details, "app", text("phone"), text("inquiry_id"))
            // The sheet may still be attached from an earlier lookup, and showing an added
            // fragment again would fail, so it is only refreshed in place.
            if (!prompt.isAdded) {
                prompt.show(fragment.requireActivity().supportFragmentManager, "sheet_transfer")
            }
        } catch (e: Exception) {
            // Any exception, including network failures from execute(), ends in the error status,
            // with "Gagal" when it has no message.
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
