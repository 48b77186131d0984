/*
 * Exception that carries a PreHandlerExpressOrderResult, read back through getError. The result is
 * set in init and can later be replaced with setError, so one instance can be thrown again with a
 * different result.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception

import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult

class OrderException(preHandlerExpressOrderResult: PreHandlerExpressOrderResult = PreHandlerExpressOrderResult())
    : Exception() {
    /**
     * Always assigned by init, so getError cannot hit an uninitialized lateinit.
     */
    private lateinit var error: PreHandlerExpressOrderResult

    init {
        setError(preHandlerExpressOrderResult)
    }

    fun getError(): PreHandlerExpressOrderResult {
        return error
    }

    fun setError(preHandlerExpressOrderResult: PreHandlerExpressOrderResult) {
        error = preHandlerExpressOrderResult
    }
}
