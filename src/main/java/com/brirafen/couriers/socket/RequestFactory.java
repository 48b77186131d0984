/*
 * Builds the protobuf request frames for the locker socket. Every builder ends in createRequest,
 * which swaps null strings for empty ones. The connect variants send an empty device id and token,
 * and device id and serial both come from the ANDROID_ID setting.
 */
package com.brirafen.couriers.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.lwb.protobufmodule.RequestOuterClass;

/**
 * 柜机 socket 协议的请求帧: 域 (如 "AppStorage"), 方法, 设备号, token 与 JSON 内容
 */
public class RequestFactory {

    /**
     * Protobuf string setters throw on null, so each null becomes an empty string first.
     */
    public static RequestOuterClass.Request createRequest(String domain, String method, String deviceId, String token, String content) {
        return RequestOuterClass.Request.newBuilder()
                .setDomain(domain == null ? "" : domain)
                .setMethod(method == null ? "" : method)
                .setDeviceId(deviceId == null ? "" : deviceId)
                .setToken(token == null ? "" : token)
                .setContent(content == null ? "" : content)
                .build();
    }

    /**
     * Another name for createRequest, with the same output.
     */
    public static RequestOuterClass.Request buildRequest(String domain, String method, String deviceId, String token, String content) {
        return createRequest(domain, method, deviceId, token, content);
    }

    /**
     * 建立连接的请求 (InitConnect 等): 还没有 token, 内容为连接参数的 JSON
     */
    public static RequestOuterClass.Request createConnectRequest(String domain, String method, Object connectParams, String content) {
        return createRequest(domain, method, "", "", content);
    }

    /**
     * Another name for createConnectRequest.
     */
    public static RequestOuterClass.Request buildRequestWithModel(String domain, String method, Object connectParams, String content) {
        return createConnectRequest(domain, method, connectParams, content);
    }

    /** 本机的设备号 (ANDROID_ID) */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // A null context or a missing setting both yield an empty string instead of null.
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Returns the same value as getDeviceId, so the two can never differ.
     */
    public static String getDeviceSn(Context context) {
        return getDeviceId(context);
    }
}
