package id.lanmerio.whitelabel.model

/** A titled section of the account menu holding its rows. */
data class ListAccount(
    val title: String,
    val account: List<Account>
)
