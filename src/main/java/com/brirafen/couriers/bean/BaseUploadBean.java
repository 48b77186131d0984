/*
 * Gathers the common request values for an upload: times, ids, terminal data, nonce, signature and
 * device model. The constructor fills them in one go from a string map, and each field can then be
 * read or changed on its own. The constructor copies nine keys from the map; Signature is never
 * read from it and stays null until setSignature is called. No value is checked or converted, so
 * each field keeps whatever string the map held.
 */
package com.brirafen.couriers.bean;

import java.util.Map;

public class BaseUploadBean {

    private String ReqTime;
    private String AppID;
    private String TenantID;
    private String TerminalType;
    private String TerminalVersion;
    private String ApiVersion;
    private String Nonce;
    private String AccountID;
    private String StationId;//站点ID
    private String Signature;
    private String DeviceModel;//手机型号

    public String getAccountID() {
        return AccountID;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public String getAppID() {
        return AppID;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public String getNonce() {
        return Nonce;
    }

    public String getReqTime() {
        return ReqTime;
    }

    public String getSignature() {
        return Signature;
    }

    public String getStationId() {
        return StationId;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public String getTerminalVersion() {
        return TerminalVersion;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public void setApiVersion(String ApiVersion) {
        this.ApiVersion = ApiVersion;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public void setDeviceModel(String DeviceModel) {
        this.DeviceModel = DeviceModel;
    }

    public void setNonce(String Nonce) {
        this.Nonce = Nonce;
    }

    public void setReqTime(String ReqTime) {
        this.ReqTime = ReqTime;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }

    public void setTenantID(String TenantID) {
        this.TenantID = TenantID;
    }

    public void setTerminalType(String TerminalType) {
        this.TerminalType = TerminalType;
    }

    public void setTerminalVersion(String TerminalVersion) {
        this.TerminalVersion = TerminalVersion;
    }

    /**
     * Each key is looked up by its exact, case-sensitive name as written here. A key missing from
     * the map leaves its field null, because Map.get returns null for absent keys. The params map
     * itself must not be null, or the first get throws NullPointerException.
     */
    public BaseUploadBean(Map<String, String> params) {
        ReqTime = params.get("ReqTime");
        AppID = params.get("AppID");
        TenantID = params.get("TenantID");
        TerminalType = params.get("TerminalType");
        TerminalVersion = params.get("TerminalVersion");
        Nonce = params.get("Nonce");
        AccountID = params.get("AccountID");
        StationId = params.get("StationId");
        ApiVersion = params.get("ApiVersion");
        // DeviceModel is assigned only when the key is present; otherwise it keeps its default of
        // null, which is the same result a plain get would give.
        if (params.containsKey("DeviceModel"))
            DeviceModel = params.get("DeviceModel");
    }

}
