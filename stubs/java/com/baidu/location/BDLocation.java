// Stand-in for com.baidu.location.BDLocation (Baidu location SDK, not published in any registry), as far as the app uses it:
// getLatitude(), getLongitude(), hasRadius() (true for a fix, which carries a precision radius; false for a failed location).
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasRadius() {
        return valid;
    }
}
