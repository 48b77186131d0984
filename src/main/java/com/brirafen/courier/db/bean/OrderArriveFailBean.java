package com.brirafen.courier.db.bean;

/**
 * Reply of the arrival-failure endpoint; no field of it is read by the app.
 */
public class OrderArriveFailBean {
}
