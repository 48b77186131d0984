/*
 * Carries one authorised tenant entry as three Strings (id, tenant name and authorisation time)
 * with plain getters and setters. AuthorizeTime is kept as text, so any date handling must parse
 * it first.
 */
package com.brirafen.couriers.bean;

/**
 * One tenant authorisation in the list (User/ListAuthorizedTenantData).
 */
public class AuthorizationBean {
    private String AuthorizedId;
    private String TenantName;
    private String AuthorizeTime;

    public String getAuthorizedId() {
        return AuthorizedId;
    }

    public void setAuthorizedId(String AuthorizedId) {
        this.AuthorizedId = AuthorizedId;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String TenantName) {
        this.TenantName = TenantName;
    }

    public String getAuthorizeTime() {
        return AuthorizeTime;
    }

    public void setAuthorizeTime(String AuthorizeTime) {
        this.AuthorizeTime = AuthorizeTime;
    }

}
