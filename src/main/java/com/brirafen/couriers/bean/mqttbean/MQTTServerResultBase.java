/*
 * Holds the header fields of a server reply as strings: device type, message id, signature, serial
 * and timestamp. These are the same keys MQTTBaseParams writes into outgoing messages, and
 * subclasses add reply-specific fields.
 */
package com.brirafen.couriers.bean.mqttbean;

public class MQTTServerResultBase {
    private String Dt;
    private String Mid;
    private String Sign;
    private String Sn;
    private String Ts;

    public String getDt() {
        return Dt;
    }

    public String getMid() {
        return Mid;
    }

    public String getSign() {
        return Sign;
    }

    public String getSn() {
        return Sn;
    }

    public String getTs() {
        return Ts;
    }

    public void setDt(String dt) {
        Dt = dt;
    }

    public void setMid(String mid) {
        Mid = mid;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public void setTs(String ts) {
        Ts = ts;
    }
}
