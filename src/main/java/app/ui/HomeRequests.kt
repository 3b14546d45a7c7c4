/*
 * Sends the main-menu server requests and writes their results into HomeViewModel and
 * SharedViewModel. Each request builds a SharedApi client from the shared base URL and
 * authorization, runs the blocking execute() on Dispatchers.IO, and passes the reply through
 * replyData, which handles 401s and error messages the same way every time. rowsOf then turns the
 * reply data into model lists. loadHomeData suspends inside its caller's coroutine, while the
 * other three launch their own in a view-model, activity or view lifecycle scope and are cancelled
 * with that owner. LiveData values are assigned directly after withContext returns, on the scope's
 * main thread.
 */
package app.ui

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import api.SharedApi
import app.click.ActionCallback

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import id.lanmerio.whitelabel.model.HomeProduct
import id.lanmerio.whitelabel.model.HomeProductGroup
import id.lanmerio.whitelabel.model.Transfer
import id.lanmerio.whitelabel.modelnetwork.Account
import id.lanmerio.whitelabel.modelnetwork.DataBanner
import id.lanmerio.whitelabel.modelnetwork.Info
import id.lanmerio.whitelabel.view.mainmenu.AccountFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lambdas.SharedViewModel
import network.ApiClient
import retrofit2.Response

/** Server calls of the main-menu tabs: home dashboard, information list and one information entry. */

private fun sharedApi(shared: SharedViewModel): SharedApi =
    ApiClient.create(shared.baseUrl, shared.authorization(), true, SharedApi::class.java)

/** The "data" of a successful reply; a 401 ends the session, other failures are shown as errors. */
internal fun replyData(shared: SharedViewModel, response: Response<JsonObject>): JsonElement? {
    val body = response.body()
    // The 401 is checked first so that an expired session ends without also showing an error
    // message.
    if (response.code() == 401) {
        shared.setAuthenticated(false)
        return null
    }
    // A body whose "status" is false fails even on HTTP 200, and a body with no "status" key
    // counts as success.
    if (!response.isSuccessful || body == null || (body.has("status") && !body.get("status").asBoolean)) {
        // The message is taken from the body's "message", then from the error body's "message",
        // and finally from the default text.
        val message = body?.get("message")?.takeIf { it.isJsonPrimitive }?.asString
            ?: response.errorBody()?.string()?.let { errorMessage(it) }
        shared.showError(message ?: "Gagal memuat data")
        return null
    }
    // This can still be null when the body has no "data" key.
    return body.get("data")
}

/**
 * A malformed error body, or one without a usable "message", gives null, so the caller falls back
 * to its default text.
 */
private fun errorMessage(errorBody: String): String? = try {
    Gson().fromJson(errorBody, JsonObject::class.java)?.get("message")?.asString
} catch (e: Exception) {
    null
}

/** A list in "data" parsed as [type] rows (an object holding "data" is a paged list). */
internal fun <T> rowsOf(data: JsonElement?, type: Class<T>): ArrayList<T> {
    // For example, [{..},{..}] gives two rows and {"data":[{..}],"page":2} gives one row. Null,
    // JSON null or any other shape gives an empty list, never null.
    val rows = when {
        data == null || data.isJsonNull -> null
        data.isJsonArray -> data.asJsonArray
        data.isJsonObject && data.asJsonObject.get("data")?.isJsonArray == true -> data.asJsonObject.getAsJsonArray("data")
        else -> null
    }
    val list = ArrayList<T>()
    rows?.forEach { list.add(Gson().fromJson(it, type)) }
    return list
}

/** A resource id sent as a number or as the resource name (resolved against [kind], e.g. "id"). */
private fun resourceId(context: Context, value: JsonElement?, kind: String): Int = when {
    // A missing value gives 0, a number is used as it is, and a name is looked up with
    // getIdentifier, which yields 0 when no resource has that name.
    value == null || value.isJsonNull -> 0
    value.isJsonPrimitive && value.asJsonPrimitive.isNumber -> value.asInt
    else -> context.resources.getIdentifier(value.asString, kind, context.packageName)
}

/** GET home: banners, product groups and transfer entries of the Home tab. */
suspend fun loadHomeData(shared: SharedViewModel, vm: HomeViewModel) {
    // The application context outlives the screens and is only used to resolve resource names.
    val context = shared.getApplication<Application>()
    // On a network exception the error is shown and every home list keeps its previous value.
    val response = try {
        withContext(Dispatchers.IO) { sharedApi(shared).home().execute() }
    } catch (e: Exception) {
        shared.showError(e.message ?: "Gagal memuat data")
        return
    }
    // A failed reply, or data that is not an object, leaves all three lists unchanged.
    val data = replyData(shared, response)?.takeIf { it.isJsonObject }?.asJsonObject ?: return
    // Banners are replaced even when the key is missing; rowsOf then yields an empty list.
    vm.banners.value = rowsOf(data.get("banners"), DataBanner::class.java)
    val groups = ArrayList<HomeProductGroup>()
    // Each product group takes its category (default ""), its "list" rows and a page id resolved
    // from a number or an id name.
    data.get("products")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
        val group = it.asJsonObject
        groups.add(
            HomeProductGroup(
                group.get("category")?.asString ?: "",
                rowsOf(group.get("list"), HomeProduct::class.java),
                resourceId(context, group.get("page"), "id")
            )
        )
    }
    vm.transaction.value = groups
    val transfers = ArrayList<Transfer>()
    // The "nevigation" value resolves against id resources and "icon" against drawables, and a
    // missing "active" means inactive.
    data.get("transfers")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach {
        val transfer = it.asJsonObject
        transfers.add(
            Transfer(
                resourceId(context, transfer.get("nevigation"), "id"),
                resourceId(context, transfer.get("icon"), "drawable"),
                transfer.get("name")?.asString ?: "",
                transfer.get("active")?.asBoolean ?: false
            )
        )
    }
    vm.transfers.value = transfers
}

/** Loads information page [page] (1 = fresh list, later pages are appended when not empty). */
fun loadInformation(vm: HomeViewModel, shared: SharedViewModel, page: Int) {
    vm.viewModelScope.launch {
        // The flag stays true until the end of the coroutine and is cleared on every normal
        // outcome.
        vm.informationLoading.value = true
        // The verification card is only updated when account JSON is known; an unparsable value
        // counts as no account and hides the card.
        val known = shared.userInfo ?: shared.userInfoString
        if (known != null) {
            val account = try {
                Gson().fromJson(known, Account::class.java)
            } catch (e: Exception) {
                null
            }
            vm.verificationVisible.value = account != null && account.account_verified_status != "APPROVED"
        }
        try {
            val response = withContext(Dispatchers.IO) { sharedApi(shared).informationList(page).execute() }
            val data = replyData(shared, response)
            if (response.isSuccessful && data != null) {
                val rows = rowsOf(data, Info::class.java)
                // Page 1 or lower replaces the list. Page 3 with rows appends them and records 3,
                // while an empty page 3 leaves both the list and vm.page unchanged, so vm.page
                // stays the last page that had rows.
                if (page <= 1) {
                    vm.page = 1
                    vm.notifications.value = rows
                } else if (rows.isNotEmpty()) {
                    vm.page = page
                    // A new list is built so that observers receive a new instance instead of the
                    // same one changed in place.
                    vm.notifications.value = ArrayList<Any?>(vm.notifications.value ?: emptyList<Any?>()).apply { addAll(rows) }
                }
            }
        } catch (e: Exception) {
            shared.showError(e.message ?: "Gagal memuat informasi")
        }
        vm.informationLoading.value = false
    }
}

/** Fetches information [id] (TokenFetchCoroutine) and shows it in the information sheet. */
fun showInformation(activity: FragmentActivity, shared: SharedViewModel, vm: HomeViewModel, id: Int) {
    // The id is stored before the coroutine starts, because the fetch below receives vm and reads
    // the id from it.
    vm.informationId = id
    activity.lifecycleScope.launch {
        val response = try {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO) {
                // The coroutine object is driven directly through invokeSuspend, and its return
                // value is taken as the reply.
                TokenFetchCoroutine(shared, shared.token, vm, null).invokeSuspend(Unit) as Response<JsonObject>
            }
        } catch (e: Exception) {
            shared.showError(e.message ?: "Gagal memuat informasi")
            return@launch
        }
        // replyData has already reported failures, so a missing or non-object result just ends
        // quietly.
        val data = replyData(shared, response)?.takeIf { it.isJsonObject } ?: return@launch
        val info = Gson().fromJson(data, Info::class.java)
        val sheet = ActionCallback(activity)
        sheet.showInfoDialog(info.title ?: "", info.image, info.content ?: "")
        // Showing a dialog after the activity saved its state would throw, so the sheet is skipped
        // in that case.
        if (!activity.supportFragmentManager.isStateSaved) {
            sheet.show(activity.supportFragmentManager, "sheet_info")
        }
    }
}

/** Pull-to-refresh of the Account tab: fetches the account again (AccountTokenCoroutine) and rebuilds the menu. */
fun refreshAccount(fragment: AccountFragment, layout: SwipeRefreshLayout) {
    val shared = fragment.getSharedViewModel()
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        try {
            @Suppress("UNCHECKED_CAST")
            val response = withContext(Dispatchers.IO) {
                // The account is fetched with the current authorization by driving the coroutine
                // object directly on the IO thread.
                AccountTokenCoroutine(fragment, shared.authorization(), null).invokeSuspend(Unit) as Response<JsonObject>
            }
            val data = replyData(shared, response)
            if (data != null && data.isJsonObject) {
                // A nested "user" object is stored when it is present; otherwise the whole data
                // object is stored.
                val user = data.asJsonObject.get("user")?.takeIf { it.isJsonObject } ?: data
                shared.setUserInfo(user.toString())
            }
        } catch (e: Exception) {
            shared.showError(e.message ?: "Gagal memuat akun")
        }
        // The spinner stops on success, failure and exception alike.
        layout.isRefreshing = false
        // setUserInfo posts the new client, so the menu is rebuilt after that post is delivered.
        layout.post {
            // The post can run after the fragment has left its activity, so the menu is only
            // rebuilt while the fragment is still added.
            if (fragment.isAdded) {
                fragment.loadMenu()
            }
        }
    }
}
