/*
 * Immutable inquiry result whose amounts are split between String fields and Number fields, so
 * callers must convert them before doing arithmetic.
 */
package id.lanmerio.whitelabel.modelnetwork

/**
 * detail is nullable, so check it before iterating.
 */
data class Pascabayarinquiry(
    val biaya_admin: String,
    val cashback: Number,
    val description: String,
    val detail: List<Tagihan>?,
    val fee: Number,
    val invoice: Number,
    val jumlah_tagihan: String,
    val nama_pelanggan: String,
    val no_pelanggan: String,
    val periode: String,
    val total_bayar: Number,
    val total_tagihan: String
)
