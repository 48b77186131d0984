/*
 * Holds a locker-login result as plain mutable state: each field starts at its Java default
 * (false, 0 or null) and changes only through its setter, and each getter returns exactly what its
 * setter stored, lists included as the same references. Nothing here checks that Count or
 * LingerOrderCount match the sizes of the two lists, so callers must read each one on its own.
 */
package com.brirafen.couriers.bean;

import java.util.List;

/**
 * Answer after logging into a locker: the device, overdue and waiting parcels and the number of lingering orders.
 */
public class GridOutBean {
    private boolean ExcuteResult;
    private String ExcuteMsg;
    private DeviceInfoBean Device;
    /**
     * The flag is stored apart from OverdueList, so it can be true while that list is null or
     * empty; isOverdue and setOverdue are its only accessors.
     */
    private boolean IsOverdue;
    private int Count;
    private int LingerOrderCount;
    private List<DispatchOrderBean> OverdueList;
    private List<DispatchOrderBean> WaitList;

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public DeviceInfoBean getDevice() {
        return Device;
    }

    public void setDevice(DeviceInfoBean Device) {
        this.Device = Device;
    }

    public boolean isOverdue() {
        return IsOverdue;
    }

    public void setOverdue(boolean IsOverdue) {
        this.IsOverdue = IsOverdue;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getLingerOrderCount() {
        return LingerOrderCount;
    }

    public void setLingerOrderCount(int LingerOrderCount) {
        this.LingerOrderCount = LingerOrderCount;
    }

    public List<DispatchOrderBean> getOverdueList() {
        return OverdueList;
    }

    public void setOverdueList(List<DispatchOrderBean> OverdueList) {
        this.OverdueList = OverdueList;
    }

    public List<DispatchOrderBean> getWaitList() {
        return WaitList;
    }

    public void setWaitList(List<DispatchOrderBean> WaitList) {
        this.WaitList = WaitList;
    }

}
