/*
 * Reports whether a call comes within intervalMs of the previous one. The timestamp is static and
 * is updated on every call, whether rapid or not.
 */
package com.brirafen.couriers.utils;

public final class ClickThrottle2 {
    public static final ClickThrottle2 instance = new ClickThrottle2();
    private static long lastCallTime;

    private ClickThrottle2() {
    }

    public final boolean isRapidRepeat(long intervalMs) {
        long now = System.currentTimeMillis();
        boolean rapid = (now - lastCallTime) < intervalMs;
        lastCallTime = now;
        return rapid;
    }
}
