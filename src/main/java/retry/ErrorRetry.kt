package retry

import android.content.Context
import android.content.Intent

import api.SharedApi

import deposit.NO_CONNECTION
import deposit.call
import deposit.data
import deposit.replyMessage
import deposit.succeeded

import id.lanmerio.whitelabel.OnboardActivity
import id.lanmerio.whitelabel.view.helper.PageErrorFragment

import network.ApiClient

/**
 * The retry of the error page (ErrorRetryCoroutine): asks the server for the tenant config again;
 * when it answers, the config is stored (prefs "application"/"assets") and the app starts over at
 * OnboardActivity, else the page shows why.
 */
suspend fun retryStart(fragment: PageErrorFragment, context: Context) {
    // The retrying state is cleared only on failure; on success the screen is left.
    fragment.showRetrying(true)
    val shared = fragment.sharedViewModel
    val response = call {
        // Sent without an Authorization header.
        ApiClient.create(shared.baseUrl, null, false, SharedApi::class.java).config(shared.appCode).execute()
    }
    if (response != null && response.succeeded()) {
        // Only a JSON object is stored. Otherwise the app still restarts, with the stored config
        // unchanged.
        response.data()?.takeIf { it.isJsonObject }?.let {
            context.getSharedPreferences("application", Context.MODE_PRIVATE).edit().putString("assets", it.toString()).apply()
        }
        val intent = Intent(context, OnboardActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so the app starts over at
        // OnboardActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        fragment.activity?.finish()
        return
    }
    fragment.showRetrying(false)
    // A null response shows NO_CONNECTION.
    fragment.showMessage(response?.replyMessage(NO_CONNECTION) ?: NO_CONNECTION)
}
