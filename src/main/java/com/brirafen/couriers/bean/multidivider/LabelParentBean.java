package com.brirafen.couriers.bean.multidivider;

/**
 * Customer labels of a station (Station/GetCustomerLables); no field of it is read by the app.
 */
public class LabelParentBean {
}
