/*
 * Builds a signed registration request carrying account, verification and terminal fields plus a
 * list of express companies. The constructor copies each field from a string map by key and stores
 * the list. It then adds the list's Gson JSON to the same map under ExpressCompany and signs the
 * whole map through ParamSigner. Unlike the list requests, no master value comes from the caller;
 * a fixed argument is passed. Signature is set once in the constructor and is not refreshed by any
 * setter.
 */
package com.brirafen.couriers.bean;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import request.ParamSigner;

/**
 * 更新服务器注册接口
 *
 */

public class UpdateServicesToRegister<T> {

    private String ReqTime;//请求(客户端)时间
    private String AppID;//终端程序标志
    private String TenantID;//	商户ID
    private String TerminalType;//	终端类型
    private String TerminalVersion;//	终端版本号
    private String Nonce;//	终端程序签名标记
    /**
     * Phone through AccountType have no inline notes; each is read from params under a key spelled
     * exactly like the field.
     */
    private String Phone;
    private String CheckCode;
    private String Password;
    private String Password2;
    private String RegisterCode;
    private String AccountType;
    private String ApiVersion;//接口版本号
    private String DeviceModel;//设备型号

    private List<T> ExpressCompany;
    private String Signature;//	对其余参数的签名

    /**
     * @param params 不包含ExpressCompany对象的其它参数
     * @param data   ExpressCompany对象
     */

    public UpdateServicesToRegister(Map<String, String> params, List<T> data) {
        // A missing key yields a null field, and keys beyond those listed are not kept as fields
        // yet still reach the signature.
        ReqTime = params.get("ReqTime");//请求(客户端)时间
        AppID = params.get("AppID");//终端程序标志
        TenantID = params.get("TenantID");//	商户ID
        TerminalType = params.get("TerminalType");
        TerminalVersion = params.get("TerminalVersion");//	终端版本号
        Nonce = params.get("Nonce");//	终端程序签名标记
        Phone = params.get("Phone");
        CheckCode = params.get("CheckCode");
        Password = params.get("Password");
        Password2 = params.get("Password2");
        RegisterCode = params.get("RegisterCode");
        AccountType = params.get("AccountType");
        ApiVersion = params.get("ApiVersion");//接口版本号
        DeviceModel = params.get("DeviceModel");//设备型号
        // Stored before signing because getSigna serializes this field rather than the data
        // parameter.
        ExpressCompany = data;

        // The second argument is a literal rather than a caller value, so every instance signs
        // with the same fixed argument.
        Signature = getSigna(params, "");
    }

    private String getSigna(Map<String, String> params, String msString) {
        // 将ExpressCompany对象转变成json字符串放入数据中
        params.put("ExpressCompany", new Gson().toJson(ExpressCompany));
        // params now also holds the ExpressCompany JSON, and the caller's map keeps that entry
        // after the constructor returns.
        String returnStr = ParamSigner.signature(params, msString);

        return returnStr;
    }

    public String getAccountType() {
        return AccountType;
    }

    public String getApiVersion() {
        return ApiVersion;
    }

    public String getAppID() {
        return AppID;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public List<T> getExpressCompany() {
        return ExpressCompany;
    }

    public String getNonce() {
        return Nonce;
    }

    public String getPassword() {
        return Password;
    }

    public String getPassword2() {
        return Password2;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRegisterCode() {
        return RegisterCode;
    }

    public String getReqTime() {
        return ReqTime;
    }

    public String getSignature() {
        return Signature;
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

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setApiVersion(String apiVersion) {
        ApiVersion = apiVersion;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    /**
     * Swapping the list leaves Signature describing the earlier list.
     */
    public void setExpressCompany(List<T> expressCompany) {
        ExpressCompany = expressCompany;
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    /**
     * Password and Password2 are stored as separate fields; no comparison between them happens in
     * this class.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public void setPassword2(String password2) {
        Password2 = password2;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setRegisterCode(String registerCode) {
        RegisterCode = registerCode;
    }

    public void setReqTime(String reqTime) {
        ReqTime = reqTime;
    }

    /**
     * The only way to change Signature after construction; nothing here checks the value.
     */
    public void setSignature(String signature) {
        Signature = signature;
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
