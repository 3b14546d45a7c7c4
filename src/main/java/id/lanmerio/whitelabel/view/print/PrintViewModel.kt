/*
 * Fetches one transaction's receipt and publishes it through two LiveData values. getDataPrint
 * marks loader as loading at once, then runs the request on the IO dispatcher inside
 * viewModelScope. On success it sets dataPrint and then a finished loader; on failure it sets a
 * finished loader carrying an error message.
 */
package id.lanmerio.whitelabel.view.print

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountResponses
import app.api.TransferApi
import app.util.AppConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiClient

/** Loads the receipt text of one transaction (print/{type}/{id}) for PrinterActivity. */
class PrintViewModel : ViewModel() {
    /** state true while loading; message set when the load failed. */
    val loader = MutableLiveData<DataLoader>()
    val dataPrint = MutableLiveData<DataPrint>()

    fun getDataPrint(context: Context, token: String, type: String, id: String) {
        // This is set synchronously, so observers see the loading state before the request starts.
        loader.value = DataLoader(true, null)
        val baseUrl = AppConfig.getBaseUrl(context)
        viewModelScope.launch {
            try {
                val api = ApiClient.create(baseUrl, "Bearer $token", true, TransferApi::class.java)
                // execute() blocks, so it runs on Dispatchers.IO. The LiveData writes after it are
                // back on viewModelScope's main dispatcher, where assigning value is allowed.
                val response = withContext(Dispatchers.IO) { api.receipt(type, id).execute() }
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    loader.value = DataLoader(false, AccountResponses.message(response))
                    return@launch
                }
                val reply = Gson().fromJson(body, ResponseJson::class.java)
                val detail = reply.detail
                // A successful HTTP reply can still fail here: status false or a missing detail
                // shows the server's message, or "Data struk tidak ditemukan" when that message is
                // null.
                if (!reply.status || detail == null) {
                    loader.value = DataLoader(false, reply.message ?: "Data struk tidak ditemukan")
                    return@launch
                }
                // Each missing section becomes "". dataPrint is set before the loader finishes, so
                // an observer of loader can already read it.
                dataPrint.value = DataPrint(
                    detail.printHead ?: "",
                    detail.printBody ?: "",
                    detail.snLabel ?: "",
                    detail.sn ?: "",
                    detail.footer ?: "",
                    detail.footerResponse ?: ""
                )
                loader.value = DataLoader(false, null)
            } catch (e: Exception) {
                // Network errors and JSON parse failures land here with their message, or "Gagal"
                // when the exception has none.
                loader.value = DataLoader(false, e.message ?: "Gagal")
            }
        }
    }
}
