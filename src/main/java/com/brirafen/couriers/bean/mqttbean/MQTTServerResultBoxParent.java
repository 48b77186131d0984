/*
 * Pairs a method name with a MQTTServerResultBox body, in the same Met/Con shape as the other
 * reply wrapper and outgoing commands.
 */
package com.brirafen.couriers.bean.mqttbean;

public class MQTTServerResultBoxParent {
    private String Met;
    private MQTTServerResultBox Con;

    public MQTTServerResultBox getCon() {
        return Con;
    }

    public String getMet() {
        return Met;
    }

    public void setCon(MQTTServerResultBox con) {
        Con = con;
    }

    public void setMet(String met) {
        Met = met;
    }
}
