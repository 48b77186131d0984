/*
 * Holds delivery constants: a single instance and a static getDefaultCode that always returns the
 * fixed code string "30000".
 */
package com.brirafen.couriers.control.presenter.deliver;

/**
 * Delivery module constants.
 */
public final class DeliverConstants {

    public static final DeliverConstants INSTANCE = new DeliverConstants();

    public static final String getDefaultCode(){
        return "30000";
    }

    private DeliverConstants() {}
}
