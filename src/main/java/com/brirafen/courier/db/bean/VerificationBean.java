/*
 * Holds a courier's verification settings: a balance type, an authorized tenant id, a message tip,
 * a station id, a send order valid level and whether shelf delivery is allowed, each read and
 * written directly.
 */
package com.brirafen.courier.db.bean;

/**
 * 快递员，余额认证设置, 快件派发的有效等级
 */

public class VerificationBean {
    private int BalanceType;
    /**
     * Held as a long, so ids beyond the int range fit; an unset id reads as 0.
     */
    private long AuthorizedTenantId;
    private String MessageTip;
    private String StationId;
    /**
     * Starts at 1 rather than 0, so an object whose level was never set reports level 1;
     * CanShelfDeliver starts false.
     */
    private int SendOrderValidLevel=1;
    private boolean CanShelfDeliver=false;

    public int getBalanceType() {
        return BalanceType;
    }

    public long getAuthorizedTenantId() {
        return AuthorizedTenantId;
    }

    public String getMessageTip() {
        return MessageTip;
    }

    public String getStationId() {
        return StationId;
    }

    public int getSendOrderValidLevel() {
        return SendOrderValidLevel;
    }

    public boolean isCanShelfDeliver() {
        return CanShelfDeliver;
    }

    public void setBalanceType(int balanceType) {
        BalanceType = balanceType;
    }

    public void setAuthorizedTenantId(long authorizedTenantId) {
        AuthorizedTenantId = authorizedTenantId;
    }

    public void setMessageTip(String messageTip) {
        MessageTip = messageTip;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public void setSendOrderValidLevel(int sendOrderValidLevel) {
        SendOrderValidLevel = sendOrderValidLevel;
    }

    public void setCanShelfDeliver(boolean canShelfDeliver) {
        CanShelfDeliver = canShelfDeliver;
    }
}
