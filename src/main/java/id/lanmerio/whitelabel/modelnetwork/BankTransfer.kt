package id.lanmerio.whitelabel.modelnetwork

/** A bank that money can be transferred to. */
data class BankTransfer(
    val product_name: String?
)
