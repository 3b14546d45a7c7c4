/*
 * Pairs a status string with image and colour integers, none of them nullable.
 */
package id.lanmerio.whitelabel.model

data class ResponseFactoryStatus(val img: Int, val status: String, val color: Int)
