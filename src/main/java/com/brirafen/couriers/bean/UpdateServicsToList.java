/*
 * Builds the same signed list request as UpdateServiceToList: common client fields copied from a
 * string map, a Data list, and a Signature. Each constructor stores Data first, then puts Data's
 * Gson JSON into the caller's map and passes that map and master to ParamSigner.signature. The
 * four-argument form serializes with a caller-supplied Gson, so its settings decide the exact Data
 * text being signed. Setters change fields without refreshing Signature.
 */
package com.brirafen.couriers.bean;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import request.ParamSigner;
/**
 * Same request shape as UpdateServiceToList, but signed through ParamSigner instead of ParamSigner.
 */
public class UpdateServicsToList<T> {
    // 公共的
    private String ReqTime;// 请求时间
    private String AppID;// app的标识
    private String TenantID;// 租户（商户）ID
    private String TerminalType;// 终端类型
    private String TerminalVersion;// 终端版本号
    private String Nonce;// 终端签名标记
    private String AccountID;// 账户ID
    private String StationId;// 站点ID
    private String ApiVersion;// 接口版本号
    private String DeviceModel;// 设备型号

    private List<T> Data;// 要更新的对象的列表
    private String Signature;// 对其余参数的签名

    /**
     * @param params 不包含Data对象的其它参数
     * @param data   Data列表
     */
    public UpdateServicsToList(Map<String, String> params, List<T> data, String master) {

        // Keys missing from params leave null fields; extra keys are not copied but still fall
        // under the signature.
        ReqTime = params.get("ReqTime");
        AppID = params.get("AppID");
        TenantID = params.get("TenantID");
        TerminalType = params.get("TerminalType");
        TerminalVersion = params.get("TerminalVersion");
        Nonce = params.get("Nonce");
        AccountID = params.get("AccountID");
        StationId = params.get("StationId");
        ApiVersion = params.get("ApiVersion");
        DeviceModel = params.get("DeviceModel");
        Data = data;
        // Runs after Data is assigned, since getSigna reads the field; if it ran earlier, the
        // signed Data text would be null.
        Signature = getSigna(params, master);
    }

    private String getSigna(Map<String, String> params, String master) {
        // Overwrites any Data entry already in the caller's map, which must accept puts.
        params.put("Data", new Gson().toJson(Data));
        String returnStr = ParamSigner.signature(params, master);
        return returnStr;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public String getAppID() {
        return AppID;
    }

    public List<T> getData() {
        return Data;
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

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setApiVersion(String apiVersion) {
        ApiVersion = apiVersion;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    /**
     * Signature is not recomputed here, so it keeps covering the previous list.
     */
    public void setData(List<T> data) {
        Data = data;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public void setReqTime(String reqTime) {
        ReqTime = reqTime;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public void setTerminalVersion(String terminalVersion) {
        TerminalVersion = terminalVersion;
    }

    /**
     * Public overload that can be called again later; it rewrites Data in params and returns a
     * fresh signature without storing it in Signature.
     */
    public String getSigna(Map<String, String> params, String master, Gson gson) {
        // Using the passed Gson means field naming or null handling configured on it changes the
        // Data string and so the signature.
        params.put("Data", gson.toJson(Data));
        String returnStr = ParamSigner.signature(params, master);
        return returnStr;
    }

    /**
     * Same field copying as the three-argument constructor; only the Gson used for Data differs.
     */
    public UpdateServicsToList(Map<String, String> params, List<T> data, String master, Gson gson) {

        ReqTime = params.get("ReqTime");
        AppID = params.get("AppID");
        TenantID = params.get("TenantID");
        TerminalType = params.get("TerminalType");
        TerminalVersion = params.get("TerminalVersion");
        Nonce = params.get("Nonce");
        AccountID = params.get("AccountID");
        StationId = params.get("StationId");
        ApiVersion = params.get("ApiVersion");
        DeviceModel = params.get("DeviceModel");
        Data = data;
        // Assigned from the public overload, and this is the only place that overload's result is
        // kept.
        Signature = getSigna(params, master, gson);
    }
}
