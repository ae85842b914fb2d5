// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
// location), over the platform LocationManager. As in the real client, failures (e.g. a missing
// location permission) come back in the returned Task instead of being thrown.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the gps, network and passive providers, or null. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Updates go to the callback on the looper, from gps for high accuracy, else from the network. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // The location is ignored: the callback gets a LocationResult not built from it, unlike
        // Play services, which delivers the received locations.
        LocationListener listener = location -> callback.onLocationResult(new LocationResult());
        try {
            locationManager.requestLocationUpdates(provider, request.interval, 0, listener, looper);
            listeners.put(callback, listener);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** Stops the updates that go to the callback. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
