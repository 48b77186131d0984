/*
 * Declares a step that takes a Chain and returns a Chain, possibly throwing OrderException.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor;

import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException;

public interface OrderInterceptor {

    Chain intercept(Chain chain) throws OrderException;
}
