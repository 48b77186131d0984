package com.brirafen.couriers.bean.boxbean;

/**
 * Sub-box (desk) layout of a LAN locker: desks, boxes and boxes per desk, as text.
 */
public class ViceBoxInfo {
    private String Desks;
    private String Boxs;
    private String DeskBoxs;

    public String getDesks() {
        return Desks;
    }

    public void setDesks(String Desks) {
        this.Desks = Desks;
    }

    public String getBoxs() {
        return Boxs;
    }

    public void setBoxs(String Boxs) {
        this.Boxs = Boxs;
    }

    public String getDeskBoxs() {
        return DeskBoxs;
    }

    public void setDeskBoxs(String DeskBoxs) {
        this.DeskBoxs = DeskBoxs;
    }

}
