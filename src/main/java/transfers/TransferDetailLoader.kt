/*
 * Fetches one transfer and hands it to the view model. invoke starts run as a coroutine on the
 * caller's continuation. run reads the session, view model and loading sheet from the fragment and
 * makes a blocking request on the IO dispatcher. Back in the calling context, it either fills both
 * LiveData fields and dismisses the sheet or turns the sheet into an error. Without a loading
 * sheet nothing is requested.
 */
package transfers

import app.account.AccountResponses
import app.api.TransferApi
import app.click.StatusDialogFragment
import com.google.gson.Gson
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Loads one transfer (transfer/{transferType}/{transferId}) into SecureTransferViewModel's
 * transferDetailData and transferStatusData, then closes the loading sheet (a failure shows it).
 */
class TransferDetailLoader(
    private val fragment: TransferDetailFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Returns COROUTINE_SUSPENDED while run is suspended, or its result if run finishes at once;
     * the continuation is resumed when run completes.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // The cast sits outside the try, so a view model of another type ends in an exception for
        // the caller rather than in the error sheet.
        val viewModel = fragment.transferViewModel.value as SecureTransferViewModel
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, TransferApi::class.java)
            // execute() blocks until the response arrives, so it runs on the IO dispatcher, and
            // withContext returns to the calling context afterwards.
            val response = withContext(Dispatchers.IO) {
                api.detail(fragment.transferType ?: "sendmoney", fragment.transferId ?: "").execute()
            }
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            val data = AccountResponses.data(response)
            // An ok flag alone is not enough: null data, or data that is an array or a primitive,
            // also shows the server's message.
            if (AccountResponses.ok(response) && data != null && data.isJsonObject) {
                val detail = Gson().fromJson(data, TransferBankDetail::class.java)
                viewModel.transferDetailData.value = detail
                viewModel.transferStatusData.value = detail.status
                sheet.dismiss()
            } else {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
            }
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
