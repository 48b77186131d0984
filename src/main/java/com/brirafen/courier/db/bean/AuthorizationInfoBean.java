/*
 * Holds the four text values of one authorisation detail: the account mobile and three status
 * names. Each value has a plain getter and setter. The status fields are strings, not codes, so
 * nothing here maps or checks them.
 */
package com.brirafen.courier.db.bean;

/**
 * Detail of one tenant authorisation (User/GetAuthorizedTenantDetail).
 */
public class AuthorizationInfoBean {
    /**
     * Every field starts as null and stays null unless a setter or the data supplies it.
     */
    private String AccountMobile;
    private String AuthorizedStatusName;
    private String AuditStatusName;
    private String DeliveryStatusName;

    public String getAccountMobile() {
        return AccountMobile;
    }

    public void setAccountMobile(String AccountMobile) {
        this.AccountMobile = AccountMobile;
    }

    public String getAuthorizedStatusName() {
        return AuthorizedStatusName;
    }

    public void setAuthorizedStatusName(String AuthorizedStatusName) {
        this.AuthorizedStatusName = AuthorizedStatusName;
    }

    public String getAuditStatusName() {
        return AuditStatusName;
    }

    public void setAuditStatusName(String AuditStatusName) {
        this.AuditStatusName = AuditStatusName;
    }

    public String getDeliveryStatusName() {
        return DeliveryStatusName;
    }

    public void setDeliveryStatusName(String DeliveryStatusName) {
        this.DeliveryStatusName = DeliveryStatusName;
    }

}
