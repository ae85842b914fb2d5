/*
 * Shows a planned driving trip on a map and places forecast markers along it. Once the map is
 * ready, getLiveLocationData reads the stored start and end of the trip, draws the user's marker
 * and starts FetchURL. FetchURL answers through onTaskDone with the route polyline and through
 * getRoute with the parsed directions. getRoute walks the first leg's steps and requests a
 * forecast each time about an hour of driving has built up, plus one for the destination.
 * LiveTimeForecastApi stores each response and may schedule an alarm, and
 * GetDataOfWeatherFromDatabase draws a marker for each new stored row. Shared preferences hold the
 * trip flags, user settings and an error code whose value 403 stops further requests.
 */
package com.norribex.wearthernv.ui.fragment.route.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.tapadoo.alerter.Alerter;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.brodcastReceivers.ConnectionReceiver;
import com.norribex.wearthernv.brodcastReceivers.GpsLocationReceiver;
import com.norribex.wearthernv.brodcastReceivers.MyNotificationReceiver;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.NotificationTable;
import com.norribex.wearthernv.databinding.RouteFragmentBinding;
import com.norribex.wearthernv.pojo.darkskypojo.DarkSkyData;
import com.norribex.wearthernv.pojo.darkskytimepojo.LiveWeatherTimeResponse;
import com.norribex.wearthernv.pojo.googlegeocodejson.GeoCodeWaypoint;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;
import com.norribex.wearthernv.ui.fragment.responseinterface.ApiResponse;
import com.norribex.wearthernv.ui.fragment.responseinterface.DarkSkyApiListener;
import com.norribex.wearthernv.ui.fragment.responseinterface.DatabaseResponse;
import com.norribex.wearthernv.ui.fragment.responseinterface.GeoWayPointResponse;
import com.norribex.wearthernv.ui.fragment.route.adapter.InfoWindowAdapter;
import com.norribex.wearthernv.ui.fragment.route.adapter.InfoWindowData;
import com.norribex.wearthernv.ui.fragment.route.routeparse.FetchURL;
import com.norribex.wearthernv.ui.fragment.route.routeparse.GetLatLong;
import com.norribex.wearthernv.ui.fragment.route.routeparse.GetRoute;
import com.norribex.wearthernv.ui.fragment.route.routeparse.RouteLatLong;
import com.norribex.wearthernv.ui.fragment.route.routeparse.TaskLoadedCallback;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.CommanUtil;
import com.norribex.wearthernv.utils.DateTimeUtils;

import dmax.dialog.SpotsDialog;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RouteFragment extends Fragment implements ApiResponse, TaskLoadedCallback, GetRoute, ConnectionReceiver.ConnectionReceiverListener, GpsLocationReceiver.GpsInterface {

    private RouteFragmentBinding binding;
    private static RemoteViews contentView;
    private Toolbar actionBar;
    private ImageView backButton;
    private ConnectionReceiver.ConnectionReceiverListener connectionReceiverListner;
    private GpsLocationReceiver.GpsInterface gpsInterfaceLisner;
    private GetRoute getRoute;
    private Dialog internetDialog, gpsDialog;
    /**
     * Dismissed when stored forecasts arrive, when a forecast request fails, when a 403 route
     * result is shown, and in isDone; every use checks for null first.
     */
    Dialog fetchingdialog;
    /**
     * Set once the final step's forecast has been requested in getRoute. It is an instance field
     * that is never reset, so the final-step branch runs at most once for each fragment instance.
     */
    private boolean isDoneWork = false;
    private LocationManager locationManager;
    private LocationListener listener;

    private static final String TAG1 = "LocationUpdate";
    private ImageView notification;
    private ApiResponse apiResponse;
    private TaskLoadedCallback taskLoadedCallback;
    GoogleMap googleMap;
    FragmentViewModel viewModel;
    private MyTripActivity myActivity;
    Activity activity;
    private Polyline currentPolyline;
    /**
     * Static, so these coordinates outlive the fragment instance. They are set from the first row
     * of the stored location table and read by getRoute when it requests the destination forecast.
     */
    private static LatLng startLocationLatlongs, endLocationLatlong;
    Location start, destination;
    private List<LatLng> latLngs;
    private List<Polyline> polylines;
    /**
     * Static lists keep their contents across fragment instances; darkSkyDataList2 gains one
     * parsed response for each new stored row that the observer handles.
     */
    private static List<DarkSkyData> darkSkyDataList = new ArrayList<>();
    static List<LiveWeatherTimeResponse> darkSkyDataList2 = new ArrayList<>();
    /**
     * Static counter advanced by isDone on each successful response and compared with the last
     * index of latLongList.
     */
    private static int positionLAtlong = 0;
    /**
     * Static copy of the most recent directions passed to getRoute; the step loop there reads
     * every duration and end point from it.
     */
    private static GeoCodeWaypoint geocode;
    SharedPre sharedPre;
    private List<GetLatLong> latLongList = new ArrayList<GetLatLong>();
    private List<RouteLatLong> routeLatLongList = new ArrayList<RouteLatLong>();
    SpotsDialog customDialog;
    /**
     * Starts at 1 and becomes 2 once a "Weather Service not Found" dialog has been shown, either
     * in the request's onError or in onTaskDone, so that dialog appears at most once per instance.
     */
    int call = 1;
    private List<DarkSkyTable> TimeNotFoundList = new ArrayList<>();
    /**
     * Keeps onTaskDone from registering the stored-forecast observer more than once per route
     * result; it is cleared in onStop and when a route arrives while the error code is 403.
     */
    private boolean isCalledDatabase = false;
    // Ids of the forecast rows already drawn on this map; the observer hears the whole table again
    // on every insert.
    private final Set<Long> drawnRows = new HashSet<>();
    private static int count = 0;
    /**
     * Hold the last alarm scheduled in LiveTimeForecastApi; each matching forecast overwrites
     * them.
     */
    PendingIntent pendingIntent;
    AlarmManager alarmManager;
    boolean isreturn = false;

    /**
     * Takes no arguments: the trip itself is read later from the view model and the shared
     * preferences.
     */
    public static RouteFragment newInstance() {
        return new RouteFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The MapView needs its lifecycle forwarded by hand. onCreate and onResume are called
        // here, and the later lifecycle calls in the matching callbacks further down.
        binding = DataBindingUtil.inflate(inflater, R.layout.route_fragment, container, false);
        binding.map.onCreate(savedInstanceState);
        binding.map.onResume();
        // The fragment passes itself as the route, directions and API callbacks;
        // getLiveLocationData hands these fields to FetchURL.
        taskLoadedCallback = this;
        apiResponse = this;
        getRoute = this;

        try {
            // A failure here is only printed; the view is still returned, and map work waits for
            // getMapAsync in onActivityCreated.
            MapsInitializer.initialize(getActivity().getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }

        polylines = new ArrayList<>();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment. The LiveData it returns, however, is observed below with the
        // host activity as lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(FragmentViewModel.class);
        activity = getActivity();
        sharedPre = SharedPre.getInstance(getContext());
        connectionReceiverListner = this;
        gpsInterfaceLisner = this;
        // The host must be MyTripActivity. Any other host throws ClassCastException here, and the
        // same cast is repeated wherever observers are registered or removed.
        myActivity = (MyTripActivity) getContext();

        // The tracker is started fresh only when it is not running and the network is up. In every
        // other case it is stopped and started again: when it is already running, and also, after
        // a stop, when there is no connection.
        if (!CommanUtil.isMyServiceRunning(GPSTracker.class, activity) && CommanUtil.CheckInternetConnection(getContext())) {
            getContext().startService(new Intent(getContext(), GPSTracker.class));
        } else {
            getContext().stopService(new Intent(getContext(), GPSTracker.class));
            getContext().startService(new Intent(getContext(), GPSTracker.class));
        }

        // Shares a map query link built from the stored current latitude and longitude, joined by
        // a comma, through the system chooser.
        binding.shareRouteList.setOnClickListener(view -> {
            String uriBegin = "https://www.google.com/maps/?q=" + sharedPre.getCurrentLatitude() + "," + sharedPre.getCurrentLongitude();


            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey there i'm using NorriBex");
            sendIntent.putExtra(Intent.EXTRA_TEXT, uriBegin);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        });

        // Everything that draws on the map waits for this callback, because googleMap stays null
        // until it runs.
        binding.map.getMapAsync(mMap -> {
            googleMap = mMap;
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            // The user's own position is shown by the custom "You" marker that getLiveLocationData
            // adds, not by the map's location layer.
            googleMap.setMyLocationEnabled(false);

            // Map is ready
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != getContext()) {
                        // The dialog text depends on whether forecasts were already requested for
                        // this trip; getRoute sets that flag. Because the dialog is built only
                        // while the field is null, the text chosen first is kept for the life of
                        // the fragment.
                        if (sharedPre.isDAtabaseSelected()) {
                            if (customDialog == null) {
                                customDialog = new SpotsDialog(activity, "Please Wait...");
                            }
                        } else {
                            if (customDialog == null) {
                                customDialog = new SpotsDialog(activity, "Fetching weather");
                            }
                        }

                        customDialog.setCancelable(false);
                        customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        // This dialog stays up until the stored-forecast observer receives its
                        // first non-empty list, or until an info-window click replaces it.
                        customDialog.show();

                    }

                    // Runs even when the fragment has no context, in which case only the dialog is
                    // skipped.
                    getLiveLocationData();
                }
            });
        });
    }

    /**
     * Kept as a separate entry point for the network and GPS callbacks; it performs the same trip
     * lookup as getLiveLocationData.
     */
    private void GetRouteNow() {
        getLiveLocationData();

    }

    /**
     * Observes the stored trip with the activity as owner, so the observer stays active until
     * onStop removes it; each call adds one more observer. Only the first row of the table is
     * used. Its start and end become the route request, and the start also sets the map camera
     * bounds.
     */
    final void getLiveLocationData() {
        viewModel.getLiveLocationData().observe((MyTripActivity) getContext(), locationTable -> {
            if (locationTable != null && locationTable.size() > 0) {
                startLocationLatlongs = new LatLng(locationTable.get(0).getStartLocationlataitude(), locationTable.get(0).getStartLocationlongitude());

                endLocationLatlong = new LatLng(locationTable.get(0).getEndLocationlataitude(), locationTable.get(0).getEndLocationlongitude());
                // The current position is kept in preferences as text and parsed here; it only
                // places the "You" marker and takes no part in the route request.
                LatLng currentLatLng = new LatLng(Double.parseDouble(sharedPre.getCurrentLatitude()), Double.parseDouble(sharedPre.getCurrentLongitude()));

                start = new Location("startLocation");
                start.setLatitude(startLocationLatlongs.latitude);
                start.setLongitude(startLocationLatlongs.longitude);

                // Each emission of the trip table adds this waypoint observer. If saved directions
                // exist, they are passed to FetchURL together with the URL, and otherwise FetchURL
                // gets only the URL; both branches ask for driving mode.
                viewModel.getLiveWayPoints().observe((MyTripActivity) getContext(), table -> {

                    if (table != null) {
                        new FetchURL(taskLoadedCallback, getRoute, table.getGeoCodeWaypoint(), sharedPre).execute(CommanUtil.getUrl(startLocationLatlongs, endLocationLatlong, "driving", getActivity()), "driving");
                    } else {
                        new FetchURL(taskLoadedCallback, getRoute, sharedPre).execute(CommanUtil.getUrl(startLocationLatlongs, endLocationLatlong, "driving", activity), "driving");
                    }
                });

                Bitmap sourceBitmap;
                // The drive icon is scaled to a fixed 120 by 120 pixel bitmap before it becomes
                // the marker icon.
                int height = 120;
                int width = 120;

                sourceBitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.drive);

                Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                        sourceBitmap, width, height, false);


                BitmapDescriptor youIcon = BitmapDescriptorFactory.fromBitmap(resizedBitmap);

                MarkerOptions markerOptions = new MarkerOptions();

                // The marker's snippet is the stored current city, shown in its info window.
                markerOptions.position(currentLatLng).title("You")
                        .snippet(sharedPre.getCurrentCity());

                markerOptions.icon(youIcon);

                googleMap.addMarker(markerOptions);

                try {
                    // The camera fits start and end with 200 px of padding. A bounds update can
                    // throw while the map view has no size yet, and the catch keeps the observer
                    // from failing.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(startLocationLatlongs);
                    builder.include(endLocationLatlong);

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public void onStart() {
        super.onStart();
        binding.map.onStart();
        checkLocation();
        // Back after onStop, the map is ready: observe the trip again, as onStop removed it.
        if (googleMap != null) {
            getLiveLocationData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.map.onResume();
    }

    @Override
    public void onPause() {
        binding.map.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.map.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        // These observers were registered with the activity as owner, so the activity's lifecycle
        // alone would keep them active while this fragment is stopped. Removing them by owner
        // drops every copy that repeated calls added.
        viewModel.getDarkSkyDataLive().removeObservers((MyTripActivity) activity);
        viewModel.getLiveWayPoints().removeObservers((MyTripActivity) activity);
        viewModel.getLiveLocationData().removeObservers((MyTripActivity) activity);
        // The next route result observes the stored forecasts again.
        isCalledDatabase = false;
        binding.map.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed with the fragment's view.
        binding.map.onDestroy();
        // Markers belong to the destroyed map, so clearing the ids lets a new view draw every
        // stored row again.
        drawnRows.clear();
        super.onDestroyView();
    }

    /**
     * Shows the GPS prompt when location is off, then checks again so the result reflects the
     * state after the prompt call.
     */
    private boolean checkLocation() {
        if (!CommanUtil.isLocationEnabled(getContext())) {
            CommanUtil.showAlertGps(getContext());
        }
        return CommanUtil.isLocationEnabled(getContext());
    }


    /**
     * Receives the parsed directions. It first saves them as text in the waypoint table, then
     * requests forecasts along the route once per trip. Arrival times are estimated by adding step
     * durations to the current time in seconds, and each request goes through LiveTimeForecastApi.
     */
    @Override
    public void getRoute(GeoCodeWaypoint geoCodeWaypoint) {
        geocode = geoCodeWaypoint;

        try {
            String geoCodewayPointString = geoCodeWaypoint.toString();
            // The saved directions are replaced rather than added: when a row exists, the new text
            // is inserted only after the delete reports success.
            viewModel.isWaypointAvailable(new GeoWayPointResponse() {
                @Override
                public void isResponseAvailable(GeoWayPointDatabaseTable geoWayPointDatabaseTable) {
                    if (geoWayPointDatabaseTable == null) {
                        viewModel.InsertIsWayPoint(new GeoWayPointDatabaseTable(geoCodewayPointString));
                    } else {
                        viewModel.deleteWayPoints(new DatabaseResponse() {
                            @Override
                            public void isResponse(boolean response) {
                                if (response) {
                                    viewModel.InsertIsWayPoint(new GeoWayPointDatabaseTable(geoCodewayPointString));

                                }
                            }
                        });
                    }
                }
            });

            // Forecasts are requested only while this flag is false. It is set before any request,
            // so later route results for the same trip skip the loop; the network and GPS
            // callbacks and the error dialogs clear it.
            if (!sharedPre.isDAtabaseSelected()) {
                sharedPre.setIsDatabaseSelected(true);

                long startTime = 0;

                int totalDurationSeconds = 0;

                // Both branches yield whole epoch seconds, which is the unit the forecast request
                // and the stored row time use.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    startTime = Instant.now().getEpochSecond();
                } else {
                    startTime = System.currentTimeMillis() / 1000;
                }

                try {
                    // Only the first route and its first leg are used. A response without routes
                    // or legs throws here, and the catch below ends the loop.
                    for (int i = 0; i < geocode.getRoutes().get(0).getLegs().get(0).getSteps().size(); i++) {

                        int duration = geocode.getRoutes().get(0).getLegs().get(0).getSteps().get(i).getDuration().getValue();

                        totalDurationSeconds += duration;

                        // request a forecast for the point reached after about every hour of driving
                        if (totalDurationSeconds >= 3600) {
                            // The arrival time advances by the whole accumulated total, not by
                            // exactly 3600. For step durations 2000, 1900 and 1500, the total
                            // after the second step is 3900, so that step's end point is requested
                            // at now plus 3900 and the total restarts; the third step then adds
                            // 1500.
                            startTime = startTime + (totalDurationSeconds);
                            totalDurationSeconds = 0;

                            LatLng endPointLatLong = new LatLng(geocode.getRoutes().get(0).getLegs().get(0).getSteps().get(i).getEndLocation().getLat(),
                                    geocode.getRoutes().get(0).getLegs().get(0).getSteps().get(i).getEndLocation().getLng());

                            // Once the stored error code is 403, return leaves getRoute and no
                            // further points are requested. Requests already sent are not
                            // affected.
                            if (sharedPre.GetErrorCode() != 403) {
                                LiveTimeForecastApi(endPointLatLong, startTime);
                            } else {
                                return;
                            }

                        }
                        // The final step always produces a request for the destination itself,
                        // unless the error code or the duplicate check below stops it.
                        if (!isDoneWork) {
                            if (i == geocode.getRoutes().get(0).getLegs().get(0).getSteps().size() - 1) {
                                // True only when the hourly branch has just fired on this same
                                // last step, because that branch resets the total to 0. For
                                // example, if the last step brings the total to 3700, its end
                                // point has already been requested, and this flag is true.
                                boolean sentForThisStep = totalDurationSeconds == 0;
                                startTime = startTime + (totalDurationSeconds);
                                totalDurationSeconds = 0;
                                isDoneWork = true;

                                LatLng endPointLatLong = new LatLng(geocode.getRoutes().get(0).getLegs().get(0).getSteps().get(i).getEndLocation().getLat(),
                                        geocode.getRoutes().get(0).getLegs().get(0).getSteps().get(i).getEndLocation().getLng());


                                if (sharedPre.GetErrorCode() != 403) {
                                    // Both points are reverse-geocoded into addresses only so they
                                    // can be compared as text, without regard to case.
                                    String endLocationaddress = CommanUtil.getaddress(activity, endPointLatLong);
                                    String destinationAddress = CommanUtil.getaddress(activity, endLocationLatlong);
                                    // If the hourly request above already went out for the last
                                    // step and its end point resolves to the same address as the
                                    // destination, no extra forecast is requested for the
                                    // destination. This guards against a duplicate of that point.
                                    if (sentForThisStep && endLocationaddress.equalsIgnoreCase(destinationAddress)) {
                                        return;
                                    }
                                    // The request is for the trip destination from the location
                                    // table, not the step's end point. Its time includes the
                                    // seconds left over: with 1500 left, it is the last hourly
                                    // time plus 1500.
                                    LiveTimeForecastApi(endLocationLatlong, startTime);
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as an empty step list or a failed address lookup, stops
                    // the remaining requests; requests already sent and rows already stored stay.
                    Log.e("error", "Forecast requests along the route stopped", e);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when no route can be built. It shows a blocking "No Route Found" dialog on the UI
     * thread, and that dialog's button clears the trip data.
     */
    @Override
    public void onError(boolean error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A detached fragment has no context, and then no dialog is shown.
                if (getContext() != null) {
                    Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.fetching_data_layout);
                    dialog.setCancelable(false);
                    TextView text = dialog.findViewById(R.id.fetchingData);
                    ProgressBar progressBar = dialog.findViewById(R.id.pb_loading);
                    progressBar.setVisibility(View.INVISIBLE);
                    TextView okButton = dialog.findViewById(R.id.ok);
                    okButton.setVisibility(View.VISIBLE);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The four stores are cleared with callbacks that do nothing, and
                            // startActivity follows without waiting for any of them.
                            viewModel.DeleteAllLocationSelected(new DatabaseResponse() {
                                @Override
                                public void isResponse(boolean response) {

                                }
                            });
                            viewModel.deleteWayPoints(new DatabaseResponse() {
                                @Override
                                public void isResponse(boolean response) {

                                }
                            });
                            viewModel.DeleteDarkSkyApiData(new DatabaseResponse() {
                                @Override
                                public void isResponse(boolean response) {

                                }
                            });
                            viewModel.DeleteAllNotification(new DatabaseResponse() {
                                @Override
                                public void isResponse(boolean response) {

                                }
                            });
                            // Finishing the activity ends this trip screen, and MainActivity
                            // starts over.
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    });
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    text.setText("No Route Found...");
                    dialog.show();
                }


            }
        });

    }

    /**
     * Requests the forecast for one point at an arrival time given in epoch seconds. On a
     * response, the whole JSON is stored as a row, and that insert is what the observer in
     * GetDataOfWeatherFromDatabase hears. The hourly list is then searched for the first hour at
     * or after arrival. For seven severe conditions, a notification row is stored, and, when
     * hourly updates are on, an alarm is set.
     */
    private void LiveTimeForecastApi(LatLng endPointLatLong, long time) {
        // The arrival time is in milliseconds, matching the hourly times once they are multiplied
        // by 1000.
        long mSec = time * 1000;
        try {
            if (sharedPre.GetErrorCode() != 403)
                viewModel.getLiveDarkSkyDataWithTime(endPointLatLong.latitude, endPointLatLong.longitude, time, new DarkSkyApiListener() {
                    @Override
                    public void OnResponse(LiveWeatherTimeResponse liveWeatherTimeResponse) {
                        // Responses that come back after the fragment has detached are dropped,
                        // with nothing stored.
                        if (liveWeatherTimeResponse != null && getContext() != null) {
                            // Records that a forecast was fetched; the network and GPS callbacks
                            // compare the current time with this stored value.
                            sharedPre.setLastFetchData();
                            String darkplace = null;
                            Gson gson = new Gson();
                            String data = gson.toJson(liveWeatherTimeResponse);
                            // The place name is stored as null. The row keeps the point and the
                            // requested time in seconds, and the observer later compares that time
                            // with the response's current time.
                            DarkSkyTable darkSkyTable = new DarkSkyTable(data, darkplace, endPointLatLong.latitude, endPointLatLong.longitude, time);
                            viewModel.InsertDarkSkyData(darkSkyTable);
                            long currentTime = System.currentTimeMillis();
                            // For an arrival at 10:20 with hourly entries at 10:00 and 11:00, the
                            // 10:00 entry is skipped and the 11:00 entry is the one examined. If
                            // every entry is earlier, the loop ends with no alarm and no
                            // notification row.
                            for (int i = 0; i < liveWeatherTimeResponse.getHourly().getData().size(); i++) {
                                // only the first forecast hour at or after the arrival time is handled
                                if (mSec <= liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L) {
                                    // Each case returns, so at most one hour is handled, and an
                                    // hour with any other icon ends the search at once.
                                    switch (liveWeatherTimeResponse.getHourly().getData().get(i).getIcon()) {

                                        case "rain":
                                            // Alarms are scheduled only when the hourly update
                                            // setting is on. With it off, the observer raises
                                            // notifications and alerts itself when the arrival is
                                            // near.
                                            if (sharedPre.isCheckedHourUpdate()) {
                                                Intent intent = new Intent(getContext(), MyNotificationReceiver.class);
                                                intent.putExtra("icon", String.valueOf(R.drawable.red_cloud_rain));
                                                intent.putExtra("message", liveWeatherTimeResponse.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), endPointLatLong));
                                                intent.putExtra("lat", darkSkyTable.getNextlat());
                                                intent.putExtra("longi", darkSkyTable.getNextlong());
                                                intent.putExtra("id", darkSkyTable.getTime());
                                                // The request code is the row's time in seconds cast
                                                // to int, so each arrival time gets its own one-shot
                                                // broadcast; two requests for the same second would
                                                // share one.
                                                pendingIntent = PendingIntent.getBroadcast(getContext(), (int) darkSkyTable.getTime(), intent, PendingIntent.FLAG_ONE_SHOT);
                                                alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                                                // Fires 30 minutes, or 1,800,000 ms, before arrival:
                                                // an arrival at T ms rings at T minus 1,800,000. A
                                                // trigger time already in the past makes
                                                // AlarmManager deliver the alarm at once.
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, mSec - (30 * 60 * 1000), pendingIntent);
                                            }
                                            // The stored notification uses the matched hour's
                                            // summary and its time in milliseconds. Its latitude
                                            // comes from the stored row and its longitude from the
                                            // response.
                                            viewModel.InsertNewNotification(new NotificationTable(CommanUtil.getaddress(getContext(), endPointLatLong), liveWeatherTimeResponse.getHourly().getData().get(i).getSummary(), 1, R.drawable.thunderrain, liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L, darkSkyTable.getNextlat(), liveWeatherTimeResponse.getLongitude()));
                                            // Returning here ends the whole response handling
                                            // after the first matching hour.
                                            return;
                                        case "snow":
                                            if (sharedPre.isCheckedHourUpdate()) {
                                                Intent intent = new Intent(getContext(), MyNotificationReceiver.class);
                                                intent.putExtra("icon", String.valueOf(R.drawable.red_snow));
                                                intent.putExtra("message", liveWeatherTimeResponse.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), endPointLatLong));
                                                intent.putExtra("lat", darkSkyTable.getNextlat());
                                                intent.putExtra("longi", darkSkyTable.getNextlong());
                                                intent.putExtra("id", darkSkyTable.getTime());
                                                // Unlike the other cases, snow uses request code 0
                                                // and cancels the matching PendingIntent first. Only
                                                // one snow alarm is pending at a time, and each new
                                                // one, with its own extras, replaces the last.
                                                pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                                                alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                                                alarmManager.cancel(pendingIntent);
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, mSec - (30 * 60 * 1000), pendingIntent);
                                            }
                                            viewModel.InsertNewNotification(new NotificationTable(CommanUtil.getaddress(getContext(), endPointLatLong), liveWeatherTimeResponse.getHourly().getData().get(i).getSummary(), 1, R.drawable.snow_fall, liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L, darkSkyTable.getNextlat(), liveWeatherTimeResponse.getLongitude()));

                                            return;
                                        case "sleet":
                                            if (sharedPre.isCheckedHourUpdate()) {
                                                Intent intent = new Intent(getContext(), MyNotificationReceiver.class);
                                                intent.putExtra("icon", String.valueOf(R.drawable.red_sleet));
                                                intent.putExtra("message", liveWeatherTimeResponse.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), endPointLatLong));
                                                intent.putExtra("lat", darkSkyTable.getNextlat());
                                                intent.putExtra("longi", darkSkyTable.getNextlong());
                                                intent.putExtra("id", darkSkyTable.getTime());
                                                pendingIntent = PendingIntent.getBroadcast(getContext(), (int) darkSkyTable.getTime(), intent, PendingIntent.FLAG_ONE_SHOT);
                                                alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, mSec - (30 * 60 * 1000), pendingIntent);
                                            }
                                            viewModel.InsertNewNotification(new NotificationTable(CommanUtil.getaddress(getContext(), endPointLatLong), liveWeatherTimeResponse.getHourly().getData().get(i).getSummary(), 1, R.drawable.big_sleet, liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L, darkSkyTable.getNextlat(), liveWeatherTimeResponse.getLongitude()));

                                            return;
                                        case "fog":
                                            if (sharedPre.isCheckedHourUpdate()) {
                                                Intent intent = new Intent(getContext(), MyNotificationReceiver.class);
                                                intent.putExtra("icon", String.valueOf(R.drawable.red_fog));
                                                intent.putExtra("message", liveWeatherTimeResponse.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), endPointLatLong));
                                                intent.putExtra("lat", darkSkyTable.getNextlat());
                                                intent.putExtra("longi", darkSkyTable.getNextlong());
                                                intent.putExtra("id", darkSkyTable.getTime());
                                                pendingIntent = PendingIntent.getBroadcast(getContext(), (int) darkSkyTable.getTime(), intent, PendingIntent.FLAG_ONE_SHOT);
                                                alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, mSec - (30 * 60 * 1000), pendingIntent);
                                            }
                                            viewModel.InsertNewNotification(new NotificationTable(CommanUtil.getaddress(getContext(), endPointLatLong), liveWeatherTimeResponse.getHourly().getData().get(i).getSummary(), 1, R.drawable.fog_day_99px, liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L, darkSkyTable.getNextlat(), liveWeatherTimeResponse.getLongitude()));

                                            return;
                                        case "cloudy":
                                            if (sharedPre.isCheckedHourUpdate()) {
                                                Intent intent = new Intent(getContext(), MyNotificationReceiver.class);
                                                intent.putExtra("icon", String.valueOf(R.drawable.red_cloudy));
                                                intent.putExtra("message", liveWeatherTimeResponse.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), endPointLatLong));
                                                intent.putExtra("lat", darkSkyTable.getNextlat());
                                                intent.putExtra("longi", darkSkyTable.getNextlong());
                                                intent.putExtra("id", darkSkyTable.getTime());
                                                pendingIntent = PendingIntent.getBroadcast(getContext(), (int) darkSkyTable.getTime(), intent, PendingIntent.FLAG_ONE_SHOT);
                                                alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, mSec - (30 * 60 * 1000), pendingIntent);
                                            }
                                            viewModel.InsertNewNotification(new NotificationTable(CommanUtil.getaddress(getContext(), endPointLatLong), liveWeatherTimeResponse.getHourly().getData().get(i).getSummary(), 1, R.drawable.big_cloudy, liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L, darkSkyTable.getNextlat(), liveWeatherTimeResponse.getLongitude()));

                                            return;
                                        case "thunderstorm":
                                            if (sharedPre.isCheckedHourUpdate()) {
                                                Intent intent = new Intent(getContext(), MyNotificationReceiver.class);
                                                intent.putExtra("icon", String.valueOf(R.drawable.red_cloud_1));
                                                intent.putExtra("message", liveWeatherTimeResponse.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), endPointLatLong));
                                                intent.putExtra("lat", darkSkyTable.getNextlat());
                                                intent.putExtra("longi", darkSkyTable.getNextlong());
                                                intent.putExtra("id", darkSkyTable.getTime());
                                                pendingIntent = PendingIntent.getBroadcast(getContext(), (int) darkSkyTable.getTime(), intent, PendingIntent.FLAG_ONE_SHOT);
                                                alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, mSec - (30 * 60 * 1000), pendingIntent);
                                            }
                                            viewModel.InsertNewNotification(new NotificationTable(CommanUtil.getaddress(getContext(), endPointLatLong), liveWeatherTimeResponse.getHourly().getData().get(i).getSummary(), 1, R.drawable.thunder, liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L, darkSkyTable.getNextlat(), liveWeatherTimeResponse.getLongitude()));

                                            return;

                                        // Follows the same pattern as rain, with tornado icons and
                                        // a request code taken from the arrival time.
                                        case "tornado":
                                            if (sharedPre.isCheckedHourUpdate()) {
                                                Intent intent = new Intent(getContext(), MyNotificationReceiver.class);
                                                intent.putExtra("icon", String.valueOf(R.drawable.red_tornado));
                                                intent.putExtra("message", liveWeatherTimeResponse.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), endPointLatLong));
                                                intent.putExtra("lat", darkSkyTable.getNextlat());
                                                intent.putExtra("longi", darkSkyTable.getNextlong());
                                                intent.putExtra("id", darkSkyTable.getTime());
                                                pendingIntent = PendingIntent.getBroadcast(getContext(), (int) darkSkyTable.getTime(), intent, PendingIntent.FLAG_ONE_SHOT);
                                                alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, mSec - (30 * 60 * 1000), pendingIntent);
                                            }
                                            viewModel.InsertNewNotification(new NotificationTable(CommanUtil.getaddress(getContext(), endPointLatLong), liveWeatherTimeResponse.getHourly().getData().get(i).getSummary(), 1, R.drawable.big_tornado, liveWeatherTimeResponse.getHourly().getData().get(i).getTime() * 1000L, darkSkyTable.getNextlat(), liveWeatherTimeResponse.getLongitude()));

                                            return;
                                        // Any other icon, for example clear-day, ends the handling
                                        // with no alarm and no notification row.
                                        default:
                                            return;
                                    }
                                }

                            }

                        }


                    }

                    // A failed request stores error code 403. getRoute then stops requesting, and
                    // onTaskDone shows the service dialog instead of the stored forecasts.
                    @Override
                    public void onError() {
                        if (fetchingdialog != null) {
                            fetchingdialog.dismiss();
                        }
                        sharedPre.setErrorCode(403);
                        // Because call changes to 2 here, several failed requests in one trip
                        // still show this dialog only once.
                        if (null != getContext() && call == 1) {
                            call = 2;
                            Dialog dialog = new Dialog(getContext());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.fetching_data_layout);
                            dialog.setCancelable(false);
                            TextView text = dialog.findViewById(R.id.fetchingData);
                            ProgressBar progressBar = dialog.findViewById(R.id.pb_loading);
                            progressBar.setVisibility(View.INVISIBLE);
                            TextView okButton = dialog.findViewById(R.id.ok);
                            okButton.setVisibility(View.VISIBLE);
                            okButton.setOnClickListener(view -> {
                                // The button ends the trip: it clears the trip flags, the search
                                // list and the login preferences, puts the error code back to 0,
                                // empties the four stores and returns to MainActivity.
                                sharedPre.setTripStarted(false);
                                sharedPre.setIsDatabaseSelected(false);
                                sharedPre.setSearchLocationList(null);
                                sharedPre.Logout();
                                sharedPre.LogoutPrefrences();
                                sharedPre.setErrorCode(0);
                                viewModel.DeleteAllLocationSelected(new DatabaseResponse() {
                                    @Override
                                    public void isResponse(boolean response) {

                                    }
                                });
                                viewModel.deleteWayPoints(new DatabaseResponse() {
                                    @Override
                                    public void isResponse(boolean response) {

                                    }
                                });
                                viewModel.DeleteDarkSkyApiData(new DatabaseResponse() {
                                    @Override
                                    public void isResponse(boolean response) {

                                    }
                                });
                                viewModel.DeleteAllNotification(new DatabaseResponse() {
                                    @Override
                                    public void isResponse(boolean response) {

                                    }
                                });
                                activity.startActivity(new Intent(activity, MainActivity.class));
                                activity.finish();


                            });
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            text.setText("Weather Service not Found");
                            dialog.show();
                        }

                    }
                });
        } catch (Exception e) {

        }

    }

    /**
     * Registers one observer on the stored forecast rows, on the UI thread. Each insert delivers
     * the whole table again, so rows are identified by id, and only new ones are parsed and drawn.
     * A row gets a marker only when its stored time equals the response's current time. For rain,
     * snow, sleet, fog, cloudy, thunderstorm, tornado and wind, an alert can be raised when the
     * current time is within the 30 minutes before arrival.
     */
    private void GetDataOfWeatherFromDatabase() {
        try {
            // Observers must be registered on the main thread, and this method is reached from the
            // route callback.
            activity.runOnUiThread(() -> {
                LiveData<List<DarkSkyTable>> darkSkyDataLive = viewModel.getDarkSkyDataLive();
                if (darkSkyDataLive != null && getContext() != null) {

                    // The activity is the owner here too, so onStop has to remove this observer by
                    // owner.
                    darkSkyDataLive.observe((MyTripActivity) getContext(), new Observer<List<DarkSkyTable>>() {
                        @Override
                        public void onChanged(List<DarkSkyTable> darkSkyTables) {
                            // An empty or null table leaves the loading dialogs open.
                            if (darkSkyTables != null && darkSkyTables.size() > 0) {
                                for (int i = 0; i < darkSkyTables.size(); i++) {

                                    // The dialogs are dismissed for every row, including rows
                                    // already drawn, so a repeat emission still closes them.
                                    if (fetchingdialog != null) {
                                        fetchingdialog.dismiss();

                                    }
                                    if(customDialog != null){
                                        customDialog.dismiss();
                                    }
                                    // A row already drawn keeps its marker, and its alerts are
                                    // not raised again.
                                    if (!drawnRows.add(darkSkyTables.get(i).getId())) {
                                        continue;
                                    }
                                    // Seconds since the epoch, as passed to LiveTimeForecastApi.
                                    long selectedTime = darkSkyTables.get(i).getTime();
                                    Gson gson = new Gson();
                                    // Each stored row holds the full response serialized with
                                    // Gson, and it is read back into the same response type.
                                    LiveWeatherTimeResponse darkSkyData = gson.fromJson(darkSkyTables.get(i).getDarkSkyData(), LiveWeatherTimeResponse.class);
                                    // Appended before the time check below, so rows that get no
                                    // marker still end up in the list.
                                    darkSkyDataList2.add(darkSkyData);
                                    LatLng latLng = new LatLng(darkSkyTables.get(i).getNextlat(), darkSkyTables.get(i).getNextlong());

                                    // A row whose stored time differs from the response's current
                                    // time is recorded as drawn but gets no marker and no alert.
                                    if (selectedTime == darkSkyData.getCurrently().getTime()) {

                                        Bitmap sourceBitmap;
                                        int height = 120;
                                        // Weather markers are 130 by 120 pixels, slightly wider
                                        // than the 120 by 120 "You" marker.
                                        int width = 130;
                                        long currentTime = System.currentTimeMillis();
                                        InfoWindowData info = new InfoWindowData();
                                        // The info window data takes milliseconds, while the
                                        // marker snippet below is built from the same time in
                                        // seconds.
                                        info.setTimestamp(selectedTime * 1000);
                                        info.setIconSummary(darkSkyData.getCurrently().getIcon());
                                        info.setLatLng(latLng);


                                        // The icon chooses both the marker bitmap and the icon
                                        // shown in the info window. Rain, snow, sleet, fog,
                                        // cloudy, thunderstorm and tornado use red bitmaps when
                                        // the warning-along-route setting is on, and plain ones
                                        // otherwise.
                                        switch (darkSkyData.getCurrently().getIcon()) {
                                            case "clear-day":

                                                sourceBitmap = BitmapFactory.decodeResource(
                                                        getContext().getResources(), R.drawable.day);
                                                info.setIcon(R.drawable.sun);

                                                break;

                                            case "clear-night":
                                                sourceBitmap = BitmapFactory.decodeResource(
                                                        getContext().getResources(), R.drawable.night);
                                                info.setIcon(R.drawable.moon);
                                                break;
                                            case "rain":


                                                if (sharedPre.isCheckedWarningAlongRoute()) {

                                                    info.setIcon(R.drawable.thunderrain);
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.red_cloud_rain);

                                                    // For a selectedTime of 1,000,000 s, timeKnown is
                                                    // 1,000,000,000 minus 1,800,000, that is 998,200,000
                                                    // ms. The alert fires only while the current time
                                                    // lies between 998,200,000 and 1,000,000,000 ms.
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        // Only with hourly updates off: with them on,
                                                        // LiveTimeForecastApi has already scheduled an alarm
                                                        // for this point.
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            // Notification ids depend on the condition: rain 1,
                                                            // snow 2, sleet 3, fog 4, and cloudy, thunderstorm
                                                            // and tornado 6. A later notification with the same
                                                            // tag and id replaces the earlier one in the shade.
                                                            setNotification(R.drawable.red_cloud_rain, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 1, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());

                                                            setAlert(R.drawable.red_cloud_rain, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }

                                                } else {
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.cloud_rain, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 1, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.cloud_rain, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.cloud_rain);
                                                    info.setIcon(R.drawable.thunderrain);
                                                }


                                                break;
                                            case "snow":
                                                if (sharedPre.isCheckedWarningAlongRoute()) {
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.red_snow);
                                                    info.setIcon(R.drawable.snow_fall);

                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.red_snow, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 2, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());

                                                            setAlert(R.drawable.red_snow, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }
                                                } else {
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.snowflake_xxxhdpi, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 2, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.snowflake_xxxhdpi, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.snowflake_xxxhdpi);
                                                    info.setIcon(R.drawable.snow_fall);
                                                }

                                                break;
                                            case "sleet":
                                                if (sharedPre.isCheckedWarningAlongRoute()) {
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getResources(), R.drawable.red_sleet);
                                                    info.setIcon(R.drawable.big_sleet);

                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.red_sleet, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 3, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.red_sleet, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));

                                                        }
                                                    }
                                                } else {
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.big_sleet, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 3, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.big_sleet, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));

                                                        }
                                                    }
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.sleet);
                                                    info.setIcon(R.drawable.big_sleet);

                                                }

                                                break;
                                            case "wind": {
                                                sourceBitmap = BitmapFactory.decodeResource(
                                                        getContext().getResources(), R.drawable.cloud_wind);
                                                info.setIcon(R.drawable.wind);

                                                // Wind checks neither the warning setting nor the
                                                // hourly update setting, and it raises only an
                                                // in-app alert, with no system notification.
                                                long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {

                                                    setAlert(R.drawable.red_cloud_wind, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                }
                                                break;
                                            }
                                            case "fog":
                                                if (sharedPre.isCheckedWarningAlongRoute()) {
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.red_fog);
                                                    info.setIcon(R.drawable.fog_day_99px);

                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.red_fog, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 4, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.red_fog, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }
                                                } else {
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.fog, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 4, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.fog, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.fog);
                                                    info.setIcon(R.drawable.fog_day_99px);
                                                }

                                                break;
                                            case "cloudy":
                                                if (sharedPre.isCheckedWarningAlongRoute()) {

                                                    info.setIcon(R.drawable.big_cloudy);

                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.red_cloudy, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 6, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.red_cloudy, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.red_cloudy);
                                                } else {
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setNotification(R.drawable.cloudy, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 6, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                            setAlert(R.drawable.cloudy, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                        }
                                                    }
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.cloudy);
                                                    info.setIcon(R.drawable.big_cloudy);

                                                }

                                                break;
                                            case "partly-cloudy-day":
                                                sourceBitmap = BitmapFactory.decodeResource(
                                                        getContext().getResources(), R.drawable.cloud_sun);
                                                info.setIcon(R.drawable.cloudsoon);

                                                break;
                                            case "partly-cloudy-night":
                                                sourceBitmap = BitmapFactory.decodeResource(
                                                        getContext().getResources(), R.drawable.cloud_moon);
                                                info.setIcon(R.drawable.cloudmoon);

                                                break;
                                            case "thunderstorm":
                                                if (sharedPre.isCheckedWarningAlongRoute()) {
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getResources(), R.drawable.red_cloud_1);
                                                    info.setIcon(R.drawable.thunder);

                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setAlert(R.drawable.red_cloud_1, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                            setNotification(R.drawable.red_cloud_1, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 6, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                        }
                                                    }
                                                } else {
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setAlert(R.drawable.cloud_1, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                            setNotification(R.drawable.cloud_1, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 6, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                        }
                                                    }

                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.cloud_1);
                                                    info.setIcon(R.drawable.thunder);

                                                }


                                                break;
                                            case "tornado":
                                                if (sharedPre.isCheckedWarningAlongRoute()) {
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getResources(), R.drawable.red_tornado);
                                                    info.setIcon(R.drawable.big_tornado);

                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setAlert(R.drawable.red_tornado, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                            setNotification(R.drawable.red_tornado, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 6, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                        }
                                                    }
                                                } else {
                                                    long timeKnown = selectedTime * 1000 - (30 * 60 * 1000);
                                                    if (currentTime >= timeKnown && currentTime <= selectedTime * 1000) {
                                                        if (!sharedPre.isCheckedHourUpdate()) {
                                                            setAlert(R.drawable.tornado, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), darkSkyTables.get(i));
                                                            setNotification(R.drawable.tornado, darkSkyData.getCurrently().getSummary() + " at " + CommanUtil.getaddress(getContext(), latLng), 6, darkSkyTables.get(i).getNextlat().toString(), darkSkyTables.get(i).getNextlong().toString());
                                                        }
                                                    }
                                                    sourceBitmap = BitmapFactory.decodeResource(
                                                            getContext().getResources(), R.drawable.tornado);
                                                    info.setIcon(R.drawable.big_tornado);

                                                }


                                                break;
                                            // Any other icon gets the partly-cloudy bitmap but no
                                            // info-window icon.
                                            default:
                                                sourceBitmap = BitmapFactory.decodeResource(
                                                        getContext().getResources(), R.drawable.cloud_sun);
                                        }
                                        BitmapDescriptor weatherIcon = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(
                                                sourceBitmap, width, height, false));

                                        MarkerOptions markerOptions = new MarkerOptions();
                                        // The response's temperature is treated as Fahrenheit.
                                        // With the Fahrenheit setting off, it is converted with
                                        // ChangeInToCelsius before rounding, for both the info
                                        // data and the marker title.
                                        if (sharedPre.isCheckedf()) {
                                            info.setTemp(CommanUtil.getRoundOfValue(darkSkyData.getCurrently().getTemperature()));
                                            info.setTempInfo("F");
                                            markerOptions.position(latLng).title(CommanUtil.getaddress(getContext(), latLng) + "( " + CommanUtil.getRoundOfValue(darkSkyData.getCurrently().getTemperature()) + "\u00B0F )")
                                                    .snippet(DateTimeUtils.GetCurrentDateAndTimeCorrect(String.valueOf(selectedTime)));
                                        } else {
                                            info.setTemp(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getCurrently().getTemperature())));
                                            info.setTempInfo("C");

                                            markerOptions.position(latLng).title(CommanUtil.getaddress(getContext(), latLng) + "( " + CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getCurrently().getTemperature())) + "\u00B0C )")
                                                    .snippet(DateTimeUtils.GetCurrentDateAndTimeCorrect(String.valueOf(selectedTime)));
                                        }

                                        // The map holds a single info window adapter, so it is set
                                        // again for each marker; the marker's InfoWindowData is
                                        // attached as its tag below.
                                        InfoWindowAdapter infoWindowAdapter = new InfoWindowAdapter(getContext());
                                        googleMap.setInfoWindowAdapter(infoWindowAdapter);

                                        markerOptions.icon(weatherIcon);


                                        Marker marker = googleMap.addMarker(markerOptions);
                                        // This listener, like the info-window listener, is
                                        // map-wide and replaced for each marker. Returning false
                                        // keeps the map's default behaviour, which centres the
                                        // marker and opens its info window after the bounce.
                                        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                            @Override
                                            public boolean onMarkerClick(Marker marker) {
                                                CommanUtil.setMarkerBounce(marker);
                                                return false;
                                            }
                                        });
                                        // The tag carries the InfoWindowData built above for this
                                        // marker.
                                        marker.setTag(info);
                                        // A tap on any info window stores that marker's position
                                        // as the selected point, replaces the loading dialog with
                                        // a new one and opens the detail screen after 2000 ms.
                                        googleMap.setOnInfoWindowClickListener(clickedMarker -> {
                                            customDialog = new SpotsDialog(activity, "Loading...");
                                            customDialog.setCancelable(false);
                                            customDialog.show();
                                            sharedPre.setSelectedLatitude(String.valueOf(clickedMarker.getPosition().latitude));
                                            sharedPre.setSelectedLongitude(String.valueOf(clickedMarker.getPosition().longitude));
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Handler() binds to the looper of the current
                                                    // thread, which is the main thread inside
                                                    // runOnUiThread, so the delayed start runs there.
                                                    new Handler().postDelayed(() -> {
                                                        if (customDialog != null) {
                                                            customDialog.dismiss();
                                                        }
                                                        getActivity().startActivity(new Intent(getContext(), WeatherDetailActivity.class));

                                                    }, 2000);
                                                }
                                            });
                                        });

                                    }


                                }


                            }


                        }
                    });
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Receives the drawn route from FetchURL. values[0] must be PolylineOptions, and the cast
     * fails otherwise. The previous polyline is removed first, so only one route line is shown.
     */
    @Override
    public void onTaskDone(Object... values) {
        if (currentPolyline != null)
            currentPolyline.remove();
        currentPolyline = googleMap.addPolyline((PolylineOptions) values[0]);
        // A stored 403 means a forecast request has failed: the service dialog is shown instead of
        // the stored forecasts.
        if (sharedPre.GetErrorCode() == 403) {
            // Cleared so that a later route result with no error observes the stored forecasts
            // again.
            isCalledDatabase = false;
            if (null != getContext() && call == 1) {
                Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.fetching_data_layout);
                dialog.setCancelable(false);
                TextView text = dialog.findViewById(R.id.fetchingData);
                ProgressBar progressBar = dialog.findViewById(R.id.pb_loading);
                progressBar.setVisibility(View.INVISIBLE);
                TextView okButton = dialog.findViewById(R.id.ok);
                okButton.setVisibility(View.VISIBLE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharedPre.setTripStarted(false);
                        sharedPre.setIsDatabaseSelected(false);
                        sharedPre.setSearchLocationList(null);
                        sharedPre.Logout();
                        sharedPre.LogoutPrefrences();
                        viewModel.DeleteAllLocationSelected(new DatabaseResponse() {
                            @Override
                            public void isResponse(boolean response) {

                            }
                        });
                        viewModel.deleteWayPoints(new DatabaseResponse() {
                            @Override
                            public void isResponse(boolean response) {

                            }
                        });
                        viewModel.DeleteDarkSkyApiData(new DatabaseResponse() {
                            @Override
                            public void isResponse(boolean response) {

                            }
                        });
                        viewModel.DeleteAllNotification(new DatabaseResponse() {
                            @Override
                            public void isResponse(boolean response) {

                            }
                        });
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        dialog.dismiss();
                        activity.finish();

                    }
                });
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                text.setText("Weather Service not Found");
                dialog.show();
                if (fetchingdialog != null) {
                    fetchingdialog.dismiss();
                }
                // Set after showing, so this dialog and the one in the request's onError together
                // appear at most once.
                call = 2;
            }
        } else {
            // The observer is registered once for each route result; repeat results without an
            // intervening onStop or 403 skip it.
            if (!isCalledDatabase) {
                GetDataOfWeatherFromDatabase();
                isCalledDatabase = true;
            }
            // A route drawn without a 403 puts the stored error code back to 0.
            sharedPre.setErrorCode(0);
        }

    }


    /**
     * Acts on reconnection only if an offline dialog has been shown before, since internetDialog
     * stays null until then. When the current time has reached the stored last-fetch value, the
     * trip is looked up through GetRouteNow and once more directly. Otherwise the database flag is
     * cleared first, so the next getRoute requests forecasts again.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            if (internetDialog != null) {
                if (System.currentTimeMillis() >= sharedPre.getLastDataFetch()) {
                    GetRouteNow();
                    getLiveLocationData();
                } else {
                    sharedPre.setIsDatabaseSelected(false);
                    getLiveLocationData();
                }
            }
        } else {
            // Keeping the dialog is what enables the reconnect handling above.
            internetDialog = CommanUtil.InternetConnectionAlert(getContext());
        }

    }

    /**
     * Follows the same pattern as onNetworkConnectionChanged, but for the GPS state and the GPS
     * dialog.
     */
    @Override
    public void gpsConnected(boolean gpsConnected) {
        if (gpsConnected) {
            if (gpsDialog != null) {
                if (System.currentTimeMillis() >= sharedPre.getLastDataFetch()) {
                    GetRouteNow();
                    getLiveLocationData();
                } else {
                    sharedPre.setIsDatabaseSelected(false);
                    getLiveLocationData();
                }
            }

        } else {
            gpsDialog = CommanUtil.showAlertGps(getContext());
        }

    }


    /**
     * Counts successful responses in positionLAtlong. With three entries in latLongList, the
     * dialog is dismissed when the counter is 2, that is on the third success, and the counter
     * then becomes 3. A failure shows a toast and leaves the counter unchanged.
     */
    @Override
    public void isDone(boolean response) {
        if (response) {
            if (latLongList.size() - 1 >= positionLAtlong && latLongList.size() - 1 == positionLAtlong) {

                if (fetchingdialog != null) {
                    fetchingdialog.dismiss();
                }

            }
            positionLAtlong++;
        } else {
            Toast.makeText(activity, "Error in Fetching Weather", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts a system notification that opens WeatherDetailActivity with the point's latitude and
     * longitude as text. The id is both the request code and the notification id, so a new warning
     * of the same kind replaces the previous one and its extras.
     */
    public void setNotification(int resId, String message, int id, String lati, String longi) {
        final String CHANNEL_ID = getContext().getString(R.string.app_name);
        Intent intent = new Intent(activity, WeatherDetailActivity.class);
        intent.putExtra("lat", lati);
        intent.putExtra("longi", longi);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same id,
        // so a tap opens the most recent point.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


        // Channels exist only from Android O. The channel id is the app name, and creating it
        // again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getContext().getString(R.string.app_name);
            String description = getContext().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getContext(), CHANNEL_ID);
        // From Lollipop, the small icon is the navigation logo tinted with the transparent colour
        // resource; older versions use the main logo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.logo_weather_nav);
            mBuilder.setColor(getResources().getColor(R.color.transperent));

        } else {
            mBuilder.setSmallIcon(R.drawable.logo_main);
        }

        // Build and issue the notification
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), resId);


        mBuilder
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL).setContentTitle("Warning Along the Route").setContentText(message)
                // notification icon
                .setLargeIcon(largeIcon)
                .setColorized(true)
                .setAutoCancel(true)

                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message));

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getContext());

        // The app name serves as the tag, so tag and id together decide which notification is
        // replaced.
        notificationManager.notify(getResources().getString(R.string.app_name), id, mBuilder.build());
    }

    /**
     * Shows an in-app banner for 10 seconds with vibration. A tap stores the row's coordinates as
     * the selected point and opens WeatherDetailActivity after 2000 ms.
     */
    final void setAlert(int resId, String message, DarkSkyTable table) {
        Alerter.create(getActivity())
                .setText(message)
                .setTitle("Warning Along the Route")
                .setIcon(resId)
                .setIconColorFilter(0) // Optional - Removes white tint
                .setBackgroundColorRes(R.color.azure)
                .enableSwipeToDismiss()
                .setDuration(10000)
                .enableVibration(true)
                .setOnClickListener(view -> {
                    // WeatherDetailActivity receives no extras from here; the point is passed only
                    // through these preference values.
                    sharedPre.setSelectedLatitude(String.valueOf(table.getNextlat()));
                    sharedPre.setSelectedLongitude(String.valueOf(table.getNextlong()));

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.startActivity(new Intent(activity, WeatherDetailActivity.class));

                                }
                            }, 2000);
                        }
                    });
                })
                .show();
    }

    /**
     * For a message whose what is 1, reads the "address" string from its data bundle; any other
     * what leaves the result null.
     */
    public class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String result;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    result = bundle.getString("address");
                    break;
                default:
                    result = null;
            }
        }
    }


}
