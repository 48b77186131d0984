/*
 * Invoking this object builds and returns a new DeliveryOrderApi instance on every call.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.DeliveryOrderApi

object DeliverConfirmModelRepository : () -> DeliveryOrderApi {
    override fun invoke(): DeliveryOrderApi = DeliveryOrderApi()
}
