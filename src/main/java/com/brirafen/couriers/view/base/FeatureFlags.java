/*
 * Abstract holder whose static isEnabled returns false on every call.
 */
package com.brirafen.couriers.view.base;

public abstract class FeatureFlags {
    public static final boolean isEnabled() {
        return false;
    }

}
