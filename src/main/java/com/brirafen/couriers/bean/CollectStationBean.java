/*
 * Carries one station's address, id, name and two integer counts, with plain accessors that store
 * values unchecked.
 */
package com.brirafen.couriers.bean;

public class CollectStationBean {
    private String Address;
    /**
     * Count and TotalCount are primitive ints, so they read as 0 rather than null when never set;
     * nothing here ties Count to TotalCount.
     */
    private int Count;
    private String StationId;
    private String StationName;
    private int TotalCount;

    public String getAddress() {
        return Address;
    }

    public int getCount() {
        return Count;
    }

    public String getStationId() {
        return StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }
}
