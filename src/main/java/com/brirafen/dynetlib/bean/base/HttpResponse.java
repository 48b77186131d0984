/*
 * Gson model of a response envelope with capitalized Code, Message, Data and RespTime keys, where
 * success is code 200 rather than 0.
 */
package com.brirafen.dynetlib.bean.base;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的统一外壳: {"Code":200, "Message":"...", "Data":..., "RespTime":"..."}
 */
public class HttpResponse<T> {
    /** 成功的返回码 */
    public static final int SUCCESS_CODE = 200;

    /**
     * The capitalized names are the JSON keys; lowercase keys in a body do not match and leave the
     * fields at their defaults.
     */
    @SerializedName("Code")
    private int code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    private T data;
    @SerializedName("RespTime")
    private String respTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getRespTime() {
        return respTime;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    /**
     * A body without a Code key leaves code at 0, so it reads as failed.
     */
    public boolean isSuccessful() {
        return code == SUCCESS_CODE;
    }
}
