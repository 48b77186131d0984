// Stand-in for com.huawei.hms.location.LocationResult (Huawei HMS Location Kit, not published in any registry): the fixes of one update; the last one
// as a platform Location and as an HWLocation (which carries no address here).
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = new ArrayList<>(locations);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public HWLocation getLastHWLocation() {
        Location last = getLastLocation();
        return last == null ? null : new HWLocation(last);
    }
}
