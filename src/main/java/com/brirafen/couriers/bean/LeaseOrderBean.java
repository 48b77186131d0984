/*
 * Holds one lease order as plain mutable state with no logic: ids, names and times are strings,
 * type and status are int codes, and counts and fees per cell size are int and float. Nothing ties
 * Amount to the counts and fees, so a total shown must be read from Amount rather than recomputed
 * here. Fields stay null, 0 or 0.0f until set.
 */
package com.brirafen.couriers.bean;

/**
 * One locker-cell lease order, as listed in "my leases" and shown in the order detail.
 */
public class LeaseOrderBean {
    private String OrderId;
    /**
     * Type and OrderStatus are raw int codes with no constants or checks here, so an unset bean
     * reads as 0, which looks the same as a real code 0.
     */
    private int Type;
    private int OrderStatus;
    /**
     * OrderStatusName sits beside OrderStatus but is not derived from it, so the two can disagree
     * if they are set separately.
     */
    private String OrderStatusName;
    private String StationId;
    private String StationName;
    private String DetailedAddress;
    /**
     * CreateTime, LeaseTime, ExprieTime and AppointmentTime are strings that are neither parsed
     * nor checked, so comparing them as times is left to the caller.
     */
    private String CreateTime;
    private String LeaseTime;
    private String ExprieTime;
    private String AppointmentTime;
    private int OrderOverTime;
    /**
     * The four counts and four fees pair up by size (oversize, large, medium, small) as separate
     * fields, so adding a size means adding a count, a fee and their accessors.
     */
    private int OversizeGridNumber;
    private int LargeGridNumber;
    private int MediumGridNumber;
    private int SmallGridNumber;
    /**
     * Fees are float, which keeps about seven significant digits and cannot store most decimal
     * cents exactly; 0.1f is held as 0.100000001490116..., so exact money sums should not be built
     * from these.
     */
    private float OversizeGridFee;
    private float LargeGridFee;
    private float MediumGridFee;
    private float SmallGridFee;
    /**
     * Amount is stored as given and never computed: 2 large cells at 1.5 plus 1 small at 0.5 would
     * sum to 3.5, but getAmount returns whatever setAmount last received.
     */
    private float Amount;
    private String DeviceGroupSN;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String OrderStatusName) {
        this.OrderStatusName = OrderStatusName;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public String getDetailedAddress() {
        return DetailedAddress;
    }

    public void setDetailedAddress(String DetailedAddress) {
        this.DetailedAddress = DetailedAddress;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getLeaseTime() {
        return LeaseTime;
    }

    public void setLeaseTime(String LeaseTime) {
        this.LeaseTime = LeaseTime;
    }

    public String getExprieTime() {
        return ExprieTime;
    }

    public void setExprieTime(String ExprieTime) {
        this.ExprieTime = ExprieTime;
    }

    public String getAppointmentTime() {
        return AppointmentTime;
    }

    public void setAppointmentTime(String AppointmentTime) {
        this.AppointmentTime = AppointmentTime;
    }

    public int getOrderOverTime() {
        return OrderOverTime;
    }

    public void setOrderOverTime(int OrderOverTime) {
        this.OrderOverTime = OrderOverTime;
    }

    public int getOversizeGridNumber() {
        return OversizeGridNumber;
    }

    public void setOversizeGridNumber(int OversizeGridNumber) {
        this.OversizeGridNumber = OversizeGridNumber;
    }

    public int getLargeGridNumber() {
        return LargeGridNumber;
    }

    public void setLargeGridNumber(int LargeGridNumber) {
        this.LargeGridNumber = LargeGridNumber;
    }

    public int getMediumGridNumber() {
        return MediumGridNumber;
    }

    public void setMediumGridNumber(int MediumGridNumber) {
        this.MediumGridNumber = MediumGridNumber;
    }

    public int getSmallGridNumber() {
        return SmallGridNumber;
    }

    public void setSmallGridNumber(int SmallGridNumber) {
        this.SmallGridNumber = SmallGridNumber;
    }

    public float getOversizeGridFee() {
        return OversizeGridFee;
    }

    public void setOversizeGridFee(float OversizeGridFee) {
        this.OversizeGridFee = OversizeGridFee;
    }

    public float getLargeGridFee() {
        return LargeGridFee;
    }

    public void setLargeGridFee(float LargeGridFee) {
        this.LargeGridFee = LargeGridFee;
    }

    public float getMediumGridFee() {
        return MediumGridFee;
    }

    public void setMediumGridFee(float MediumGridFee) {
        this.MediumGridFee = MediumGridFee;
    }

    public float getSmallGridFee() {
        return SmallGridFee;
    }

    public void setSmallGridFee(float SmallGridFee) {
        this.SmallGridFee = SmallGridFee;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }

    public String getDeviceGroupSN() {
        return DeviceGroupSN;
    }

    public void setDeviceGroupSN(String DeviceGroupSN) {
        this.DeviceGroupSN = DeviceGroupSN;
    }
}
