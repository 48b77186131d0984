// Stand-in for com.huawei.hms.location.LocationCallback (Huawei HMS Location Kit, not published in any registry): receives location results and
// availability changes.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
