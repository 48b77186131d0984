// Stand-in for com.huawei.hms.location.LocationAvailability (Huawei HMS Location Kit, not published in any registry): whether a location can be had.
package com.huawei.hms.location;

public class LocationAvailability {
    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
