package id.lanmerio.whitelabel.modelnetwork

/** A channel the verification code can be sent through (id is sent back as sender_id). */
data class VerifyMethod(
    val id: Number?,
    val name: String?
)
