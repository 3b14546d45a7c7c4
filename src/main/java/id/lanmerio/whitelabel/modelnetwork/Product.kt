package id.lanmerio.whitelabel.modelnetwork

/** A prepaid product of an operator; status "ACTIVE" means it can be bought at price. */
data class Product(
    val id: Number?,
    val product_id: String?,
    val product_name: String?,
    @get:JvmName("price") val price: Number,
    val cashback: Number?,
    val status: String?,
    val description: String?,
    val zona: String?,
    val syarat: String?
) {
    /** The price, under the getter name both Java and Kotlin callers use. */
    fun getPrice(): Number = price
}
