/*
 * Builds a signed request body that sends a list of items together with common client fields. The
 * constructor copies the fields from a string map and stores the list. It then serializes the list
 * with Gson into the same map under Data and signs the whole map with ParamSigner using the master
 * value. The signature is computed once, and setters change fields afterwards without recomputing
 * it.
 */
package com.brirafen.couriers.bean;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import request.ParamSigner;

/**
 * 更新服务器List适配的参数
 *
 */

public class UpdateServiceToList<T> {

    private String ReqTime;// 请求(客户端)时间
    private String AppID;// 终端程序标志
    private String TenantID;// 商户ID
    private String TerminalType;// 终端类型
    private String TerminalVersion;// 终端版本号
    private String Nonce;// 终端程序签名标记
    private String AccountID;// 用户账户
    private String StationId;// 站点ID
    private String ApiVersion;// 接口版本号
    private String DeviceModel;// 设备型号

    private List<T> Data;// 数据列表
    private String Signature;// 对其余参数的签名

    /**
     * Keys absent from params leave the matching field null; extra keys are not copied into fields
     * but still go into the signature because the whole map is signed.
     */
    public UpdateServiceToList(Map<String, String> params, List<T> Data_T, String master) {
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
        // Must run before getSign, which serializes this field; swapping the two lines would sign
        // the text null instead of the list.
        Data = Data_T;
        Signature = getSign(params, master);
    }

    private String getSign(Map<String, String> params, String master) {
        // Writes into the caller's map, so params must be mutable and afterwards contains Data;
        // any existing Data entry is overwritten.
        params.put("Data", new Gson().toJson(Data));
        // master is passed through unchanged; how it enters the signature is up to ParamSigner.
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
     * Replacing the list here leaves Signature computed over the old list.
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
}
