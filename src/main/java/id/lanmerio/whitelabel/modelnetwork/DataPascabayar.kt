package id.lanmerio.whitelabel.modelnetwork

/** A postpaid bill payment record; bill_total_tagihan is a digit string. */
data class DataPascabayar(
    val id: Number?,
    val created_at: String?,
    val product_name: String?,
    val no_pelanggan: String?,
    val bill_total_tagihan: String?,
    val status: String?
)
