/*
 * Loads a page of the Downline list chosen by vm.type, inside the view model's scope, and sets
 * vm.loading around the call. The blocking request runs on the IO dispatcher. The reply's data is
 * turned into rows of the matching model class. Page 1 replaces the list in vm.rows(); a later
 * page is appended, but only when it is not empty. Any exception is reported through
 * shared.showError.
 */
package downline

import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.ui.replyData
import app.ui.rowsOf
import id.lanmerio.whitelabel.modelnetwork.DataDownline
import id.lanmerio.whitelabel.modelnetwork.DataDownlineKomisi
import id.lanmerio.whitelabel.modelnetwork.DataDownlinePenarikan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.SharedViewModel
import network.ApiClient

/** Loads page [page] of the list of [vm]'s type (AccountApi.downlines / downlineCommissions / downlineWithdrawals). */
fun loadDownline(vm: DownlineViewModel, shared: SharedViewModel, page: Int) {
    vm.viewModelScope.launch {
        vm.loading.value = true
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            val response = withContext(Dispatchers.IO) {
                // Any type other than "komisi" and "penarikan" loads the members list.
                when (vm.type) {
                    "komisi" -> api.downlineCommissions(page).execute()
                    "penarikan" -> api.downlineWithdrawals(page).execute()
                    else -> api.downlines(page).execute()
                }
            }
            val data = replyData(shared, response)
            if (response.isSuccessful && data != null) {
                val rows: List<Any?> = (
                    when (vm.type) {
                        "komisi" -> rowsOf(data, DataDownlineKomisi::class.java)
                        "penarikan" -> rowsOf(data, DataDownlinePenarikan::class.java)
                        else -> rowsOf(data, DataDownline::class.java)
                    }
                )
                val list = vm.rows()
                // Any page of 1 or lower, 0 included, starts the list again and stores page 1.
                if (page <= 1) {
                    vm.page = 1
                    list.value = ArrayList<Any?>(rows)
                } else if (rows.isNotEmpty()) {
                    vm.page = page
                    list.value = ArrayList<Any?>(list.value ?: emptyList<Any?>()).apply { addAll(rows) }
                }
            }
        } catch (e: Exception) {
            shared.showError(e.message ?: "Gagal memuat data")
        }
        // Reached after success and after a caught exception, so the flag always falls back.
        vm.loading.value = false
    }
}
