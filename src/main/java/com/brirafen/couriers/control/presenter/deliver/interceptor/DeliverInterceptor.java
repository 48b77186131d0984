package com.brirafen.couriers.control.presenter.deliver.interceptor;

import kotlin.coroutines.Continuation;

/**
 * Delivery interceptor.
 */
public abstract class DeliverInterceptor {

    /**
     * Default interception: hands back the given chain unchanged.
     *
     * @param chain the interceptor chain
     * @param continuation the coroutine continuation
     * @return the given chain
     */
    public Object intercept(Chain chain, Continuation continuation) {
        // Returns immediately without suspending or using the continuation; subclasses override
        // this to act on the chain.
        return chain;
    }
}
