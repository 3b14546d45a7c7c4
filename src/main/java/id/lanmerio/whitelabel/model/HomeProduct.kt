/*
 * Describes one home-screen product, with every field allowed to be null.
 */
package id.lanmerio.whitelabel.model

/**
 * Only regex and regex_type default to null, so callers must pass every other argument.
 */
data class HomeProduct(
    val id : Number?,
    val product_id : String?,
    val product_name : String?,
    val withPrefix : String?,
    val icon : String?,
    val regex : String? = null,
    val regex_type : String? = null,
    val status : String?,
    val available_for_demo : String?,
    val created_by : String?,
    val updated_by : String?,
    val created_at : String?,
    val updated_at : String?
)
