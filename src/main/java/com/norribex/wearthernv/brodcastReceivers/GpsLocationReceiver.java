/*
 * Checks on each broadcast whether GPS or network location is enabled and passes that one flag to
 * the listener held in the static field.
 */
package com.norribex.wearthernv.brodcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

public class GpsLocationReceiver extends BroadcastReceiver {

    /**
     * Shared by all receiver instances; while it is null, the flag is still computed but dropped.
     */
    public static GpsInterface gpsInterface;

    @Override
    public void onReceive(Context context, Intent intent) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsInterface != null) {
            gpsInterface.gpsConnected(enabled);
        }
    }

    public interface GpsInterface {

        public void gpsConnected(boolean connected);
    }
}
