package id.lanmerio.whitelabel.modelnetwork

/** A deposit (top-up) record. */
data class DataHistoryDeposit(
    val id: Number?,
    val created_at: String?,
    val payment: Bank?,
    val payment_number: String?,
    val nominal_transfer: Number?,
    val status: String?
)
