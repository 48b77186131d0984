// Stand-in for com.fuiou.pay.sdk.FUPaySDK (Fuiou payment SDK, not published in any registry). There is no payment service here: a payment is
// never taken, and every payment answers "unpaid" through its callback, unless a test has set the
// answer with setStandInResult.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FUPaySDK {
    private static boolean resultSuccess = false;
    private static String resultMsg = "未支付";
    private static String resultCode = "unpaid";
    private static String wxAppId;
    private static EnvType envType = EnvType.PRO;

    /** For tests only: the answer the following payments give. */
    public static void setStandInResult(boolean isSuc, String msg, String code) {
        resultSuccess = isSuc;
        resultMsg = msg;
        resultCode = code;
    }

    public static void initWXApi(String appId) {
        wxAppId = appId;
    }

    public static void setPayEnvType(EnvType type) {
        envType = type;
    }

    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model,
                                    final FUPayCallBack callBack) {
        FUPayManager.getInstance().setFUPayCallBack(callBack);
        answer(callBack);
    }

    /** Gives the stand-in answer to the callback, on the main thread. */
    public static void answer(final FUPayCallBack callBack) {
        if (callBack == null) {
            return;
        }
        final boolean isSuc = resultSuccess;
        final String msg = resultMsg;
        final String code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onPayResult(isSuc, msg, code);
            }
        });
    }
}
