package com.brirafen.couriers.bean.multidivider;

/**
 * Reply of the order-info query; no field of it is read by the app.
 */
public class OrderInfo {
}
