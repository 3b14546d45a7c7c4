/*
 * Built as a plain Function2 so Java can pass it to a coroutine builder; invoke wraps run in a
 * suspend lambda and starts it on the given continuation. run checks the loading sheet and the
 * bank, then sends the inquiry on Dispatchers.IO. It turns the response into six Detail rows for
 * the bank picker sheet's transfer prompt.
 */
package app.transfer

import app.account.AccountResponses
import app.api.TransferApi
import app.click.StatusDialogFragment
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.view.transfer.TransferBankFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Bank transfer step 1: checks the account at the chosen bank (transfer/bank/inquiry) and shows the
 * confirmation with the PIN (PurchaseBottomSheet.showTransferPrompt; TransferClickListener sends it).
 */
class TransferBankCoroutine(
    private val fragment: TransferBankFragment,
    private val nominal: String,
    private val accountNumber: String,
    private val authorization: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // startCoroutineUninterceptedOrReturn runs the lambda at once on the caller's thread and
        // returns COROUTINE_SUSPENDED or its result.
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // Without a loading sheet, nothing is sent and no message can be shown.
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        val bank = fragment.selectedBankTransfer
        if (bank == null) {
            StatusDialogFragment.showStatus(sheet, "Gagal", "Pilih bank tujuan terlebih dahulu", "error")
            return
        }
        val body = JsonObject()
        body.addProperty("bank", bank.product_name)
        // Only the account number is trimmed; nominal is sent as given.
        body.addProperty("no_rekening", accountNumber.trim())
        body.addProperty("nominal", nominal)
        try {
            // A null authorization falls back to the shared view model's value.
            val api = ApiClient.create(shared.baseUrl, authorization ?: shared.authorization(), true, TransferApi::class.java)
            val response = withContext(Dispatchers.IO) { api.bankInquiry(body).execute() }
            // A 401 only marks the session signed out; the loading sheet is left as it is.
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            val data = AccountResponses.data(response)
            if (!AccountResponses.ok(response) || data == null || !data.isJsonObject) {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
                return
            }
            val inquiry = data.asJsonObject
            // A missing or JSON-null key reads as "".
            fun text(key: String) = inquiry.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
            // Non-numeric amounts count as zero: "150000" formats as 150000, while "" or "150.000"
            // formats as 0.
            fun money(key: String) = app.util.CurrencyFormatter.formatCurrency(text(key).toLongOrNull() ?: 0L, true)
            val details = arrayListOf(
                Detail("Bank", text("bank").ifEmpty { bank.product_name }, false, true),
                Detail("No. Rekening", text("no_rekening"), false, true),
                Detail("Nama Penerima", text("nama_rekening"), false, true),
                Detail("Nominal Transfer", money("nominal"), false, true),
                Detail("Biaya Admin", money("fee_admin"), false, true),
                Detail("Total Bayar", money("total"), true, true)
            )
            // The loading sheet is closed before the prompt is looked up, so a null prompt ends
            // with nothing on screen.
            sheet.dismiss()
            val prompt = fragment.bankPickerSheet ?: return
            prompt.showTransferPrompt(details, "sendmoney", text("no_rekening"), text("inquiry_id"))
            // Shown only when not already added, so a prompt that is already open is not added a
            // second time.
            if (!prompt.isAdded) {
                prompt.show(fragment.requireActivity().supportFragmentManager, "sheet_transfer")
            }
        } catch (e: Exception) {
            // Request failures and values that cannot be read as text end here, with the
            // exception's message or "Gagal".
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
