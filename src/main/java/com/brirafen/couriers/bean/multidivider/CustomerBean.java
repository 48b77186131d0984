package com.brirafen.couriers.bean.multidivider;

/**
 * A station customer (Station/GetCustomerByStationIdAndMobile); no field of it is read by the app.
 */
public class CustomerBean {
}
