package id.lanmerio.whitelabel.modelnetwork

/** A deposit payment method; with vendor_payment "internal" the logo is a file under img/payment/. */
data class Bank(
    val payment_name: String?,
    val payment_description: String?,
    val logo: String?,
    val vendor_payment: String?
)
