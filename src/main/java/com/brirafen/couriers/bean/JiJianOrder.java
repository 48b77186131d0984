package com.brirafen.couriers.bean;

/**
 * A collection order of the old PostOrder routes; no field of it is read by the app.
 */
public class JiJianOrder {
}
