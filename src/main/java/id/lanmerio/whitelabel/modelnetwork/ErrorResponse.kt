package id.lanmerio.whitelabel.modelnetwork

/** A server error body carrying only a message. */
data class ErrorResponse(
    val message: String?
)
