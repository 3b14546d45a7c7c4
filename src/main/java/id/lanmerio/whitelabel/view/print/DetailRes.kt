package id.lanmerio.whitelabel.view.print

/** The receipt sections as the server sends them (mapped to DataPrint). */
data class DetailRes(
    val printHead: String?,
    val printBody: String?,
    val snLabel: String?,
    val sn: String?,
    val footer: String?,
    val footerResponse: String?
)
