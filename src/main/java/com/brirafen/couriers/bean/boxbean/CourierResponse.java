/*
 * Holds one parsed locker socket reply. The constructor stores the status code, message and data
 * object, and with no setters those values stay as given, read back through the three getters.
 */
package com.brirafen.couriers.bean.boxbean;

import org.json.JSONObject;

/**
 * 柜机 socket 回复: {Code, Message, Data}; t 为 Data
 */
public class CourierResponse {
    private int code;
    private String message;
    private JSONObject t;

    public CourierResponse(int code, String message, JSONObject t) {
        this.code = code;
        this.message = message;
        this.t = t;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getT() {
        return t;
    }
}
