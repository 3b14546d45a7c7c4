package id.lanmerio.whitelabel.modelnetwork

/** The postpaid bill inquiry reply. */
data class ResponsePascabayarinquiry(
    val data: Pascabayarinquiry
)
