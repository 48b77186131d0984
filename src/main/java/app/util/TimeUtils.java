/*
 * Measures elapsed time in milliseconds from SystemClock.elapsedRealtimeNanos, which keeps
 * counting through deep sleep; start must come from nowNanos.
 */
package app.util;

import android.os.SystemClock;

public abstract class TimeUtils {
    private static final double NANOS_TO_MILLIS;

    static {
        // 1/10^6, turning nanoseconds into milliseconds.
        NANOS_TO_MILLIS = 1.0d / Math.pow(10.0d, 6.0d);
    }

    public static double elapsedMillis(long start) {
        return ((double) (nowNanos() - start)) * NANOS_TO_MILLIS;
    }

    public static long nowNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }
}
