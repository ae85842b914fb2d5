// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK for Android). The
// stand-in maps need no set-up, so initialising reports success (ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
