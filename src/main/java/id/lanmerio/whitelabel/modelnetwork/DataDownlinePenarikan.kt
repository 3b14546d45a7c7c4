package id.lanmerio.whitelabel.modelnetwork

/** A commission withdrawal record. */
data class DataDownlinePenarikan(
    val updated_at: String?,
    val nominal: Number?,
    val komisi_after: Number?
)
