/*
 * Asks the server whether a feature is enabled and sets loadingState to true only when the body's
 * "enabled" field is true. A false or missing field, a null body or any exception sets it to
 * false.
 */
package app.purchase.prabayar

import com.google.gson.JsonObject
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchasePrabayarFragment.PrabayarEnabledCheck() {
    try {
        withContext(Dispatchers.IO) {
            loadEnabledCheck()
        }.run {
            val json = body()
            if (json?.get("enabled")?.asBoolean == true) {
                loadingState.value = true
            }else{
                loadingState.value = false
            }
        }
    } catch (e: Exception) {
        loadingState.value = false
    }
}
