package id.lanmerio.whitelabel.model

/** The user being signed in/edited: phone, name, referral, saldo (numeric string), premium, verify. */
data class UserClient(
    var phoneNumber: String? = null,
    var username: String? = null,
    var referral: String? = null,
    var saldo: String? = null,
    var premium: String? = null,
    var verify: String? = null
)
