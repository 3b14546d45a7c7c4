package id.lanmerio.whitelabel.model

/** A transfer/injection choice: page nav id (0 = none), icon drawable, label, enabled flag. */
data class Transfer(
    val nevigation: Int,
    val icon: Int,
    val name: String,
    val active: Boolean
)
