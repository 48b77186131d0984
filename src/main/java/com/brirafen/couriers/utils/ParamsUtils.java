/*
 * Passes calls on to RequestParams for the account-only base parameters and uses the app channel
 * as the signing secret.
 */
package com.brirafen.couriers.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * 公共参数与签名密钥 (同 RequestParams)
 */
public class ParamsUtils {
    public static HashMap getBaseParams(Context context) {
        return RequestParams.getBaseParams(context);
    }

    public static String getSecret() {
        return RequestParams.getAppChannel();
    }
}
