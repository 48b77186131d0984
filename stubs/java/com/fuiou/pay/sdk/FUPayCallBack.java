// Stand-in for com.fuiou.pay.sdk.FUPayCallBack (Fuiou payment SDK, not published in any registry): told the outcome of a payment.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void onPayResult(boolean isSuc, String msg, String code);
}
