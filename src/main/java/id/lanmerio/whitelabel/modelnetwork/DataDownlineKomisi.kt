package id.lanmerio.whitelabel.modelnetwork

/** A commission record; type is "+" (earned) or "-". */
data class DataDownlineKomisi(
    val type: String?,
    val nominal: Number?,
    val komisi: Number?,
    val created_at: String?,
    val description: String?
)
