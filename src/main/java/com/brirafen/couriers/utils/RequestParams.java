/*
 * Builds the shared request parameter map from the logged-in user and the device type, and returns
 * the app channel and single user fields. Every header and parameter method calls build and
 * differs only in whether TenantID and StationId are included; their Object arguments are ignored.
 * The map keeps insertion order, and when no user is logged in it holds only DeviceType.
 */
package com.brirafen.couriers.utils;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.entity.UserInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 接口请求的公共参数: 取自当前登录的用户 (AccountId, TenantID, StationId, AccountType, BelongCompanyId)
 * 和设备类型; 签名密钥为应用渠道. 锁柜命令参数 (buildLoginParams 等) 继承自 x5.RequestParams.
 */
public class RequestParams extends x5.RequestParams {
    /** 应用渠道, 也是没有 token 时的签名密钥 */
    public static final String APP_CHANNEL = "Android";
    /** 设备类型: 安卓快递员端 */
    public static final String DEVICE_TYPE = "Android";

    /**
     * Returned both as the app channel and, through CommonParams and ParamsUtils, as the signing
     * key.
     */
    public static String getAppChannel() {
        return APP_CHANNEL;
    }

    public static String appChannel() {
        return APP_CHANNEL;
    }

    /** 当前登录的用户, 没有登录时为 null */
    private static UserInfo user() {
        MyApplication application = MyApplication.getInstance();
        // No application instance counts the same as no login.
        return application == null ? null : application.getUserInfo();
    }

    /**
     * 公共参数 (按放入顺序)
     */
    private static HashMap build(boolean withTenant, boolean withStation) {
        // LinkedHashMap keeps DeviceType first and then the account keys in put order, for callers
        // that depend on key order.
        HashMap params = new LinkedHashMap();
        params.put("DeviceType", DEVICE_TYPE);
        UserInfo userInfo = user();
        if (userInfo != null) {
            // Account values are put as given and may be null; the type and company id are turned
            // into strings with String.valueOf.
            params.put("AccountId", userInfo.getAccountId());
            params.put("AccountID", userInfo.getAccountId()); // the key callers read back (BaseUploadBean, GroupViewModel ...)
            params.put("AccountType", String.valueOf(userInfo.getAccountType()));
            params.put("BelongCompanyId", String.valueOf(userInfo.getBelongCompanyId()));
            if (withTenant) {
                params.put("TenantID", userInfo.getTenantId());
            }
            // StationId comes from the user's first station and is left out when there is none,
            // even when it was requested.
            if (withStation && userInfo.getStationFirst() != null) {
                params.put("StationId", userInfo.getStationFirst().getStationId());
            }
        }
        return params;
    }

    public static HashMap getLoginHeaders(Object contextOrView) {
        // The argument is not used; this method and the aliases below each return a new map with
        // both tenant and station.
        return build(true, true);
    }

    public static HashMap getHeaders(Object contextOrView) {
        return build(true, true);
    }

    public static HashMap getViewHeaders(Object view) {
        return build(true, true);
    }

    public static HashMap getLoginHeadersFromView(Object view) {
        return build(true, true);
    }

    public static HashMap getLoginHeadersByView(Object view) {
        return build(true, true);
    }

    public static HashMap getCommonHeaders() {
        return build(true, true);
    }

    public static HashMap getCommonHeaders(Object context) {
        return build(true, true);
    }

    public static HashMap commonHeaders() {
        return build(true, true);
    }

    public static HashMap createSignedHeaders() {
        return build(true, true);
    }

    public static HashMap createOrderedHeaders() {
        return build(true, true);
    }

    public static HashMap buildAllBaseParamsObject() {
        return build(true, true);
    }

    public static HashMap getRequestParams() {
        return build(true, true);
    }

    public static HashMap getBaseParamsHaveUserInfo() {
        return build(true, true);
    }

    public static HashMap getBaseParamsHaveUserInfo(Object context) {
        return build(true, true);
    }

    public static HashMap buildOrderParams() {
        return build(true, true);
    }

    /** 只有设备与账号, 不带租户和站点 */
    public static HashMap getBaseParams(Object context) {
        // Calls build with withTenant and withStation both false, giving only DeviceType and the
        // account fields.
        return build(false, false);
    }

    public static HashMap createDeviceHeaders() {
        return build(false, false);
    }

    /** 带租户, 不带站点 */
    public static HashMap getTenantHeaders(Object context) {
        return build(true, false);
    }

    /** 带站点, 不带租户 */
    public static HashMap getStationHeaders(Object context) {
        return build(false, true);
    }

    public static String getToken() {
        UserInfo userInfo = user();
        // No login and a null token both give an empty string, so callers can append it without a
        // null check.
        return userInfo == null || userInfo.getToken() == null ? "" : userInfo.getToken();
    }

    public static String getAccountMobile() {
        UserInfo userInfo = user();
        // Empty when no one is logged in; otherwise the stored value is returned as it is, and it
        // may be null.
        return userInfo == null ? "" : userInfo.getAccountMobile();
    }

    public static String getAccountId() {
        UserInfo userInfo = user();
        return userInfo == null ? "" : userInfo.getAccountId();
    }

    public static String getTenantId() {
        UserInfo userInfo = user();
        return userInfo == null ? "" : userInfo.getTenantId();
    }
}
