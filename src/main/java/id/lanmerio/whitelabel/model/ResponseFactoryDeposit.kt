/*
 * Bundles an image integer, a status, Detail items and one DataHistoryDeposit record.
 */
package id.lanmerio.whitelabel.model

import id.lanmerio.whitelabel.modelnetwork.DataHistoryDeposit

data class ResponseFactoryDeposit(val img : Int, val status : String, val data: ArrayList<Detail>, val deposit : DataHistoryDeposit)
