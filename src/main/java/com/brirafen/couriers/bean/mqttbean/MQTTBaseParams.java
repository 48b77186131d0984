/*
 * Builds parameter maps for MQTT device messages. getBaseParams lays down device type, serial,
 * message id and timestamp, and each builder adds client id, operator and operation fields. Each
 * builder then signs through ParamSigner with an empty second argument and stores the result as
 * Sign. Message id and timestamp both come from the millisecond clock, and the client id reads the
 * shared static tempAccountId at build time.
 */
package com.brirafen.couriers.bean.mqttbean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.ParamSigner;

public class MQTTBaseParams {

    /**
     * Shared mutable static read by getAppClientId on every call, so a change affects every
     * message built afterwards.
     */
    public static String tempAccountId = "";

    // "1911" + account id, zero-padded after the prefix to 16 characters
    public static String getAppClientId() {
        StringBuilder builder = new StringBuilder();
        builder.append("1911").append(tempAccountId);
        while (builder.length() < 16) {
            // Inserting at index 4 places zeros between the prefix and the id, for example id
            // "123" gives "1911", nine zeros, then "123". An id longer than 12 characters skips
            // the loop, so the result exceeds 16 characters.
            builder.insert(4, "0");
        }
        return builder.toString();
    }

    public static Map<String, Object> getBaseParams(String sn, String mid, String ts) {
        Map<String, Object> map = new HashMap<>();
        // A fresh HashMap is built on each call, with all four values as strings; the builders
        // below extend it.
        map.put("Dt", "7");
        map.put("Sn", sn);//设备编号
        map.put("Mid", mid);//消息标识
        map.put("Ts", ts);//消息时间戳
        return map;
    }

    public static Map<String, Object> getBaseStorage(String sn, String operatorMobile) {
        // Mid and Ts come from two separate clock reads, so they can differ by a millisecond.
        Map<String, Object> baseParams = getBaseParams(sn, getMid(), getTs());
        //带签名认证的参数
        baseParams.put("AppClientId", getAppClientId());
        baseParams.put("OperatorMobile", operatorMobile);//操作人手机号
        // The signature is computed before Sign is inserted, so it covers every entry except
        // itself.
        String sign = ParamSigner.signature(baseParams, "");//签名
        baseParams.put("Sign", sign);//签名
        return baseParams;
    }

    /**
     * Builds the same fields and signature as getBaseStorage.
     */
    public static Map<String, Object> getExitInStorage(String sn, String operatorMobile) {
        Map<String, Object> baseParams = getBaseParams(sn, getMid(), getTs());
        //带签名认证的参数
        baseParams.put("AppClientId", getAppClientId());
        baseParams.put("OperatorMobile", operatorMobile);//操作人手机号
        String sign = ParamSigner.signature(baseParams, "");//签名
        baseParams.put("Sign", sign);//签名
        return baseParams;
    }

    public static Map<String, Object> getOrderInfoInput(String sn, String operatorMobile,String packageId,String recvMobile,String expressName,String inStorageInfo) {
        Map<String, Object> baseParams = getBaseParams(sn, getMid(), getTs());
        //带签名认证的参数
        baseParams.put("AppClientId", getAppClientId());
        baseParams.put("OperatorMobile", operatorMobile);//操作人手机号
        // Signing runs before PackageId, RecvMobile, ExpressName and InStorageInfo are added, so
        // those four entries are not part of the signed content.
        String sign = ParamSigner.signature(baseParams, "");//签名
        baseParams.put("Sign", sign);//签名
        baseParams.put("PackageId",packageId);
        baseParams.put("RecvMobile",recvMobile);
        baseParams.put("ExpressName",expressName);
        baseParams.put("InStorageInfo",inStorageInfo);
        return baseParams;
    }

    public static Map<String, Object> getReOpenCloseBox(String sn, String deskNo, List<MQTTBox> boxNoList, String operatorMobile, int operateType) {
        Map<String, Object> baseParams = getBaseParams(sn, getMid(), getTs());
        baseParams.put("AppClientId", getAppClientId());
        baseParams.put("DeskNo", deskNo);
        // Stores the caller's List object itself, not a copy, and it is already in the map when
        // signing runs.
        baseParams.put("BoxList", boxNoList);
        baseParams.put("OperatorMobile", operatorMobile);//操作人手机号
        baseParams.put("OperateType", operateType);
        String sign = ParamSigner.signature(baseParams, "");//签名
        baseParams.put("Sign", sign);//签名
        return baseParams;
    }

    /**
     * Wall-clock milliseconds, so two calls in the same millisecond return the same id.
     */
    public static String getMid() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Result is "0002" plus the serial plus a fixed path suffix; getSmartBaseClientId differs only
     * in that suffix.
     */
    public static String getSmartClientId(String sn) {

        return new StringBuffer("0002").append(sn).append("/SmartOnlineStorage").toString();
    }

    public static String getSmartBaseClientId(String sn) {

        return new StringBuffer("0002").append(sn).append("/SmartDeviceBase").toString();
    }

    public static Map<String, Object> getStartPackage(String sn, String deskNo, List<MQTTBox> boxList, String operatorMobile) {
        Map<String, Object> baseParams = getBaseParams(sn, getMid(), getTs());
        //带签名认证的参数
        baseParams.put("AppClientId", getAppClientId());
        baseParams.put("DeskNo", deskNo);
        baseParams.put("BoxList", boxList);
        baseParams.put("OperatorMobile", operatorMobile);//操作人手机号
        String sign = ParamSigner.signature(baseParams, "");//签名
        baseParams.put("Sign", sign);//签名
        return baseParams;
    }


    public static String getTs() {
        return String.valueOf(System.currentTimeMillis());
    }


}
