package id.lanmerio.whitelabel.modelnetwork

/** A prepaid purchase record. */
data class DataPrabayar(
    val id: Number?,
    val created_at: String?,
    val product_name: String?,
    val destination: String?,
    val price_selling: Number?,
    val status: String?
)
