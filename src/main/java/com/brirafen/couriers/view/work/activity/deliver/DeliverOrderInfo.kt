package com.brirafen.couriers.view.work.activity.deliver

/**
 * 投柜订单快照(单号、手机号、格口信息), 即 OrderDeliverState
 */
typealias DeliverOrderInfo = OrderDeliverState
