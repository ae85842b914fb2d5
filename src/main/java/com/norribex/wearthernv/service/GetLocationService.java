/*
 * A WorkManager worker that runs only between noon and one minute before midnight, and only with
 * location permission. It asks the fused location provider for the last known position, turns it
 * into a place name on a pool thread, broadcasts that name with action currentAddress and saves it
 * as the current city. It also registers an hourly high-accuracy update request, whose callback
 * only forwards to the base class, and removes that callback once a last location arrives. doWork
 * reports success whether or not a location was obtained.
 */
package com.norribex.wearthernv.service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.utils.CommanUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetLocationService extends Worker {

    private static final String TAG = "MyWorker";
    /**
     * Window bounds in HH:mm. The comparison below is strict, so runs at exactly 12:00 or 23:59,
     * and any run before noon, are skipped.
     */
    private static final String DEFAULT_START_TIME = "12:00";
    private static final String DEFAULT_END_TIME = "23:59";


    /**
     * Requests updates once an hour, and accepts them no faster than every 30 minutes.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 60 * 60;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 1000 * 60 * 30;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;

    private Location mLocation;
    private Context mContext;
    private SharedPre sharedPre;

    public GetLocationService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        mContext = context;
        sharedPre = SharedPre.getInstance(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "doWork: Done");
        Log.d(TAG, "onStartJob: STARTING JOB..");

        // Formatting and then reparsing the current time keeps only hours and minutes, so all
        // three parsed values share the same base day and only the time of day decides. For
        // example, 14:05 is after 12:00 and before 23:59, so the run goes ahead.
        String pattern = "HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String date = simpleDateFormat.format(Calendar.getInstance().getTime());

        Date currentDate;
        // Without location permission nothing is requested, and the worker still returns success.
        if (CommanUtil.checkLocationPermission(getApplicationContext())) {
            try {
                currentDate = simpleDateFormat.parse(date);


                Date startDate = simpleDateFormat.parse(DEFAULT_START_TIME); // Start Time
                Date endDate = simpleDateFormat.parse(DEFAULT_END_TIME); // End Time

                if (currentDate.after(startDate) && currentDate.before(endDate)) {

                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
                    // The callback does nothing beyond the base class; it exists so that updates
                    // can be requested and later removed by reference.
                    mLocationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            super.onLocationResult(locationResult);
                        }
                    };

                    LocationRequest locationRequest = new LocationRequest();

                    locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
                    locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


                    try {
                        // getLastLocation is asynchronous; its listener runs on the main thread
                        // once the result is ready, independent of doWork returning.
                        mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                            @Override
                            public void onComplete(@NonNull Task<Location> task) {
                                // A failed task, or no cached location (a null result), only logs
                                // a warning; no address is broadcast and the update request stays
                                // registered.
                                if (task.isSuccessful() && task.getResult() != null) {
                                    mLocation = task.getResult();

                                    Log.d(TAG, "Location : " + mLocation);

                                    // The address is looked up once, off the main thread, for
                                    // the broadcast and for preferences.
                                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                                    Intent intent = new Intent();

                                    // mLocation is read inside the pool task; it is the field set
                                    // just above and is not reassigned elsewhere, so the task sees
                                    // this fix.
                                    String address = CommanUtil.getaddress(mContext, new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                                    intent.putExtra("address", address);
                                    intent.setAction("currentAddress");
                                    mContext.sendBroadcast(intent);


                                    sharedPre.setCurrentCity(address);
                                    });


                                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);

                                } else {
                                    Log.w(TAG, "Failed to get location.");
                                }
                            }
                        });

                    } catch (SecurityException unlikely) {
                        Log.e(TAG, "Lost location permission." + unlikely);

                    }
                    try {
                        // Updates go to mLocationCallback, which is removed above once the
                        // last location is in.
                        mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper());
                    } catch (SecurityException unlikely) {
                        Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
                    }


                } else {
                    Log.d(TAG, "Time up to get location. Your time is : " + DEFAULT_START_TIME + " to " + DEFAULT_END_TIME);
                }

            } catch (ParseException e) {
            }
        }

        // Success is reported whatever the outcome, so WorkManager does not retry this run.
        return Result.success();

    }

}
