package id.lanmerio.whitelabel.modelnetwork

/** A bank transfer in detail; nominal, fee_admin and total are digit strings. */
data class TransferBankDetail(
    val id: Number?,
    val status: String?,
    val created_at: String?,
    val product_name: String?,
    val no_rekening: String?,
    val nama_rekening: String?,
    val nominal: String?,
    val fee_admin: String?,
    val total: String?,
    val message: String?
)
