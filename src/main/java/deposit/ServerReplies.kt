package deposit

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import app.api.AccountApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lambdas.SharedViewModel

import network.ApiClient

import retrofit2.Response

/**
 * Calling the server for the deposit, downline and report screens, and reading its replies
 * {status, message, data}: a failure carries its text in data.description or message, in the body
 * or the error body.
 */

internal const val NO_CONNECTION = "Tidak dapat terhubung ke server. Periksa koneksi internet Anda."

/** The account calls with the session's server and token. */
internal fun SharedViewModel.accountApi(): AccountApi =
    ApiClient.create(baseUrl, authorization(), true, AccountApi::class.java)

/** Runs a blocking call on the IO dispatcher; null when the server could not be reached. */
internal suspend fun call(request: () -> Response<JsonObject>): Response<JsonObject>? =
    withContext(Dispatchers.IO) { runCatching(request).getOrNull() }

/** The reply says status true. */
internal fun Response<JsonObject>.succeeded(): Boolean {
    // A missing or JSON-null status counts as failure, and the HTTP code must also be 2xx.
    val status = body()?.get("status")
    return isSuccessful && status != null && !status.isJsonNull && status.asBoolean
}

/** The data of a successful reply, or null. */
internal fun Response<JsonObject>.data(): JsonElement? =
    body()?.get("data")?.takeUnless { it.isJsonNull }

/** A reply that says the token is no longer valid: the caller signs the user out. */
internal fun Response<JsonObject>.unauthenticated(): Boolean = code() == 401

/** The message the server gave, for a success or a failure. */
internal fun Response<JsonObject>.replyMessage(fallback: String): String {
    // A failed HTTP reply has no body, so the error body is parsed. Unreadable or non-object text
    // gives null, and then the fallback.
    val reply = body() ?: runCatching {
        JsonParser.parseString(errorBody()?.string().orEmpty()).takeIf { it.isJsonObject }?.asJsonObject
    }.getOrNull()
    val description = reply?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject?.get("description")
    // data.description is used only for failures; a success takes message.
    if (!isSuccessful && description != null && !description.isJsonNull) {
        return description.asString
    }
    val message = reply?.get("message")
    // An empty message also gives the fallback.
    return if (message != null && !message.isJsonNull && message.asString.isNotEmpty()) message.asString else fallback
}
