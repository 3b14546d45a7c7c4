package id.lanmerio.whitelabel.model

/** One key/value row of a detail list; the bold flags pick which side uses the bold font. */
data class Detail(
    val key: String?,
    val value: String?,
    val key_bold: Boolean? = false,
    val value_bold: Boolean? = false
) {
    /** Java form of the default-arguments call: bit 4 / bit 8 of mask give key_bold / value_bold their default. */
    constructor(key: String?, value: String?, key_bold: Boolean?, value_bold: Boolean?, mask: Int, marker: Any?) : this(
        key,
        value,
        if (mask and 4 != 0) false else key_bold,
        if (mask and 8 != 0) false else value_bold
    )
}
