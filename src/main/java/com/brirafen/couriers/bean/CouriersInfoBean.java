/*
 * Describes one courier (id, mobile, name, create and join times as strings, an admin flag and an
 * integer status), each kept in a private field behind a final getter and setter with no checks.
 */
package com.brirafen.couriers.bean;

public final class CouriersInfoBean {
    private String CourierId;
    private String CourierMobile;
    private String CourierName;
    private String CreateTime;
    /**
     * IsAdmin is exposed as getIsAdmin and setIsAdmin rather than the usual isAdmin form; as a
     * primitive it reads false when never set.
     */
    private boolean IsAdmin;
    private String JoinTime;
    /**
     * Status is stored as a raw int that defaults to 0; no codes are defined or checked here.
     */
    private int Status;

    public final String getCourierId() {
        return this.CourierId;
    }

    public final void setCourierId(String courierId) {
        this.CourierId = courierId;
    }

    public final String getCourierMobile() {
        return this.CourierMobile;
    }

    public final void setCourierMobile(String courierMobile) {
        this.CourierMobile = courierMobile;
    }

    public final String getCourierName() {
        return this.CourierName;
    }

    public final void setCourierName(String courierName) {
        this.CourierName = courierName;
    }

    public final String getCreateTime() {
        return this.CreateTime;
    }

    public final void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public final boolean getIsAdmin() {
        return this.IsAdmin;
    }

    public final void setIsAdmin(boolean isAdmin) {
        this.IsAdmin = isAdmin;
    }

    public final String getJoinTime() {
        return this.JoinTime;
    }

    public final void setJoinTime(String joinTime) {
        this.JoinTime = joinTime;
    }

    public final int getStatus() {
        return this.Status;
    }

    public final void setStatus(int status) {
        this.Status = status;
    }

}
