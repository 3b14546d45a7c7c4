package mainmenu

import api.AuthApi
import com.google.gson.JsonObject
import id.lanmerio.whitelabel.OnboardActivity
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient

/** Logout: tells the server (AuthApi.logout), then forgets the token and goes back to sign-in. */
suspend fun logout(fragment: AccountFragment) {
    val shared = fragment.getSharedViewModel()
    try {
        withContext(Dispatchers.IO) {
            ApiClient.create(shared.baseUrl, shared.authorization(), true, AuthApi::class.java)
                .logout(JsonObject())
                .execute()
        }
    } catch (e: Exception) {
        // The session is dropped on this device whether or not the server answered.
    }
    // Reached whether or not the server answered. An open status dialog is closed before leaving.
    val sheet = fragment.statusDialog
    if (sheet != null && sheet.isAdded) {
        sheet.dismiss()
    }
    // A detached fragment has no activity, and then sign-out is skipped.
    val activity = fragment.activity ?: return
    OnboardActivity.signOut(activity)
}
