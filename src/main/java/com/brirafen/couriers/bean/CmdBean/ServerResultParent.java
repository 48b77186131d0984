package com.brirafen.couriers.bean.CmdBean;

/**
 * A reply/notice from the locker over MQTT: method name ("Met") and content ("Con"); posted on the EventBus.
 */
public class ServerResultParent {
    private String Met;
    private ServerResultContent Con;

    public String getMet() {
        return Met;
    }

    public void setMet(String Met) {
        this.Met = Met;
    }

    public ServerResultContent getCon() {
        return Con;
    }

    public void setCon(ServerResultContent Con) {
        this.Con = Con;
    }

}
