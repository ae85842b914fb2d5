// Stand-in for com.google.android.gms.location.LocationResult (Google Play services location): the
// app only names it as LocationCallback's parameter type, so an update carries nothing else.
package com.google.android.gms.location;

public final class LocationResult {

    LocationResult() {
    }
}
