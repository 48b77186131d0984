/*
 * Combines one courier's team view: the nested team record (GroupTeamBeanInfo), a leader balance
 * object, yesterday's delivery object, plus booleans and order counts. Nested objects are held by
 * reference, so a getter returns the same instance that was set, and changes made through it are
 * visible to every holder.
 */
package com.brirafen.couriers.bean;

public final class GroupTeamQueryBean {
    /**
     * Null until set, so callers must check it before use.
     */
    private CourierTeamLeaderBalanceBean CourierTeamLeaderBalance;
    /**
     * HasTeam, IsInvited and IsTeamLeader are independent; nothing keeps TeamInfo non-null when
     * HasTeam is true.
     */
    private boolean HasTeam;
    private int InBoxOrders;
    private boolean IsInvited;
    private boolean IsTeamLeader;
    private GroupTeamBeanInfo TeamInfo;
    private int TodaySendOrderCount;
    private YesterdayDeliveryInfoBean YesterdayDeliveryInfo;

    public final CourierTeamLeaderBalanceBean getCourierTeamLeaderBalance() {
        return this.CourierTeamLeaderBalance;
    }

    /**
     * Boolean getters here use the get prefix rather than is, which JavaBeans introspection still
     * accepts for boolean properties.
     */
    public final boolean getHasTeam() {
        return this.HasTeam;
    }

    public final int getInBoxOrders() {
        return this.InBoxOrders;
    }

    public final boolean getIsInvited() {
        return this.IsInvited;
    }

    public final boolean getIsTeamLeader() {
        return this.IsTeamLeader;
    }

    public final GroupTeamBeanInfo getTeamInfo() {
        return this.TeamInfo;
    }

    public final int getTodaySendOrderCount() {
        return this.TodaySendOrderCount;
    }

    public final YesterdayDeliveryInfoBean getYesterdayDeliveryInfo() {
        return this.YesterdayDeliveryInfo;
    }

    public final void setCourierTeamLeaderBalance(CourierTeamLeaderBalanceBean courierTeamLeaderBalance) {
        this.CourierTeamLeaderBalance = courierTeamLeaderBalance;
    }

    public final void setHasTeam(boolean hasTeam) {
        this.HasTeam = hasTeam;
    }

    public final void setInBoxOrders(int inBoxOrders) {
        this.InBoxOrders = inBoxOrders;
    }

    public final void setIsInvited(boolean isInvited) {
        this.IsInvited = isInvited;
    }

    public final void setIsTeamLeader(boolean isTeamLeader) {
        this.IsTeamLeader = isTeamLeader;
    }

    public final void setTeamInfo(GroupTeamBeanInfo teamInfo) {
        this.TeamInfo = teamInfo;
    }

    public final void setTodaySendOrderCount(int todaySendOrderCount) {
        this.TodaySendOrderCount = todaySendOrderCount;
    }

    public final void setYesterdayDeliveryInfo(YesterdayDeliveryInfoBean yesterdayDeliveryInfo) {
        this.YesterdayDeliveryInfo = yesterdayDeliveryInfo;
    }
}
