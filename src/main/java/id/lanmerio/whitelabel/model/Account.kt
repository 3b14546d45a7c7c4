package id.lanmerio.whitelabel.model

/** An account-menu row: title, value, value colour res, chevron flag, activity and page a click opens. */
data class Account(
    val key: String,
    val value: String?,
    val color: Int,
    val chevron: Boolean,
    val class_name: Class<*>?,
    val page: Int?
)
