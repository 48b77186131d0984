package com.brirafen.couriers.bean.boxbean;

/**
 * Reply of binding a phone on the LAN locker: how many boxes are still to open.
 */
public class OpenOverRsp {
    private int OverNum;

    public int getOverNum() {
        return OverNum;
    }

    public void setOverNum(int OverNum) {
        this.OverNum = OverNum;
    }

}
