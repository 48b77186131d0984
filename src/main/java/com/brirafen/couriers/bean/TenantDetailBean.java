/*
 * Holds one authorisation-request reply as plain state: ExcuteResult and ExcuteType start at false
 * and 0, the five strings start null, and nothing here checks that they agree.
 */
package com.brirafen.couriers.bean;

/**
 * Detail of the tenant asking for authorisation (User/GetAuthorizedAccountTenantDetail).
 */
public class TenantDetailBean {
    private boolean ExcuteResult;
    private String ExcuteMsg;
    /**
     * ExcuteType is a raw int code with no constants or checks here, so an unset value of 0 reads
     * the same as a reply that sent 0, and callers that branch on it must handle 0.
     */
    private int ExcuteType;
    private String HeadImg;
    private String IDCardRealName;
    private String AuthorizedTenantName;
    /**
     * MessageTip is kept apart from ExcuteMsg; the two strings are set and read independently.
     */
    private String MessageTip;

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public int getExcuteType() {
        return ExcuteType;
    }

    public void setExcuteType(int ExcuteType) {
        this.ExcuteType = ExcuteType;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getIDCardRealName() {
        return IDCardRealName;
    }

    public void setIDCardRealName(String IDCardRealName) {
        this.IDCardRealName = IDCardRealName;
    }

    public String getAuthorizedTenantName() {
        return AuthorizedTenantName;
    }

    public void setAuthorizedTenantName(String AuthorizedTenantName) {
        this.AuthorizedTenantName = AuthorizedTenantName;
    }

    public String getMessageTip() {
        return MessageTip;
    }

    public void setMessageTip(String MessageTip) {
        this.MessageTip = MessageTip;
    }

}
