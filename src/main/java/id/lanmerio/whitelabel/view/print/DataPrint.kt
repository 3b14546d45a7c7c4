package id.lanmerio.whitelabel.view.print

/** The receipt text sections; sn (the serial/token) must not be empty and is kept in edited text. */
data class DataPrint(
    val printHead: String,
    val printBody: String,
    val snLabel: String,
    val sn: String,
    val footer: String,
    val footerResponse: String
)
