/*
 * Pairs a method name with a MQTTServerResultBoolean body, the same Met/Con shape
 * CmdToServerContentObj uses for outgoing commands.
 */
package com.brirafen.couriers.bean.mqttbean;

public class MQTTServerResultBooleanParent {
    private String Met;
    private MQTTServerResultBoolean Con;

    public MQTTServerResultBoolean getCon() {
        return Con;
    }

    public String getMet() {
        return Met;
    }

    public void setCon(MQTTServerResultBoolean con) {
        Con = con;
    }

    public void setMet(String met) {
        Met = met;
    }
}
