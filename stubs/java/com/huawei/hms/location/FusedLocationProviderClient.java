// Stand-in for com.huawei.hms.location.FusedLocationProviderClient (Huawei HMS Location Kit, not published in any registry).
// Huawei's fused location service is not here; this client takes its fixes from the platform
// LocationManager instead (the last known GPS or network fix first, then live updates), and
// hands them to the caller's LocationCallback on the given looper, at most numUpdates times.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The request's priority and address flag are not read here, so GPS and network are always
     * both tried, unlike the kit, which uses the priority to choose accuracy and power use.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Task.forFailure(new IllegalStateException("location service unavailable"));
        }
        removeLocationUpdates(callback);
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        final int[] remaining = {request.getNumUpdates() > 0 ? request.getNumUpdates() : Integer.MAX_VALUE};
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        try {
            Location last = null;
            for (String provider : providers) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (remaining[0] <= 0) {
                        return;
                    }
                    remaining[0]--;
                    if (remaining[0] <= 0) {
                        removeLocationUpdates(callback);
                    }
                    callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            listeners.put(callback, listener);
            if (providers.isEmpty()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLocationAvailability(new LocationAvailability(false));
                    }
                });
                return Task.forResult(null);
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, handler.getLooper());
            }
            if (last != null) {
                final Location fix = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.get(callback) == listener) {
                            listener.onLocationChanged(fix);
                        }
                    }
                });
            }
            return Task.forResult(null);
        } catch (SecurityException e) {
            listeners.remove(callback);
            return Task.forFailure(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(listener);
            }
        }
        return Task.forResult(null);
    }

    /**
     * Does nothing and reports success, while the kit uses this call to end a background location
     * mode.
     */
    public Task<Void> disableBackgroundLocation() {
        return Task.forResult(null);
    }
}
