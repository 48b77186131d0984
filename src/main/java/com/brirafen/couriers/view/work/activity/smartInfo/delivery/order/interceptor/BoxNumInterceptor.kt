/*
 * Rejects the chain when the supplied numInterceptor lambda returns true. It throws a reused
 * OrderException with an EXPRESS_NUMBER result; otherwise the chain passes through untouched.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor

import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.CheckAccessEnum
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException

/**
 * Description:判断是否有可用格口
 */

class BoxNumInterceptor(
    private var numInterceptor: () -> Boolean
) : OrderInterceptor {
    private val orderException: OrderException by lazy { OrderException() }

    private fun sharedException(): OrderException {
        return orderException
    }

    override fun intercept(chain: Chain): Chain {
        // The lambda is evaluated on every call, so its answer can differ from one order to the
        // next; true means reject.
        if (numInterceptor.invoke()) {
            sharedException().setError(
                PreHandlerExpressOrderResult(
                    false, CheckAccessEnum.EXPRESS_NUMBER, "无可用格口", 0, null
                )
            )
            throw sharedException()
        }
        return chain

    }
}
