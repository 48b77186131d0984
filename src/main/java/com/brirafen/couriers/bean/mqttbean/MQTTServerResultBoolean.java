/*
 * Extends the reply header with a result code, a message and an operation type; none of these is
 * checked or interpreted here.
 */
package com.brirafen.couriers.bean.mqttbean;

public class MQTTServerResultBoolean extends MQTTServerResultBase {

    private int Code;
    private String Msg;
    private int OperateType;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public int getOperateType() {
        return OperateType;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setOperateType(int operateType) {
        OperateType = operateType;
    }
}
