package id.lanmerio.whitelabel.modelnetwork

/** The signed-in user as the server sends it; balance is a numeric string, role "Premium"/"Member". */
data class Account(
    val name: String?,
    val phone: String?,
    val balance: String?,
    val role: String?,
    val pin_trx: String?,
    val account_verified_status: String?
)
