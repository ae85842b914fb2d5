package com.norribex.wearthernv.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.application.MyApplication;
import com.norribex.wearthernv.service.GetLocationService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers: permission, network and location checks, the alert dialogs, place names, the
 * directions request, unit conversions, small animations and the location worker.
 */
public class CommanUtil {

    /**
     * Preferences file of the app's settings. It is kept apart from SharedPre's file, which the
     * home screen clears each time it opens.
     */
    public static final String SETTINGS = "settings";
    /**
     * Setting keys of the services' base addresses, e.g. "http://127.0.0.1:8080".
     */
    public static final String WEATHER_BASE_URL = "weather_base_url";
    /**
     * The paths appended to these bases start with "/", so a stored base should end without one.
     */
    public static final String DIRECTIONS_BASE_URL = "directions_base_url";
    public static final String DEFAULT_WEATHER_BASE_URL = "https://api.darksky.net";
    public static final String DEFAULT_DIRECTIONS_BASE_URL = "https://maps.googleapis.com";

    /**
     * This is the unique work name. Enqueuing again under it with KEEP leaves the first schedule
     * in place.
     */
    private static final String LOCATION_WORK = "GetLocationService";

    /**
     * The base address stored under the key, or the given default when none is stored.
     */
    public static String getBaseUrl(Context context, String key, String defaultUrl) {
        // A stored value is used as is, so once set, the default no longer applies.
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(key, defaultUrl);
    }

    /**
     * True when fine or coarse location is granted.
     */
    public static boolean checkLocationPermission(Context context) {
        // Either grant is enough, so a user who granted only coarse location passes.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean CheckInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, and the check returns false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the class name is compared. On newer Android versions the list holds only this
        // app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the no-internet alert and returns it. A dialog needs an activity window, so from any
     * other context (a service) it is returned without being shown.
     */
    public static Dialog InternetConnectionAlert(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection.")
                .setCancelable(false)
                .setPositiveButton("OK", (d, which) -> d.dismiss())
                .create();
        if (context instanceof Activity) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Shows the location-off alert, which offers the location settings, and returns it. From a
     * context that is not an activity it is returned without being shown.
     */
    public static Dialog showAlertGps(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Please turn on location to get the weather along your route.")
                .setCancelable(false)
                .setPositiveButton("Settings", (d, which) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (d, which) -> d.dismiss())
                .create();
        if (context instanceof Activity) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The place name at the point, "subLocality,locality" or the locality alone; empty when the
     * point is null or has no name.
     */
    public static String getaddress(Context context, LatLng latLng) {
        // The geocoder blocks and may use the network, so callers should be off the main thread.
        Address address = getAddressAt(context, latLng);
        if (address != null && address.getLocality() != null) {
            if (address.getSubLocality() != null) {
                // The two names are joined with a comma and no space.
                return address.getSubLocality() + "," + address.getLocality();
            }
            return address.getLocality();
        }
        return "";
    }

    /**
     * The country name at the point; empty when there is none.
     */
    public static String getCountry(Context context, LatLng latLng) {
        Address address = getAddressAt(context, latLng);
        if (address != null && address.getCountryName() != null) {
            return address.getCountryName();
        }
        return "";
    }

    private static Address getAddressAt(Context context, LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        try {
            // At most one result is asked for. An IOException, such as no network or no geocoder
            // backend, ends as null, which callers turn into "".
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The directions request from origin to dest for the travel mode ("driving").
     */
    public static String getUrl(LatLng origin, LatLng dest, String mode, Context context) {
        // The coordinates use Java's double text, and mode is appended as given without encoding.
        return getBaseUrl(context, DIRECTIONS_BASE_URL, DEFAULT_DIRECTIONS_BASE_URL)
                + "/maps/api/directions/json?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + dest.latitude + "," + dest.longitude
                + "&mode=" + mode
                + "&key=" + context.getString(R.string.directions_api_key);
    }

    /**
     * The body of a GET of the URL, or null when the answer is not HTTP 200.
     */
    public static String downloadUrl(String strUrl) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(strUrl).openConnection();
        try {
            // getResponseCode sends the request. Any answer other than 200 gives null, not an
            // exception.
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            String line;
            // readLine drops the line breaks, so the body comes back joined on one line, which
            // JSON parsing tolerates.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } finally {
            // This runs on every path, including the early null return and a thrown IOException.
            urlConnection.disconnect();
        }
    }

    /**
     * The nearest whole number, e.g. 71.6 gives 72.
     */
    public static long getRoundOfValue(double value) {
        // Halves round up, e.g. 71.5 gives 72 and -71.5 gives -71.
        return Math.round(value);
    }

    public static double ChangeInToCelsius(double fahrenheit) {
        // The subtraction is a double, so there is no integer division: 212 gives 100 and 50 gives
        // 10.
        return (fahrenheit - 32) * 5 / 9;
    }

    public static double mps_to_kmph(double mps) {
        // For example, 10 m/s gives 36 km/h.
        return mps * 3.6;
    }

    public static double kmphTOmph(double kmph) {
        // For example, 100 km/h gives 62.1371 mph.
        return kmph * 0.621371;
    }

    /**
     * A short bounce of the view.
     */
    public static void setAnimationBounse(Context context, View view) {
        // Scales from 80% to full size around the view's centre.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new BounceInterpolator());
        view.startAnimation(animation);
    }

    /**
     * A short bounce of the marker: its anchor drops back to the icon's bottom edge over 1.5 s.
     */
    public static void setMarkerBounce(Marker marker) {
        // A Handler made with no arguments binds to the calling thread's looper. Marker calls must
        // happen on the main thread, so call this from there.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // At the start t is 1, so the anchor is 3.0 and the icon sits two heights above
                // its point. After 1.5 s, t is clamped to 0 and the anchor is 1.0.
                float t = Math.max(1 - interpolator.getInterpolation((float) elapsed / duration), 0);
                marker.setAnchor(0.5f, 1.0f + 2 * t);
                if (t > 0.0) {
                    // A 16 ms interval gives about 60 frames a second. The loop stops once t
                    // reaches 0.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * Enqueues GetLocationService every 15 minutes, keeping the schedule when already enqueued.
     */
    public static void startWorkerLocationService() {
        // 15 minutes is the shortest period WorkManager allows for periodic work.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(GetLocationService.class, 15, TimeUnit.MINUTES).build();
        WorkManager.getInstance(MyApplication.getInstance())
                .enqueueUniquePeriodicWork(LOCATION_WORK, ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
