package com.brirafen.courier.db.bean;

/**
 * Reply of APP/SystemNotice; no field of it is read by the app.
 */
public class SystemNoticeBean {
}
