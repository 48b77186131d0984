package com.brirafen.couriers.bean;

/**
 * Server callback of an OSS photo upload; code 200 = done.
 */
public class SPYUploadResultBean {
    private int code;
    private String msg;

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

}
