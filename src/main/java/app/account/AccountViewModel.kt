package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AuthApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.SharedViewModel
import network.ApiClient

/**
 * Activity-scoped state of the account settings screens: the page opened (editMode), the new-PIN
 * entry (mode, pin), the OTP check before a PIN change (methods, code, verified) and the KYC photos.
 */
class AccountViewModel : ViewModel() {
    /** The AccountActivity page (nav destination id) the screens were opened for. */
    @JvmField var editMode: Int? = null
    /** "reset-confirm" while the first PIN entry is expected, "reset" while its confirmation is. */
    @JvmField var mode: String = "reset-confirm"
    /**
     * The first PIN entry, held while the confirmation is expected. PinSubmitCoroutine clears it
     * once a reply arrives.
     */
    @JvmField var pin: String? = null
    /** The OTP code checked by verify(); sent again with the new PIN. */
    @JvmField var code: String? = null
    /**
     * Set only when a load succeeds. A failed load keeps the previous list and sets message
     * instead.
     */
    @JvmField val methods = MutableLiveData<ArrayList<VerifyMethod>>()
    /** true once verify() succeeded. */
    @JvmField val verified = MutableLiveData<Boolean>()
    /** The failure text of the last OTP call. */
    @JvmField val message = MutableLiveData<String>()
    /** Files of the KYC photos taken with CameraActivity. */
    @JvmField var ktpImage: String? = null
    @JvmField var selfieImage: String? = null
    @JvmField var documentImage: String? = null

    /**
     * OTP calls go without a token or auth header.
     */
    private fun authApi(shared: SharedViewModel): AuthApi =
        ApiClient.create(shared.baseUrl, null, false, AuthApi::class.java)

    /** Loads the channels the OTP can be sent through for the signed-in phone (auth/request-code). */
    fun loadMethods(shared: SharedViewModel) {
        // The phone is read when loadMethods is called, before the launch, so later session
        // changes do not affect this request.
        val body = JsonObject().apply { addProperty("phone_number", AccountResponses.phone(shared)) }
        // viewModelScope is cancelled when the view model is cleared, so a reply arriving
        // afterwards is dropped.
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { authApi(shared).requestCode(body).execute() }
                val data = AccountResponses.data(response)
                if (AccountResponses.ok(response) && data != null && data.isJsonArray) {
                    val list = ArrayList<VerifyMethod>()
                    for (item in data.asJsonArray) {
                        // An element that is not an object makes Gson throw. The whole load then
                        // ends in the catch and the list is not updated.
                        list.add(Gson().fromJson(item, VerifyMethod::class.java))
                    }
                    // Back on viewModelScope's main dispatcher after withContext, so value can be
                    // set directly rather than posted.
                    methods.value = list
                } else {
                    message.value = AccountResponses.message(response)
                }
            } catch (e: Exception) {
                message.value = e.message ?: "Gagal"
            }
        }
    }

    /** Checks the OTP in `code` for the signed-in phone (auth/verify-code); the answer goes to verified/message. */
    fun verify(shared: SharedViewModel) {
        val body = JsonObject().apply {
            addProperty("phone_number", AccountResponses.phone(shared))
            // A null code is sent as "", which the server rejects like a wrong code.
            addProperty("code", code ?: "")
        }
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { authApi(shared).verifyCode(body).execute() }
                if (AccountResponses.ok(response)) {
                    verified.value = true
                } else {
                    // message is set before verified, so an observer of verified can already read
                    // the failure text.
                    message.value = AccountResponses.message(response)
                    verified.value = false
                }
            } catch (e: Exception) {
                message.value = e.message ?: "Gagal"
                // Every failure sets false, and LiveData dispatches even when the value is
                // unchanged, so repeated failures still notify observers.
                verified.value = false
            }
        }
    }
}
