/*
 * Passes calls on to RequestParams: the base parameters for the account only, and the app channel
 * used as the signing key.
 */
package com.brirafen.couriers.utils;

import android.content.Context;

import java.util.Map;

/**
 * 锁柜接口的公共参数与签名密钥 (同 RequestParams)
 */
public class CommonParams {
    public static Map getBaseParams(Context context) {
        return RequestParams.getBaseParams(context);
    }

    public static String getSignKey() {
        return RequestParams.getAppChannel();
    }
}
