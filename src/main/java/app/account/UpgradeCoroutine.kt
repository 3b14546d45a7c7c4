/*
 * Fetches the Premium upgrade terms and fills the upgrade screen with them, running as the body of
 * a coroutine that the caller launches. invoke wraps run in a suspend block and starts it in the
 * caller's scope, while the blocking network call moves to the IO dispatcher. run reads the shared
 * view model and the fragment's loading sheet. The sheet is dismissed once the rows, button and
 * description are filled, or turned into an error status on failure; a 401 instead clears the
 * authenticated flag and leaves the sheet as it is.
 */
package app.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DetailAdapter
import app.api.AccountApi
import app.click.ActionClickListener
import app.click.StatusDialogFragment
import com.google.android.material.button.MaterialButton
import id.lanmerio.whitelabel.R
import id.lanmerio.whitelabel.model.Detail
import id.lanmerio.whitelabel.view.account.AccountUpgradeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/**
 * Loads the Premium upgrade terms (account/upgrade) into the upgrade screen: the detail rows and
 * the "Upgrade Premium" button (hidden when the account is already Premium).
 */
class UpgradeCoroutine(
    private val fragment: AccountUpgradeFragment,
    private val view: View,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Adapts run to the suspend-lambda shape that startCoroutineUninterceptedOrReturn needs;
        // the result is either COROUTINE_SUSPENDED or the finished value, handed back to the
        // coroutine machinery.
        val block: suspend CoroutineScope.() -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(scope, continuation)
    }

    private suspend fun run() {
        val shared = fragment.sharedViewModel
        // Without a loading sheet there is nowhere to report status, so the whole load is skipped.
        val sheet: StatusDialogFragment = fragment.loadingSheet ?: return
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            // execute blocks, so it runs on Dispatchers.IO; the code after it resumes on the
            // caller's context and can touch views.
            val response = withContext(Dispatchers.IO) { api.upgradeInfo().execute() }
            // An unauthorized answer marks the shared model as signed out and shows no status at
            // all.
            if (response.code() == 401) {
                shared.setAuthenticated(false)
                return
            }
            val data = AccountResponses.data(response)
            if (!AccountResponses.ok(response) || data == null || !data.isJsonObject) {
                StatusDialogFragment.showStatus(sheet, "Gagal", AccountResponses.message(response), "error")
                return
            }
            val info = data.asJsonObject
            val rows = ArrayList<Detail>()
            // A missing details array leaves the list empty; each entry becomes a Detail of its
            // key and value, null where a field is absent.
            info.getAsJsonArray("details")?.forEach {
                val row = it.asJsonObject
                rows.add(Detail(row.get("key")?.asString, row.get("value")?.asString, false, true))
            }
            view.findViewById<RecyclerView>(R.id.rv_details)?.adapter = DetailAdapter(rows)
            val button = view.findViewById<MaterialButton>(R.id.btn_upgrade)
            // A missing premium flag counts as not Premium, so the button stays visible; true
            // hides it with GONE so it takes no space.
            val premium = info.get("premium")?.asBoolean ?: false
            button?.visibility = if (premium) View.GONE else View.VISIBLE
            button?.setOnClickListener(ActionClickListener(12, fragment))
            view.findViewById<TextView>(R.id.txv_description)?.text = info.get("description")?.asString
            // Reached only after every view is filled; an exception above skips it and shows the
            // error instead, with "Gagal" when the exception has no message.
            sheet.dismiss()
        } catch (e: Exception) {
            StatusDialogFragment.showStatus(sheet, "Gagal", e.message ?: "Gagal", "error")
        }
    }
}
