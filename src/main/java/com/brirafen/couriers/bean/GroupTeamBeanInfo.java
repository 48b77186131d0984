/*
 * Holds one courier's team membership record: location ids, courier and team-leader contact
 * details, team identity and a few int flags. Each private field has one final getter and one
 * final setter that read or store it unchanged, with no parsing or validation. The class and every
 * accessor are final, so the mapping between fields and accessors cannot be changed by
 * subclassing. Field names start with a capital letter, so tools that map by field name see names
 * such as AreaId, while JavaBeans-style introspection of the accessors sees areaId.
 */
package com.brirafen.couriers.bean;

public final class GroupTeamBeanInfo {
    private String AreaId;
    /**
     * Kept as an int rather than a boolean, so any value can be stored and returned; the accessors
     * do not map it to true or false.
     */
    private int CanHandleOtherPackages;
    private String CityId;
    private String CourierId;
    private String CourierMobile;
    private String CourierName;
    /**
     * Times are plain strings and are never parsed here, so their format is whatever the caller
     * stored.
     */
    private String CreateTime;
    /**
     * A single string, not a list, so any splitting into separate ids is left to the caller.
     */
    private String ExpressIds;
    /**
     * IsActive, IsDeleted and Status are raw ints like CanHandleOtherPackages; nothing here limits
     * their range or checks them against each other.
     */
    private int IsActive;
    private int IsDeleted;
    private String JoinTime;
    private String MemberId;
    private String ProvinceId;
    private String Remark;
    private int Status;
    private String TeamId;
    private String TeamLeaderId;
    private String TeamLeaderMobile;
    private String TeamLeaderName;
    private String TeamName;
    private String TenantId;

    public final String getAreaId() {
        return this.AreaId;
    }

    public final int getCanHandleOtherPackages() {
        return this.CanHandleOtherPackages;
    }

    public final String getCityId() {
        return this.CityId;
    }

    public final String getCourierId() {
        return this.CourierId;
    }

    public final String getCourierMobile() {
        return this.CourierMobile;
    }

    public final String getCourierName() {
        return this.CourierName;
    }

    public final String getCreateTime() {
        return this.CreateTime;
    }

    public final String getExpressIds() {
        return this.ExpressIds;
    }

    public final int getIsActive() {
        return this.IsActive;
    }

    public final int getIsDeleted() {
        return this.IsDeleted;
    }

    public final String getJoinTime() {
        return this.JoinTime;
    }

    public final String getMemberId() {
        return this.MemberId;
    }

    public final String getProvinceId() {
        return this.ProvinceId;
    }

    public final String getRemark() {
        return this.Remark;
    }

    public final int getStatus() {
        return this.Status;
    }

    public final String getTeamId() {
        return this.TeamId;
    }

    public final String getTeamLeaderId() {
        return this.TeamLeaderId;
    }

    public final String getTeamLeaderMobile() {
        return this.TeamLeaderMobile;
    }

    public final String getTeamLeaderName() {
        return this.TeamLeaderName;
    }

    public final String getTeamName() {
        return this.TeamName;
    }

    public final String getTenantId() {
        return this.TenantId;
    }

    /**
     * Every setter accepts null for object fields and stores it as is, so the matching getter then
     * returns null.
     */
    public final void setAreaId(String areaId) {
        this.AreaId = areaId;
    }

    public final void setCanHandleOtherPackages(int canHandleOtherPackages) {
        this.CanHandleOtherPackages = canHandleOtherPackages;
    }

    public final void setCityId(String cityId) {
        this.CityId = cityId;
    }

    public final void setCourierId(String courierId) {
        this.CourierId = courierId;
    }

    public final void setCourierMobile(String courierMobile) {
        this.CourierMobile = courierMobile;
    }

    public final void setCourierName(String courierName) {
        this.CourierName = courierName;
    }

    public final void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public final void setExpressIds(String expressIds) {
        this.ExpressIds = expressIds;
    }

    public final void setIsActive(int isActive) {
        this.IsActive = isActive;
    }

    /**
     * Setting this flag does not change IsActive or Status; the three values are independent.
     */
    public final void setIsDeleted(int isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public final void setJoinTime(String joinTime) {
        this.JoinTime = joinTime;
    }

    public final void setMemberId(String memberId) {
        this.MemberId = memberId;
    }

    public final void setProvinceId(String provinceId) {
        this.ProvinceId = provinceId;
    }

    public final void setRemark(String remark) {
        this.Remark = remark;
    }

    public final void setStatus(int status) {
        this.Status = status;
    }

    public final void setTeamId(String teamId) {
        this.TeamId = teamId;
    }

    /**
     * The leader's id, mobile and name are separate fields with no link to the courier fields, so
     * a record can hold the same person in both roles without any check.
     */
    public final void setTeamLeaderId(String teamLeaderId) {
        this.TeamLeaderId = teamLeaderId;
    }

    public final void setTeamLeaderMobile(String teamLeaderMobile) {
        this.TeamLeaderMobile = teamLeaderMobile;
    }

    public final void setTeamLeaderName(String teamLeaderName) {
        this.TeamLeaderName = teamLeaderName;
    }

    public final void setTeamName(String teamName) {
        this.TeamName = teamName;
    }

    public final void setTenantId(String tenantId) {
        this.TenantId = tenantId;
    }
}
