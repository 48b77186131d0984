package com.brirafen.couriers.bean.multidivider;

/**
 * Reply of V2/SendOrder/Status: IsArrive is true when the waybill is already in storage.
 */
public class IsExpressInBean {

    private boolean IsArrive;

    public boolean isArrive() {
        return IsArrive;
    }

    public void setArrive(boolean arrive) {
        IsArrive = arrive;
    }
}
