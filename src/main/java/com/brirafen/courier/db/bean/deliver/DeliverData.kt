/*
 * Mutable holder for one delivery entry: waybill number, company, phone and SMS options.
 */
package com.brirafen.courier.db.bean.deliver

data class DeliverData(var expressNo: String? = null, var companyName: String? = null, var isSearching: Boolean = true) {
    var isForce = false
    var mobile: String? = null
    var smsType = 0
    var phoneSource: String? = "0"
}
