package id.lanmerio.whitelabel.modelnetwork

/** The postpaid product list reply. */
data class ResponsePascabayar(
    val data: List<Pascabayar>
)
