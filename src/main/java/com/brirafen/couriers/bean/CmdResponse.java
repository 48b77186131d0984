package com.brirafen.couriers.bean;

/**
 * Reply of a LAN-locker command; no field of it is read by the app.
 */
public class CmdResponse {
}
