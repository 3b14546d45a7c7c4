/*
 * Holds a response's status flag, message and detail object.
 */
package id.lanmerio.whitelabel.view.print

data class ResponseJson(
    val status: Boolean,
    val message: String,
    val detail: DetailRes
)
