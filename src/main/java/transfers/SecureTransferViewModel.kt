package transfers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountResponses
import app.api.TransferApi
import app.transfer.TransferFilter
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.BankTransfer
import id.lanmerio.whitelabel.modelnetwork.TransferBank
import id.lanmerio.whitelabel.modelnetwork.TransferBankDetail
import id.lanmerio.whitelabel.modelnetwork.TransferSesama
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.SharedViewModel
import network.ApiClient
import retrofit2.Response

/**
 * Activity-scoped state of the transfer screens: the page opened, the bank list, the two transfer
 * histories ("app" = to members, "sendmoney" = to banks) with their load state, and the transfer
 * detail.
 */
class SecureTransferViewModel : TransferFilter() {
    /** The TransferActivity page already navigated to (so a recreated activity does not repeat it). */
    @JvmField var pendingPage: Int? = null
    @JvmField var typeTransfer: String = ""
    @JvmField val banks = MutableLiveData<ArrayList<BankTransfer>>()
    @JvmField val appHistory = MutableLiveData<ArrayList<TransferSesama>>()
    @JvmField val sendMoneyHistory = MutableLiveData<ArrayList<TransferBank>>()
    /** true while a history loads. */
    @JvmField val historyLoadState = MutableLiveData<Boolean>()
    /** true when the loaded history has rows (the info card is shown then). */
    @JvmField val historyCardState = MutableLiveData<Boolean>()
    @JvmField val transferDetailData = MutableLiveData<TransferBankDetail>()
    /** The status of the loaded transfer (SUCCESS, PENDING, ...). */
    @JvmField val transferStatusData = MutableLiveData<String>()
    /** The failure text of the last list load. */
    @JvmField val message = MutableLiveData<String>()

    fun loadAppHistory(list: ArrayList<TransferSesama>) {
        appHistory.value = list
    }

    fun loadSendMoneyHistory(list: ArrayList<TransferBank>) {
        sendMoneyHistory.value = list
    }

    /** Loads the member-transfer history filtered by the given text (null: the current query). */
    fun fetchAppHistory(shared: SharedViewModel, filter: String?) {
        fetchHistory(shared, "app", filter ?: query) { rows -> appHistory.value = rows.map { Gson().fromJson(it, TransferSesama::class.java) }.toCollection(ArrayList()) }
    }

    /** Loads the bank-transfer history filtered by the given text (null: the current query). */
    fun fetchSendMoneyHistory(shared: SharedViewModel, filter: String?) {
        fetchHistory(shared, "sendmoney", filter ?: query) { rows -> sendMoneyHistory.value = rows.map { Gson().fromJson(it, TransferBank::class.java) }.toCollection(ArrayList()) }
    }

    private fun fetchHistory(shared: SharedViewModel, type: String, filter: String?, store: (List<JsonObject>) -> Unit) {
        // The load state is set on the caller's thread before launch. It is reset after every
        // outcome, including 401 and exceptions.
        historyLoadState.value = true
        viewModelScope.launch {
            try {
                val response: Response<JsonObject> = withContext(Dispatchers.IO) {
                    // An empty filter is sent as null, which Retrofit leaves out of the query.
                    api(shared).history(type, if (filter.isNullOrEmpty()) null else filter).execute()
                }
                // On 401 the session is marked unauthenticated and the list and card state stay
                // untouched.
                if (response.code() == 401) {
                    shared.setAuthenticated(false)
                } else {
                    val data = AccountResponses.data(response)
                    // A refused answer or non-array data yields no rows. store still runs, so the
                    // old list is replaced by an empty one.
                    val rows = if (AccountResponses.ok(response) && data != null && data.isJsonArray) data.asJsonArray.map { it.asJsonObject } else emptyList()
                    // Only a refused answer sets message. Accepted non-array data clears the list
                    // silently.
                    if (!AccountResponses.ok(response)) {
                        message.value = AccountResponses.message(response)
                    }
                    store(rows)
                    historyCardState.value = rows.isNotEmpty()
                }
            } catch (e: Exception) {
                // An exception keeps the previous list and card state.
                message.value = e.message ?: "Gagal"
            }
            historyLoadState.value = false
        }
    }

    /** Loads the banks a transfer can go to (once; an empty or failed load is retried on the next call). */
    fun fetchBanks(shared: SharedViewModel) {
        // Reassigning the same value notifies the active observers again without a network call.
        if (!banks.value.isNullOrEmpty()) {
            banks.value = banks.value
            return
        }
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { api(shared).banks().execute() }
                val data = AccountResponses.data(response)
                // On 401 banks is left unchanged, unlike the other failures.
                if (response.code() == 401) {
                    shared.setAuthenticated(false)
                } else if (AccountResponses.ok(response) && data != null && data.isJsonArray) {
                    banks.value = data.asJsonArray.map { Gson().fromJson(it, BankTransfer::class.java) }.toCollection(ArrayList())
                } else {
                    message.value = AccountResponses.message(response)
                    // An empty list lets observers stop waiting, and it makes the next call retry.
                    banks.value = ArrayList()
                }
            } catch (e: Exception) {
                message.value = e.message ?: "Gagal"
                banks.value = ArrayList()
            }
        }
    }

    private fun api(shared: SharedViewModel): TransferApi =
        ApiClient.create(shared.baseUrl, shared.authorization(), true, TransferApi::class.java)
}
