/*
 * Groups home products under a category and a page; no field is nullable.
 */
package id.lanmerio.whitelabel.model

data class HomeProductGroup (
    val category : String,
    val list : ArrayList<HomeProduct>,
    val page : Int
)
