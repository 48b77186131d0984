/*
 * Describes one locker by serial number, with free-cell counts for large, middle and small sizes.
 * As Serializable, with only String and int fields, the whole object serialises by default.
 */
package com.brirafen.couriers.bean;

import java.io.Serializable;

/**
 * A locker device and its free cells by size; passed between screens as a Serializable extra.
 */
public class DeviceInfoBean implements Serializable {
    private String DeviceSn;
    /**
     * The counts are ints, so an unset size reads as 0 free cells.
     */
    private int LargeNum;
    private int MiddleNum;
    private int SmallNum;

    public String getDeviceSn() {
        return DeviceSn;
    }

    public void setDeviceSn(String DeviceSn) {
        this.DeviceSn = DeviceSn;
    }

    public int getLargeNum() {
        return LargeNum;
    }

    public void setLargeNum(int LargeNum) {
        this.LargeNum = LargeNum;
    }

    public int getMiddleNum() {
        return MiddleNum;
    }

    public void setMiddleNum(int MiddleNum) {
        this.MiddleNum = MiddleNum;
    }

    public int getSmallNum() {
        return SmallNum;
    }

    public void setSmallNum(int SmallNum) {
        this.SmallNum = SmallNum;
    }

}
