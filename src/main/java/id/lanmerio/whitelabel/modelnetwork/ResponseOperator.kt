package id.lanmerio.whitelabel.modelnetwork

/** The operator list reply. */
data class ResponseOperator(
    val data: List<Operator>?
)
