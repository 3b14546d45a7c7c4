package id.lanmerio.whitelabel.modelnetwork

/** A home banner; information_id (numeric string) is the information entry it opens. */
data class DataBanner(
    val information_id: String?,
    val image: String?
)
