// Stand-in for com.fuiou.pay.utils.FUPayResultUtil (Fuiou payment SDK, not published in any registry): asks the payment service for the outcome of
// the last payment; here it gives the stand-in answer ("unpaid" unless a test set another).
package com.fuiou.pay.utils;

import android.content.Context;

import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPaySDK;

public class FUPayResultUtil {
    public static void queryNetResult(Context context, FUPayCallBack callBack) {
        FUPaySDK.answer(callBack);
    }
}
