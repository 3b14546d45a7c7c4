package id.lanmerio.whitelabel.modelnetwork

import com.google.gson.JsonObject

/** A server error body: message, and data that may carry a description. */
data class DefaultResponse(
    val message: String?,
    val data: JsonObject?
)
