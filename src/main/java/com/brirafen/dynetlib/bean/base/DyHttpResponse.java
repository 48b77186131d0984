/*
 * Gson model of a response envelope with lowercase code, msg and data keys, where the payload type
 * comes from T.
 */
package com.brirafen.dynetlib.bean.base;

import com.google.gson.annotations.SerializedName;

/**
 * 动态网络库接口的外壳: {"code":0, "msg":"...", "data":...}, code 0 为成功
 */
public class DyHttpResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Success means code 0. A body with no code key also reads as success, since Gson leaves the
     * int at its default of 0.
     */
    public boolean isSuccessful() {
        return code == 0;
    }
}
