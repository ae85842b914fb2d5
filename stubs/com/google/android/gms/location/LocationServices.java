// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location):
// the fused provider needs the Play services host program, so this hands out a client that reads
// the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
