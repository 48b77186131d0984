package com.brirafen.couriers.service.impl;

public abstract class NoOpHelper {
    /**
     * Has an empty body, so calling it changes nothing.
     */
    public static void doNothing() {
        // This is a no-op function.
    }
}
