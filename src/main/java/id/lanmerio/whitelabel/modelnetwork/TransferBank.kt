package id.lanmerio.whitelabel.modelnetwork

/** A bank transfer history row. */
data class TransferBank(
    val id: Number?,
    val created_at: String?,
    val product_name: String?,
    val no_rekening: String?,
    val nominal: String?,
    val status: String?
)
