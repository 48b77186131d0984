package com.brirafen.couriers.bean

/**
 * 退款记录
 *
 * @property amount Float
 * @property refundTime String?
 * @property refundDoneTime String?
 * @property creditedNo String?
 * @property refundNo String?
 * @property refundChannnelName String?
 * @property status Int
 * @property remark String?
 */
data class RefundLogBean(
    var amount:Float,
    var refundTime:String?,
    var refundDoneTime:String?,
    var creditedNo:String?,
    var refundNo:String?,
    var refundChannnelName:String?,
    var status:Int,
    var remark:String?
){

}
