/*
 * Immutable product record with a numeric id, fee and cashback, where only description may be
 * null.
 */
package id.lanmerio.whitelabel.modelnetwork

data class Pascabayar(
    val id: Number,
    val product_id: String,
    val product_name: String,
    val fee: Number,
    val cashback: Number,
    val description:String?,
    val status: String
)
