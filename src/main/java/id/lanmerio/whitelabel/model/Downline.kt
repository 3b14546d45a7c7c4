package id.lanmerio.whitelabel.model

/** A commission/withdrawal history row; item_type "komisi" or "penarikan", Int fields are colour res. */
data class Downline(
    val item_date_time: String?,
    val item_name: String?,
    val item_saldo: String?,
    val item_penarikan: String?,
    val item_type: String?,
    val item_saldo_color: Int,
    val item_penarikan_back: Int
)
