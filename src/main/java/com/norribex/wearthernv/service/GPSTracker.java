/*
 * An Android service that, on creation, checks location permission and which providers are on. It
 * registers itself for network location updates, and for GPS updates when no network fix was
 * cached, then saves the coordinates and a place name through SharedPre. Each cached fix found is
 * geocoded on a pool thread and broadcast with action currentAddress. Later fixes arrive through
 * onLocationChanged, which refreshes the same preference keys. onDestroy unregisters the listener,
 * and the service cannot be bound.
 */
package com.norribex.wearthernv.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.utils.CommanUtil;

import java.util.List;
import java.util.Locale;

public class GPSTracker extends Service implements LocationListener {


    /**
     * Set to the service itself, so the system-service, geocoder and broadcast calls all use the
     * service context.
     */
    private final Context mContext;
    // flag for GPS status
    boolean isGPSEnabled = false;
    // flag for network status
    boolean isNetworkEnabled = false;
    // flag for location availability
    boolean canGetLocation = false;

    /**
     * The cached fix read in onCreate, which getLatitude and getLongitude read from;
     * onLocationChanged writes only to preferences and leaves this field unchanged.
     */
    Location location; // location
    /**
     * Both coordinates stay 0.0 until a cached fix is found.
     */
    double latitude; // latitude
    double longitude; // longitude
    SharedPre sharedPre;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10
    // meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * The system needs a no-argument constructor to create a service. Context methods only work
     * once the service is attached, so mContext is not used before onCreate.
     */
    public GPSTracker() {

        this.mContext = this;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // SharedPre is fetched before the permission check, so it is set even when location setup
        // is skipped.
        sharedPre = SharedPre.getInstance(this);

        // Without location permission the whole body is skipped, so no updates are registered and
        // canGetLocation stays false.
        if (CommanUtil.checkLocationPermission(this))
        try {
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, both alerts are shown and canGetLocation stays false.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no provider is enabled
                if (!isGPSEnabled) {
                    CommanUtil.showAlertGps(this);
                }
                if (!isNetworkEnabled) {
                    CommanUtil.InternetConnectionAlert(this);
                }
            } else {
                // At least one provider is on; canGetLocation() reports this flag.
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    }
                    // Registers this service for network fixes with a one-minute minimum interval
                    // and a 10 m minimum distance.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                    if (locationManager != null) {

                        // The cached fix gives a position at once instead of waiting for the first
                        // update; it is null if the provider has none.
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();

                            // SharedPre keeps coordinates as text; for example, 51.5 is saved as
                            // "51.5".
                            sharedPre.setCurrentLongitude(String.valueOf(longitude));
                            sharedPre.setCurrentLatitude(String.valueOf(latitude));


                            // Geocoding does network I/O, so it runs off the main thread; it may
                            // return an empty list, which makes get(0) throw, and the catch there
                            // absorbs that without stopping the setup.
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                            try {
                            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                            Intent intent = new Intent();

                            // A place with a sub-locality is saved as "sub-locality,locality",
                            // otherwise as the locality alone. The same text goes into the
                            // broadcast extra and the current-city preference.
                            if(addresses.get(0).getSubLocality() != null){
                                intent.putExtra("address",addresses.get(0).getSubLocality().toString()+","+addresses.get(0).getLocality().toString());

                                sharedPre.setCurrentCity(addresses.get(0).getSubLocality().toString()+","+addresses.get(0).getLocality().toString());

                            }else {
                                intent.putExtra("address",addresses.get(0).getLocality().toString());
                                sharedPre.setCurrentCity(addresses.get(0).getLocality().toString());

                            }
                            // Receivers registered for the currentAddress action get the place
                            // name in the address extra.
                            intent.setAction("currentAddress");
                            mContext.sendBroadcast(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            });

                        }
                    }
                } else {
                    // When the network provider is off but GPS is on, the internet alert is shown
                    // and execution falls through to the GPS branch.
                    CommanUtil.InternetConnectionAlert(this);
                }

                    // Then get location from GPS Provider if none was found yet
                    if (isGPSEnabled) {
                        // GPS is queried only when the network provider gave no cached fix, which
                        // includes the case where the network provider is off.
                        if (location == null) {
                            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            }
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                            if (locationManager != null) {

                                location = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                                if (location != null) {
                                    latitude = location.getLatitude();

                                    longitude = location.getLongitude();


                                    sharedPre.setCurrentLongitude(String.valueOf(longitude));
                                    sharedPre.setCurrentLatitude(String.valueOf(latitude));


                                    // Geocoded off the main thread, as on the network path.
                                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                                    try {
                                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);


                                    Intent intent = new Intent();
                                    if(addresses.get(0).getSubLocality() != null){
                                        intent.putExtra("address",addresses.get(0).getSubLocality().toString()+","+addresses.get(0).getLocality().toString());
                                        sharedPre.setCurrentCity(addresses.get(0).getSubLocality().toString()+","+addresses.get(0).getLocality().toString());

                                    }else {
                                        intent.putExtra("address",addresses.get(0).getLocality().toString());
                                        sharedPre.setCurrentCity(addresses.get(0).getLocality().toString());

                                    }
                                    intent.setAction("currentAddress");
                                    mContext.sendBroadcast(intent);

                                    String cityName = addresses.get(0).getLocality();
                                    // A toast is shown only on the GPS path, not on the network
                                    // one, back on the main thread.
                                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, latitude + " , " + longitude + cityName, Toast.LENGTH_SHORT).show());
                                    Log.e("latLong", latitude + " , " + longitude + "  " + cityName);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    });

                                   }
                            }
                        }
                    } else {
                        // When the GPS provider is off, the GPS settings alert is shown even if a
                        // network fix was already found.
                        CommanUtil.showAlertGps(this);
                    }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate skipped setup for lack of permission and
        // left locationManager unset.
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // Returns the fix cached in onCreate and saves it to preferences again on each call. With
        // no fix, it returns the field as it stands, 0.0 by default.
        if (location != null) {
            latitude = location.getLatitude();
            sharedPre.setCurrentLatitude(String.valueOf(latitude));
        }

        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        // Follows the same pattern as getLatitude, for the longitude key.
        if (location != null) {
            longitude = location.getLongitude();
            sharedPre.setCurrentLongitude(String.valueOf(longitude));
        }

        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The new coordinates overwrite the current-coordinate keys at once. The city is looked up
        // from the same LatLng afterwards on a pool thread, so the coordinates and the city may
        // briefly disagree.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        sharedPre.setCurrentLatitude(String.valueOf(latLng.latitude));
        sharedPre.setCurrentLongitude(String.valueOf(latLng.longitude));
        // The place lookup is network I/O, so it runs off the main thread as in onCreate.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> sharedPre.setCurrentCity(CommanUtil.getaddress(mContext,latLng)));

    }

    /**
     * Provider on/off and status changes are ignored; the provider alerts are raised only from
     * onCreate.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }


}
