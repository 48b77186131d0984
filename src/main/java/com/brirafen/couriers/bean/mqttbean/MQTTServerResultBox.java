/*
 * Extends the reply header with a result code, a desk number kept as a string, a list of MQTTBox
 * entries and a message.
 */
package com.brirafen.couriers.bean.mqttbean;

import java.util.List;

public class MQTTServerResultBox extends MQTTServerResultBase {
    private int Code;
    private String DeskNo;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it affect
     * this object.
     */
    private List<MQTTBox> BoxList;
    private String Msg;

    public List<MQTTBox> getBoxList() {
        return BoxList;
    }

    public int getCode() {
        return Code;
    }

    public String getDeskNo() {
        return DeskNo;
    }

    public String getMsg() {
        return Msg;
    }

    public void setBoxList(List<MQTTBox> boxList) {
        BoxList = boxList;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setDeskNo(String deskNo) {
        DeskNo = deskNo;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
