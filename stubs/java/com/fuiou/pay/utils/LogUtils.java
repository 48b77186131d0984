// Stand-in for com.fuiou.pay.utils.LogUtils (Fuiou payment SDK, not published in any registry): writes an info line to the log.
package com.fuiou.pay.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i("FUPay", String.valueOf(msg));
    }
}
