// Stand-in for com.huawei.hms.location.HWLocation (Huawei HMS Location Kit, not published in any registry): a fix with Huawei's address fields. The
// address comes from Huawei's geocoding, which is not here, so the address fields stay null.
package com.huawei.hms.location;

import android.location.Location;

public class HWLocation {
    private final double latitude;
    private final double longitude;
    private String state;
    private String city;
    private String county;
    private String street;
    private String featureName;

    HWLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getState() { return state; }
    public String getCity() { return city; }
    public String getCounty() { return county; }
    public String getStreet() { return street; }
    public String getFeatureName() { return featureName; }
}
