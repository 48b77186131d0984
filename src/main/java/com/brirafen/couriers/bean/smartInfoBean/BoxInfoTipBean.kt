/*
 * Holds parcel fields for a tip, with type 1 meaning about to time out and 2 awaiting pickup.
 */
package com.brirafen.couriers.bean.smartInfoBean

data class BoxInfoTipBean(
    /**1:即将超时 2:待取件*/
    var type: Int,
    var expressName: String? = null,
    var receiverPhone: String? = null,
    var expressNumber: String? = null,
    var inTime: String? = null,
    var password: String? = null,
    var msgSendStatusName: String? = null,
    var stayTime: String? = null,
) {
}
