/*
 * Immutable category record in which every field is nullable; regex and regex_type default to
 * null, so constructor calls may leave them out.
 */
package id.lanmerio.whitelabel.modelnetwork

data class PrabayarCategory(
    val id: Number?,
    val product_id: String?,
    val product_name: String?,
    val withPrefix: String?,
    val icon: String?,
    val regex: String? = null,
    val regex_type: String? = null,
    val status: String?,
    val available_for_demo: String?,
    val created_by: String?,
    val updated_by: String?,
    val created_at: String?,
    val updated_at: String?
)
