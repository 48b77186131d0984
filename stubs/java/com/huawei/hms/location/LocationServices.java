// Stand-in for com.huawei.hms.location.LocationServices (Huawei HMS Location Kit, not published in any registry): gives the fused location client.
package com.huawei.hms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
