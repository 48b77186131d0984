// Stand-in for com.baidu.location.BDLocation (Baidu location SDK, not published in any registry), with the obfuscated member names the app calls:
// d() latitude, e() longitude, i() whether this is a usable fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final boolean valid;

    BDLocation(double latitude, double longitude, boolean valid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.valid = valid;
    }

    public double d() {
        return latitude;
    }

    public double e() {
        return longitude;
    }

    public boolean i() {
        return valid;
    }
}
