package com.brirafen.couriers.bean;

/**
 * A parcel taken back out of a LAN locker: its waybill and how many are not yet / failed to be taken back.
 */
public class RecyclePackageVO {
    private String Yundan;
    private int UnBackNum;
    private int BackFaileNum;

    public String getYundan() {
        return Yundan;
    }

    public void setYundan(String Yundan) {
        this.Yundan = Yundan;
    }

    public int getUnBackNum() {
        return UnBackNum;
    }

    public void setUnBackNum(int UnBackNum) {
        this.UnBackNum = UnBackNum;
    }

    public int getBackFaileNum() {
        return BackFaileNum;
    }

    public void setBackFaileNum(int BackFaileNum) {
        this.BackFaileNum = BackFaileNum;
    }

}
