/*
 * Carries two independent on/off configuration switches; both read false until their setters run,
 * and nothing ties one to the other.
 */
package com.brirafen.courier.db.bean;

public class CourierConfigBean {
    private boolean IsOpenArrivalInfo;
    private boolean IsOpenOnlyExpressOut;

    public boolean isOpenArrivalInfo() {
        return IsOpenArrivalInfo;
    }

    public boolean isOpenOnlyExpressOut() {
        return IsOpenOnlyExpressOut;
    }

    public void setOpenArrivalInfo(boolean openArrivalInfo) {
        IsOpenArrivalInfo = openArrivalInfo;
    }

    public void setOpenOnlyExpressOut(boolean openOnlyExpressOut) {
        IsOpenOnlyExpressOut = openOnlyExpressOut;
    }
}
