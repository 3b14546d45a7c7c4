package id.lanmerio.whitelabel.modelnetwork

/** A member-to-member transfer history row; nominal is a digit string. */
data class TransferSesama(
    val id: Number?,
    val date: String?,
    val transfer_method: String?,
    val to_customer: TransferSesamaMember?,
    val nominal: String?,
    val status: String?
)
