// Stand-in for com.fuiou.pay.sdk.FUPayManager (Fuiou payment SDK, not published in any registry): keeps the callback of the payment under way.
package com.fuiou.pay.sdk;

public class FUPayManager {
    private static final FUPayManager INSTANCE = new FUPayManager();
    private FUPayCallBack callBack;

    public static FUPayManager getInstance() {
        return INSTANCE;
    }

    public FUPayCallBack getFUPayCallBack() {
        return callBack;
    }

    void setFUPayCallBack(FUPayCallBack callBack) {
        this.callBack = callBack;
    }
}
