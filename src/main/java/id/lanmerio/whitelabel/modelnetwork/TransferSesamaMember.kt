package id.lanmerio.whitelabel.modelnetwork

/** The receiving member of a member-to-member transfer. */
data class TransferSesamaMember(
    val phone: String?
)
