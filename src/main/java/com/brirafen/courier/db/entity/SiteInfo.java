/*
 * Pairs a station id with an account id as plain strings; neither setter checks its value, and
 * both getters return null until set.
 */
package com.brirafen.courier.db.entity;

/**
 * The courier's first station, nested in UserInfo as StationFirst.
 */
public class SiteInfo {
    private String StationId;
    private String AccountId;

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }
}
