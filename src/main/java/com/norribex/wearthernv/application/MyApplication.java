package com.norribex.wearthernv.application;

import android.app.Application;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.norribex.wearthernv.brodcastReceivers.ConnectionReceiver;
import com.norribex.wearthernv.brodcastReceivers.GpsLocationReceiver;

/**
 * Registers the connectivity and location-provider receivers for the whole app and hands their
 * changes to the screen that registered last. WorkManager is initialised on first use from the
 * configuration given here.
 */
public class MyApplication extends Application implements Configuration.Provider {

    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both receivers are registered once for the process; screens attach and detach through
        // the setters below rather than registering their own.
        registerReceiver(new ConnectionReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(new GpsLocationReceiver(), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * Replaces the listener that hears connectivity changes.
     */
    public void setConnectionListener(ConnectionReceiver.ConnectionReceiverListener listener) {
        // The field is static and single, so the newest caller wins and the previous listener
        // stops hearing changes.
        ConnectionReceiver.connectionReceiverListener = listener;
    }

    /**
     * Replaces the listener that hears location providers being switched on or off.
     */
    public void setGpsConnection(GpsLocationReceiver.GpsInterface listener) {
        GpsLocationReceiver.gpsInterface = listener;
    }

    /**
     * Lets go of a closing screen's listeners, unless a later screen has replaced them.
     */
    public void releaseListeners(ConnectionReceiver.ConnectionReceiverListener listener, GpsLocationReceiver.GpsInterface gpsListener) {
        // Compared by identity: when an older screen closes after a newer one has set its
        // listener, the newer listener stays.
        if (ConnectionReceiver.connectionReceiverListener == listener) {
            ConnectionReceiver.connectionReceiverListener = null;
        }
        if (GpsLocationReceiver.gpsInterface == gpsListener) {
            GpsLocationReceiver.gpsInterface = null;
        }
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Work runs in the app's own process, named after the package.
        return new Configuration.Builder()
                .setDefaultProcessName(getPackageName())
                .build();
    }
}
