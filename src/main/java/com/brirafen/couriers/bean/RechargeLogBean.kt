package com.brirafen.couriers.bean

/**
 * 充值记录
 *
 * @property accountId String
 * @property amount Float
 * @property creditedDate String
 * @property creditedNo String
 * @property mobile String?
 * @property payChannel Int?
 * @property status String?
 */
data class RechargeLogBean(
    var accountId: String,
    var amount: Float,
    var creditedDate: String,
    var creditedNo: String,
    var mobile: String?,
    var payChannel: Int?,
    var status: String?) {


}
