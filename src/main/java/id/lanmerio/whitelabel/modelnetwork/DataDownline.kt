package id.lanmerio.whitelabel.modelnetwork

/** A downline member; status "ACTIVE", "WAITING" or other (deleted). */
data class DataDownline(
    val id: Number?,
    val name: String?,
    val phone: String?,
    val balance: String?,
    val created_at: String?,
    val status: String?
)
