package id.lanmerio.whitelabel.modelnetwork

/** An information (news) entry; image is a file under img/banner/, content is HTML. */
data class Info(
    val id: Int?,
    val title: String?,
    val image: String?,
    val content: String?,
    val created_at: String?
)
