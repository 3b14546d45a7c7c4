package id.lanmerio.whitelabel.modelnetwork

/** A prepaid operator; prefix is a comma list such as "0811,0812", icon a file under img/icon/operator/. */
data class Operator(
    val id: Number?,
    val product_name: String?,
    val prefix: String?,
    val icon: String?,
    val url_omni: String?,
    val url_omni_payment: String?
)
