package com.brirafen.couriers.view.mine.activity.charge

import com.brirafen.courier.db.bean.ChargeWayBean

/**
 * 充值事件
 */
data class PayEvent(val payWay: ChargeWayBean, val amount: String, val payParam: Any?)
