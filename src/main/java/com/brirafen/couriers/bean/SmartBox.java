/*
 * Describes one parcel locker or station: serial numbers, address, device and group ids, distance,
 * station id and name, per-size cell counts, a waiting count and four boolean flags. Each accessor
 * reads or writes one field unchanged. The boolean fields are named with an Is prefix, but their
 * getters use is plus the rest of the name (isFollow) and their setters drop the prefix
 * (setFollow), so JavaBeans introspection reports properties such as follow rather than isFollow.
 */
package com.brirafen.couriers.bean;

public class SmartBox {
    /**
     * The five size counts (SuperSmall, Small, Middle, Big, Oversize) are independent ints; no
     * total is computed here, so a caller wanting all cells must add the five, for example
     * 2+4+6+3+1 = 16.
     */
    private int BigCellCount;
    private String CustomerSN;
    private String DetailAddress;
    /**
     * Numeric ids here, unlike StationBean, where the station id is a String.
     */
    private int DeviceGroupId;
    private String DeviceGroupSN;
    private int DeviceId;
    /**
     * A float with no unit or rounding applied here; it is returned exactly as set.
     */
    private float Distance;
    /**
     * The four flags are unrelated to each other; setting one never changes another.
     */
    private boolean IsFollow;
    private boolean IsPact;
    private boolean IsRent;
    private boolean IsStationType;
    private int MiddleCellCount;
    private int OversizeCellCount;
    private int SmallCellCount;
    private int StationId;
    private String StationName;
    private int SuperSmallCellCount;
    /**
     * Count of waiting orders, kept apart from the cell counts and not checked against them.
     */
    private int WaitPostOrder;

    public int getBigCellCount() {
        return this.BigCellCount;
    }

    public String getCustomerSN() {
        return this.CustomerSN;
    }

    public String getDetailAddress() {
        return this.DetailAddress;
    }

    public int getDeviceGroupId() {
        return this.DeviceGroupId;
    }

    public String getDeviceGroupSN() {
        return this.DeviceGroupSN;
    }

    public int getDeviceId() {
        return this.DeviceId;
    }

    public float getDistance() {
        return this.Distance;
    }

    public int getMiddleCellCount() {
        return this.MiddleCellCount;
    }

    public int getOversizeCellCount() {
        return this.OversizeCellCount;
    }

    public int getSmallCellCount() {
        return this.SmallCellCount;
    }

    public int getStationId() {
        return this.StationId;
    }

    public String getStationName() {
        return this.StationName;
    }

    public int getSuperSmallCellCount() {
        return this.SuperSmallCellCount;
    }

    public int getWaitPostOrder() {
        return this.WaitPostOrder;
    }

    /**
     * Named without the Is prefix of the field, so the property seen by introspection is follow.
     */
    public boolean isFollow() {
        return this.IsFollow;
    }

    public boolean isPact() {
        return this.IsPact;
    }

    public boolean isRent() {
        return this.IsRent;
    }

    public boolean isStationType() {
        return this.IsStationType;
    }

    public void setBigCellCount(int bigCellCount) {
        this.BigCellCount = bigCellCount;
    }

    public void setCustomerSN(String customerSN) {
        this.CustomerSN = customerSN;
    }

    public void setDetailAddress(String detailAddress) {
        this.DetailAddress = detailAddress;
    }

    public void setDeviceGroupId(int deviceGroupId) {
        this.DeviceGroupId = deviceGroupId;
    }

    public void setDeviceGroupSN(String deviceGroupSN) {
        this.DeviceGroupSN = deviceGroupSN;
    }

    public void setDeviceId(int deviceId) {
        this.DeviceId = deviceId;
    }

    public void setDistance(float distance) {
        this.Distance = distance;
    }

    /**
     * Pairs with isFollow; both use the IsFollow field.
     */
    public void setFollow(boolean follow) {
        this.IsFollow = follow;
    }

    public void setMiddleCellCount(int middleCellCount) {
        this.MiddleCellCount = middleCellCount;
    }

    public void setOversizeCellCount(int oversizeCellCount) {
        this.OversizeCellCount = oversizeCellCount;
    }

    public void setPact(boolean pact) {
        this.IsPact = pact;
    }

    public void setRent(boolean rent) {
        this.IsRent = rent;
    }

    public void setSmallCellCount(int smallCellCount) {
        this.SmallCellCount = smallCellCount;
    }

    public void setStationId(int stationId) {
        this.StationId = stationId;
    }

    public void setStationName(String stationName) {
        this.StationName = stationName;
    }

    /**
     * Writes IsStationType, which isStationType reads.
     */
    public void setStationType(boolean stationType) {
        this.IsStationType = stationType;
    }

    public void setSuperSmallCellCount(int superSmallCellCount) {
        this.SuperSmallCellCount = superSmallCellCount;
    }

    public void setWaitPostOrder(int waitPostOrder) {
        this.WaitPostOrder = waitPostOrder;
    }
}
