package com.brirafen.couriers.bean.multidivider;

/**
 * Reply of V2/SendOrder/Status; no field of it is read by the app.
 */
public class IsExpressInBean {
}
