/*
 * Loads a page of the user's history of one type, inside the History view model's scope, with that
 * type's own loading flag. The request carries the optional date filter. Rows are parsed into the
 * model class for the type and written to that type's list. Page 1 replaces the list, and a later
 * page is appended only when it has rows. Errors go to shared.showError.
 */
package history

import androidx.lifecycle.viewModelScope
import app.api.AccountApi
import app.ui.replyData
import app.ui.rowsOf
import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit
import id.lanmerio.whitelabel.modelnetwork.DataPascabayar
import id.lanmerio.whitelabel.modelnetwork.DataPrabayar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.SharedViewModel
import network.ApiClient

/** Loads page [page] of the user's [type] history (AccountApi.history) into [vm]. */
fun loadHistory(vm: HistoryViewModel, shared: SharedViewModel, type: String, page: Int) {
    vm.viewModelScope.launch {
        // The flag is per type, so the prabayar, pascabayar and deposit pages load without
        // clearing one another's spinner.
        val loading = vm.loadingOf(type)
        loading.value = true
        try {
            val api = ApiClient.create(shared.baseUrl, shared.authorization(), true, AccountApi::class.java)
            // dateFrom and dateTo stay null when no range is picked.
            val response = withContext(Dispatchers.IO) { api.history(type, page, vm.dateFrom, vm.dateTo).execute() }
            val data = replyData(shared, response)
            if (response.isSuccessful && data != null) {
                val rows: List<Any?> = (
                    when (type) {
                        "deposit" -> rowsOf(data, DataHistoryDeposit::class.java)
                        "pascabayar" -> rowsOf(data, DataPascabayar::class.java)
                        else -> rowsOf(data, DataPrabayar::class.java)
                    }
                )
                val list = vm.historyOf(type)
                // Page 1 or lower resets pages[type] to 1 and replaces the list, for example after
                // a refresh or a new date range.
                if (page <= 1) {
                    vm.pages[type] = 1
                    list.value = ArrayList<Any?>(rows)
                } else if (rows.isNotEmpty()) {
                    vm.pages[type] = page
                    list.value = ArrayList<Any?>(list.value ?: emptyList<Any?>()).apply { addAll(rows) }
                }
            }
        } catch (e: Exception) {
            shared.showError(e.message ?: "Gagal memuat riwayat")
        }
        // The list is set before this flag turns false, so observers of the flag read the updated
        // rows.
        loading.value = false
    }
}
