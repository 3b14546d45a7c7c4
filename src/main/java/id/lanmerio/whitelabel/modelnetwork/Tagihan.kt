package id.lanmerio.whitelabel.modelnetwork

/** An extra key/value line of a postpaid bill. */
data class Tagihan(
    val key: String?,
    val value: String?
)
