/*
 * Shows stored weather for one location at a time: a main panel with the present conditions of one
 * stored row, five hourly slots from two hours before to two hours after that row's time, and a
 * line chart of their temperatures. Rows arrive through the view model's observed list. shoWData
 * draws the row whose coordinates equal the selected location. The previous and next buttons move
 * a shared index through the list and draw that row with shoWDataByPosition. For each slot the
 * row's first response is tried, then its second, and otherwise a response for that hour is
 * requested; the reply is saved back as the row's second blob and added to the chart. When rows
 * exist but none matches the location, a full-screen dialog offers to download one, and the
 * connectivity and GPS callbacks show or dismiss alerts and start or stop the tracking service.
 */
package com.norribex.wearthernv.ui.activity.weatherdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.brodcastReceivers.ConnectionReceiver;
import com.norribex.wearthernv.brodcastReceivers.GpsLocationReceiver;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.databinding.ActivityWeatherDetailBinding;
import com.norribex.wearthernv.pojo.darkskypojo.DarkSkyData;
import com.norribex.wearthernv.pojo.darkskytimepojo.Datum;
import com.norribex.wearthernv.pojo.darkskytimepojo.LiveWeatherTimeResponse;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.fragment.responseinterface.ApiResponse;
import com.norribex.wearthernv.ui.fragment.responseinterface.DarkSkyApiListener;
import com.norribex.wearthernv.ui.fragment.responseinterface.DarkSkyApiListenerWithoutTime;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.CommanUtil;
import com.norribex.wearthernv.utils.DateTimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

/**
 * Implements ApiResponse so it can hand itself to the view model's untimed fetch. It also
 * implements the connection and GPS listener interfaces so their receivers can report state
 * changes. Both render paths write the same views: shoWData matches the selected location and
 * shoWDataByPosition takes a list index.
 */
public class WeatherDetailActivity extends AppCompatActivity implements ApiResponse, ConnectionReceiver.ConnectionReceiverListener, GpsLocationReceiver.GpsInterface {

    /**
     * Generated binding for activity_weather_detail. Every view write in this class goes through
     * it, including the included slot layouts firstdata, seconddata, thirddata, fourthdata and
     * fifthdata.
     */
    private ActivityWeatherDetailBinding binding;
    /**
     * Holds this activity. It is passed to getLiveDarkSkyDataWithoutTime, so this class's isDone
     * is the ApiResponse that call receives.
     */
    private ApiResponse apiResponse;
    /**
     * This activity, used as the Context for toasts, colors, utilities and dialogs. Inner listener
     * classes use it where a bare this would mean the inner object.
     */
    private Activity activity;
    private SharedPre sharedPre;
    /**
     * Source of the observed row list, and the object that performs the timed and untimed fetches,
     * the row insert and the second-blob updates.
     */
    private FragmentViewModel mViewModel;
    /**
     * Last no-connection dialog, kept so that a later connected event can dismiss it. Each
     * disconnect replaces the reference with a new dialog.
     */
    private Dialog internetDialog;
    private ConnectionReceiver.ConnectionReceiverListener connectionReceiverListner;
    private GpsLocationReceiver.GpsInterface gpsInterfaceLisner;
    /**
     * Last GPS alert, kept so that gpsConnected(true) can dismiss it. Each GPS-off event replaces
     * it.
     */
    private Dialog gpsDialog;
    /**
     * Time of the row being shown, in epoch seconds; it is multiplied by 1000 before formatting.
     * The four slot times are offsets from it. Fetch callbacks read it when they run to decide
     * which rows receive the fetched blob.
     */
    private long currentTime;
    /**
     * Selected location, built once in onCreate from the stored preference text. shoWData draws
     * only a row whose next coordinates equal it exactly, and the download dialog fetches for it.
     */
    private LatLng latLng;
    /**
     * Starts as an empty list, so the shoWData calls in onCreate find nothing to draw. The
     * observer swaps in each non-empty list it receives.
     */
    private List<DarkSkyTable> darkSkyTables = new ArrayList<>();
    /**
     * Label and temperature entries built next to each chart point. Each render replaces the list.
     * A fetch callback that finishes late appends to whichever list the field holds at that
     * moment.
     */
    ArrayList<DataEntry> entries;
    /**
     * Chart points with epoch-second x and temperature y, drawn by ExecuteHelloChart. When every
     * slot is found without a fetch, the points are added in the order minus two hours, minus one
     * hour, now, plus one hour, plus two hours.
     */
    List<PointValue> values;

    /**
     * Subscriptions to the throttled click streams of the previous and next buttons.
     */
    private Disposable next, previous;
    /**
     * Download-offer dialog, built when rows exist but none is at the selected location. It is
     * referenced again from its own button listeners.
     */
    private Dialog fetchingdialog;
    /**
     * Second stored response of the shown row. It is parsed from the row's second blob, which
     * gives null when that blob is null, and each fetch response replaces it. A slot step falls
     * back to it when the first response has no hour covering the slot.
     */
    private LiveWeatherTimeResponse darkSkyData2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout, sets it as the content view and
        // returns the binding in one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weather_detail);
        activity = this;
        // Obtained before the intent extras are handled, so the extras can be written through it
        // and read back just below.
        sharedPre = SharedPre.getInstance(activity);
        apiResponse = this;
        // Scoped to this activity, so the same view model instance is kept across configuration
        // changes for as long as the activity's lifecycle lasts.
        mViewModel = ViewModelProviders.of(this).get(FragmentViewModel.class);
        binding.toolbar.title.setText(R.string.NorriBexDetail);
        binding.toolbar.logoToolbar.setVisibility(View.GONE);
        // On this screen the toolbar's drawer-menu button acts as a back button, and the logo is
        // hidden.
        binding.toolbar.drawermenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Sets the unit icon from the stored Fahrenheit flag at start. The click listener that
        // toggles the flag is attached only inside a render, so taps before the first render do
        // nothing.
        if (sharedPre.isCheckedf()) {
            binding.chekedtemp.setImageResource(R.drawable.checked);
        } else {
            binding.chekedtemp.setImageResource(R.drawable.checked_r);
        }

        // Starts the Mobile Ads SDK with an empty completion callback. The banner request below
        // does not wait for that callback.
        MobileAds.initialize(this, initializationStatus -> {
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        // When both lat and longi extras are present, they overwrite the stored selection as text
        // through toString. Without them, the selection stored earlier is reused.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("lat") != null && getIntent().getExtras().get("longi") != null) {
                sharedPre.setSelectedLatitude(getIntent().getExtras().get("lat").toString());
                sharedPre.setSelectedLongitude(getIntent().getExtras().get("longi").toString());
            }
        }
        // Parses the stored selection. Missing text makes parseDouble throw a NullPointerException
        // and non-numeric text a NumberFormatException, so the preferences must already hold
        // numbers here. Double.toString output parses back to the same double, so a Double extra
        // keeps its exact value for the equality match in shoWData.
        latLng = new LatLng(Double.parseDouble(sharedPre.getSelectedLatitude()), Double.parseDouble(sharedPre.getSelectedLongitude()));
        // The pull spinner is cleared at once. A pull only redraws from rows already loaded, and
        // only when CheckInternetConnection reports a connection.
        binding.refreshWeather.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.refreshWeather.setRefreshing(false);
                if (CommanUtil.CheckInternetConnection(activity)) {
                    shoWData();
                }
            }
        });
        // On a fresh instance darkSkyTables is still the empty initial list, so both calls below
        // return without drawing. The first real render comes from the observer.
        if (CommanUtil.CheckInternetConnection(activity)) {
            shoWData();
        }
        shoWData();
        // LiveData delivers the current rows and then each change while the activity is at least
        // started. A null or empty list is ignored, so the earlier rows and the drawn view stay. A
        // non-empty list is always stored, even offline, but is redrawn only when connected.
        mViewModel.getDarkSkyDataLive().observe(WeatherDetailActivity.this, new Observer<List<DarkSkyTable>>() {
            @Override
            public void onChanged(List<DarkSkyTable> darkSkyTables) {
                if (darkSkyTables != null && darkSkyTables.size() > 0) {
                    WeatherDetailActivity.this.darkSkyTables = darkSkyTables;
                    if (CommanUtil.CheckInternetConnection(activity)) {
                        shoWData();
                    }
                }
            }
        });

        // throttleFirst lets only the first tap in each one-second window through. observeOn moves
        // the handler onto the main thread so it can touch views.
        previous = RxView.clicks(binding.previous)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The bounce animation plays on every accepted tap, even before any rows
                        // are loaded.
                        CommanUtil.setAnimationBounse(activity, binding.previous);
                        // An empty list means the observer has not delivered rows yet, so the tap
                        // only shows the toast and count is unchanged.
                        if (darkSkyTables != null && darkSkyTables.size() > 0) {
                            count = count - 1;
                            // Row 0 is left to the else branch, so this branch handles indexes 1
                            // and up. Example with 5 rows and count 2: count becomes 1, 1 > 0
                            // holds, row 1 is drawn and both buttons are enabled.
                            if (count > 0) {
                                if (CommanUtil.CheckInternetConnection(activity)) {
                                    shoWDataByPosition(count, darkSkyTables);
                                }

                                // The button states change even when offline, although the row is
                                // redrawn only when connected.
                                binding.previous.setEnabled(true);
                                binding.next.setEnabled(true);
                                binding.previous.setImageResource(R.drawable.drawble_previous);
                                binding.next.setImageResource(R.drawable.drawble_next);
                            } else {
                                // Catches 0 and below and clamps to 0. Example with 5 rows and
                                // count 1: count becomes 0, this branch draws row 0 and greys out
                                // previous. If count was already 0 with previous still enabled, it
                                // goes to -1 and is clamped back to 0.
                                count = 0;
                                if (CommanUtil.CheckInternetConnection(activity)) {
                                    shoWDataByPosition(count, darkSkyTables);
                                }

                                binding.previous.setEnabled(false);
                                binding.next.setEnabled(true);
                                binding.previous.setImageResource(R.drawable.back_gray);
                                binding.next.setImageResource(R.drawable.drawble_next);
                            }
                        } else {
                            Toast.makeText(activity, " Weather Fetching...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // Mirror of the previous handler: the same one-second throttle and main-thread delivery,
        // stepping forward instead.
        next = RxView.clicks(binding.next)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        CommanUtil.setAnimationBounse(activity, binding.next);
                        if (darkSkyTables != null && darkSkyTables.size() > 0) {
                            count = count + 1;
                            // The last index is left to the else branch. Example with 5 rows and
                            // count 3: count becomes 4, 4 < 4 is false, so the else branch clamps
                            // to 4, draws row 4 and greys out next.
                            if (count < darkSkyTables.size() - 1) {
                                if (CommanUtil.CheckInternetConnection(activity)) {
                                    shoWDataByPosition(count, darkSkyTables);
                                }

                                // Interior rows: both buttons are enabled with their normal
                                // pictures, undoing any greyed state left from either end.
                                binding.previous.setEnabled(true);
                                binding.next.setEnabled(true);
                                binding.previous.setImageResource(R.drawable.drawble_previous);
                                binding.next.setImageResource(R.drawable.drawble_next);
                            } else {
                                // Clamps any overshoot to the last index. A count already past the
                                // end, for example after the observer delivered a shorter list,
                                // also lands here.
                                count = darkSkyTables.size() - 1;
                                if (CommanUtil.CheckInternetConnection(activity)) {
                                    shoWDataByPosition(count, darkSkyTables);
                                }
                                binding.previous.setEnabled(true);
                                binding.next.setEnabled(false);
                                binding.previous.setImageResource(R.drawable.drawble_previous);
                                binding.next.setImageResource(R.drawable.next_gray);
                            }
                        } else {
                            Toast.makeText(activity, " Weather Fetching...", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        binding.toolbar.bellnotify.setVisibility(View.GONE);
    }

    // Shows the stored weather for the selected location, or offers to download it when none is stored.
    private void shoWData() {
        // Scans rows in list order. entries and values are rebuilt on every pass, so only the
        // lists made for the matching row survive. The break at the end of the match branch stops
        // the scan at the first match.
        if (darkSkyTables != null && darkSkyTables.size() > 0) {
            for (int i = 0; i < darkSkyTables.size(); i++) {
                entries = new ArrayList<>();
                values = new ArrayList<>();
                // Exact double equality between the selected location and the row's next
                // coordinates. The first row that matches is drawn.
                if (latLng.latitude == darkSkyTables.get(i).getNextlat() && latLng.longitude == darkSkyTables.get(i).getNextlong()) {
                    // Syncs the navigation index with the drawn row, so previous and next step
                    // from here.
                    count = i;
                    // Set before any fetch starts. The fetch callbacks compare stored row times
                    // against this field when they run.
                    currentTime = darkSkyTables.get(i).getTime();
                    // The first blob is parsed and then dereferenced throughout, so every row must
                    // hold a response with currently, hourly and daily data. For the second blob,
                    // Gson returns null when the text is null.
                    LiveWeatherTimeResponse darkSkyData1 = new Gson().fromJson(darkSkyTables.get(i).getDarkSkyData(), LiveWeatherTimeResponse.class);
                    darkSkyData2 = new Gson().fromJson(darkSkyTables.get(i).getDarkSkyData2(), LiveWeatherTimeResponse.class);
                    // This local shadows the latLng field within the match branch. The map button
                    // and the city label therefore use the row's own coordinates.
                    LatLng latLng = new LatLng(darkSkyTables.get(i).getNextlat(), darkSkyTables.get(i).getNextlong());
                    // The listener is replaced on each render. The navigation URI carries the
                    // address text for the row's coordinates, and setPackage limits the intent to
                    // the Google Maps app.
                    binding.openInMap.setOnClickListener(view -> {
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + CommanUtil.getaddress(activity, latLng));
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    });
                    binding.cityNameWeatherDetail.setText(CommanUtil.getaddress(activity, latLng));
                    // The row time is in seconds and is multiplied by 1000 before formatting. The
                    // same label heads both the main panel and the middle (now) slot.
                    binding.currentTimeWeatherDetail.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000))));
                    binding.thirdWeatherTime.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000))));
                    // The raw icon string also serves as the condition label.
                    binding.weathertype.setText(darkSkyData1.getCurrently().getIcon());
                    // With the Fahrenheit flag set, the stored temperature is rounded as it is.
                    // Otherwise it goes through ChangeInToCelsius first. Both the main panel and
                    // the middle slot follow this rule.
                    if (sharedPre.isCheckedf()) {
                        binding.weathertemp.setText(CommanUtil.getRoundOfValue(darkSkyData1.getCurrently().getTemperature()) + "°F");
                        binding.thirddata.smalldataweathertemp.setText(CommanUtil.getRoundOfValue(darkSkyData1.getCurrently().getTemperature()) + "°F");
                    } else {
                        binding.weathertemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData1.getCurrently().getTemperature())) + "°C");
                        binding.thirddata.smalldataweathertemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData1.getCurrently().getTemperature())) + "°C");
                    }

                    // The icon string picks the picture for the main panel and the middle slot.
                    // rain, snow, sleet, fog, cloudy and tornado also make the alert sign and text
                    // visible, and turn the label red only when the route-warning flag is set;
                    // otherwise the label keeps its previous color. The other icons set the label
                    // orange. Unknown strings fall back to the sun picture, and a null icon makes
                    // the string switch throw.
                    switch (darkSkyData1.getCurrently().getIcon()) {
                        case "clear-day":
                            binding.weatherimg.setImageResource(R.drawable.sun);
                            binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.sun);
                            break;
                        case "clear-night":
                            binding.weatherimg.setImageResource(R.drawable.moon);
                            binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.moon);
                            break;
                        case "rain":
                            binding.weatherimg.setImageResource(R.drawable.rain);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.rain);
                            binding.alerSign.setVisibility(View.VISIBLE);
                            binding.alert.setVisibility(View.VISIBLE);
                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            break;
                        case "snow":
                            binding.weatherimg.setImageResource(R.drawable.snow_fall);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.snow_fall);
                            binding.alerSign.setVisibility(View.VISIBLE);
                            binding.alert.setVisibility(View.VISIBLE);
                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            break;
                        case "sleet":
                            binding.weatherimg.setImageResource(R.drawable.big_sleet);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.big_sleet);
                            binding.alerSign.setVisibility(View.VISIBLE);
                            binding.alert.setVisibility(View.VISIBLE);
                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            break;
                        case "wind":
                            binding.weatherimg.setImageResource(R.drawable.wind);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.wind);
                            binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            break;
                        case "fog":
                            binding.weatherimg.setImageResource(R.drawable.fog_day_99px);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.fog_day_99px);
                            binding.alerSign.setVisibility(View.VISIBLE);
                            binding.alert.setVisibility(View.VISIBLE);
                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            break;
                        case "cloudy":
                            binding.weatherimg.setImageResource(R.drawable.big_cloudy);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.big_cloudy);
                            binding.alerSign.setVisibility(View.VISIBLE);
                            binding.alert.setVisibility(View.VISIBLE);
                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            break;
                        case "partly-cloudy-day":
                            binding.weatherimg.setImageResource(R.drawable.cloudsoon);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.cloudsoon);
                            binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            break;
                        case "partly-cloudy-night":
                            binding.weatherimg.setImageResource(R.drawable.cloudmoon);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.cloudmoon);
                            binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            break;
                        case "thunderstorm":
                            binding.weatherimg.setImageResource(R.drawable.thunderrain);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.thunderrain);
                            binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            break;
                        case "tornado":
                            binding.weatherimg.setImageResource(R.drawable.big_tornado);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.big_tornado);
                            binding.alerSign.setVisibility(View.VISIBLE);
                            binding.alert.setVisibility(View.VISIBLE);
                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            break;
                        default:
                            binding.weatherimg.setImageResource(R.drawable.sun);
                            binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.sun);
                            binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            break;
                    }

                    // Wind speed goes through mps_to_kmph, and for the mph preference also through
                    // kmphTOmph, then Math.round. The suffix follows the same preference.
                    if (sharedPre.isCheckedMph()) {
                        binding.windSpeed.setText(Math.round(CommanUtil.kmphTOmph(CommanUtil.mps_to_kmph(darkSkyData1.getCurrently().getWindSpeed()))) + "Mp/h");
                    } else {
                        binding.windSpeed.setText(Math.round(CommanUtil.mps_to_kmph(darkSkyData1.getCurrently().getWindSpeed())) + "km/h");
                    }
                    // Toggling the unit flips the stored flag, swaps the icon and redraws through
                    // shoWData. That redraw shows the row at the selected location and resets
                    // count to it.
                    binding.chekedtemp.setOnClickListener(v -> {
                        if (sharedPre.isCheckedf()) {
                            sharedPre.setIsCheckedf(false);
                            binding.chekedtemp.setImageResource(R.drawable.checked_r);
                            shoWData();
                        } else {
                            sharedPre.setIsCheckedf(true);
                            binding.chekedtemp.setImageResource(R.drawable.checked);
                            shoWData();
                        }
                    });

                    for (int hrs = 0; hrs < darkSkyData1.getHourly().getData().size(); hrs++) {

                        // The last hourly entry not later than the stored time (the hour it falls
                        // in) supplies humidity and the feels-like figure. If every entry is later,
                        // these labels keep their previous text.
                        if (currentTime >= darkSkyData1.getHourly().getData().get(hrs).getTime()) {
                            // Example: hourly times 36000, 39600 and 43200 with currentTime 40000.
                            // Entries 0 and 1 both pass the test and entry 1 (39600) writes last.
                            // Humidity is multiplied by 100 and rounded before the percent sign is
                            // added.
                            binding.humidityPercent.setText((Math.round(darkSkyData1.getHourly().getData().get(hrs).getHumidity() * 100) + "%"));
                            if (sharedPre.isCheckedf()) {
                                binding.feelsLikeTemp.setText(CommanUtil.getRoundOfValue(darkSkyData1.getHourly().getData().get(hrs).getTemperature()) + "°F");
                            } else {
                                binding.feelsLikeTemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData1.getHourly().getData().get(hrs).getTemperature())) + "°C");
                            }
                        }
                    }

                    // Slot times in epoch seconds, two and one hours either side of the row.
                    // Example: currentTime 36000 gives 28800, 32400, 39600 and 43200.
                    long firsttime = currentTime - 7200;
                    long second = currentTime - 3600;
                    long fourth = currentTime + 3600;
                    long fifth = currentTime + 7200;
                    // Minus-two-hours slot. The first response is used if any of its hourly
                    // entries starts at or after the slot time; otherwise the second response;
                    // otherwise a fetch. setData fills the slot's labels. The chart point takes
                    // the first hourly entry at or after the slot time, but is plotted and
                    // labelled at the slot time itself.
                    if (checkDateIsAvailable(firsttime, darkSkyData1)) {

                        setData(darkSkyData1, firsttime, binding.firstdata.smalldataweathertemp, binding.firstdata.smalldataweatherImg, binding.firstWeatherTime);
                        for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                            if (firsttime <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(firsttime * 1000)));
                                entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                                values.add(new PointValue(firsttime, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                                break;
                            }
                        }
                    } else if (darkSkyData2 != null && checkDateIsAvailable(firsttime, darkSkyData2)) {
                        setData(darkSkyData2, firsttime, binding.firstdata.smalldataweathertemp, binding.firstdata.smalldataweatherImg, binding.firstWeatherTime);
                        for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                            if (firsttime <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(firsttime * 1000)));
                                entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                values.add(new PointValue(firsttime, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                break;
                            }
                        }
                    } else {
                        // Requests a response for the slot time at the first response's
                        // coordinates. The callback reads currentTime, darkSkyTables, entries and
                        // values from the fields when it runs, so after navigation it updates the
                        // rows matching the time then shown. Only a chart point is added; this
                        // slot's labels are not filled by the callback.
                        mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), firsttime, new DarkSkyApiListener() {
                            @Override
                            public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                                for (int i = 0; i < darkSkyTables.size(); i++) {
                                    // Rows are matched by time, not id, so every row whose time
                                    // equals currentTime receives the same blob and adds its own
                                    // chart point.
                                    if (currentTime == darkSkyTables.get(i).getTime()) {
                                        Gson gson = new Gson();
                                        // The fetched response is serialized and stored as the
                                        // row's second blob. It also becomes darkSkyData2, so
                                        // later slot steps of this render can use it.
                                        mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                        darkSkyData2 = darkSkyData;
                                        for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                            if (firsttime <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(firsttime * 1000)));
                                                entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                values.add(new PointValue(firsttime, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // A failed fetch does nothing: the slot keeps its earlier text and no
                            // point is added.
                            @Override
                            public void onError() {
                            }
                        });
                    }
                    // Minus-one-hour slot, with the same three-way choice (32400 in the example).
                    if (checkDateIsAvailable(second, darkSkyData1)) {
                        setData(darkSkyData1, second, binding.seconddata.smalldataweathertemp, binding.seconddata.smalldataweatherImg, binding.secondWeatherTime);
                        for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                            if (second <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(second * 1000)));
                                entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                                values.add(new PointValue(second, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                                break;
                            }
                        }
                    } else if (darkSkyData2 != null && checkDateIsAvailable(second, darkSkyData2)) {
                        setData(darkSkyData2, second, binding.seconddata.smalldataweathertemp, binding.seconddata.smalldataweatherImg, binding.secondWeatherTime);
                        for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                            if (second <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(second * 1000)));
                                entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                values.add(new PointValue(second, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                break;
                            }
                        }
                    } else {
                        mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), second, new DarkSkyApiListener() {
                            @Override
                            public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                                // This callback skips a null response. Otherwise it stores the
                                // blob and adds the chart point exactly as the first slot's
                                // callback does.
                                if (darkSkyData != null) {
                                    for (int i = 0; i < darkSkyTables.size(); i++) {
                                        if (currentTime == darkSkyTables.get(i).getTime()) {
                                            Gson gson = new Gson();
                                            mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                            darkSkyData2 = darkSkyData;
                                            for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                                if (second <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                    String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(second * 1000)));
                                                    entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                    values.add(new PointValue(second, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onError() {

                            }
                        });
                    }

                    // Plus-one-hour slot. Both branches first add the centre point at currentTime
                    // from the first response's currently temperature. That puts the centre point
                    // after the two earlier slots and before this one in values.
                    if (checkDateIsAvailable(fourth, darkSkyData1)) {
                        setData(darkSkyData1, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                        String current = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000)));
                        entries.add(new CustomDataEntry(current, darkSkyData1.getCurrently().getTemperature()));
                        values.add(new PointValue(currentTime, Float.parseFloat(String.valueOf(darkSkyData1.getCurrently().getTemperature()))));
                        for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                            if (fourth <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                                entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                                break;
                            }
                        }
                    } else {
                        // The first response does not reach this slot. The centre point is still
                        // added, then the second response is tried by hourly coverage, then by an
                        // exact match of its currently time, and finally a fetch is made.
                        String current = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000)));
                        entries.add(new CustomDataEntry(current, darkSkyData1.getCurrently().getTemperature()));
                        values.add(new PointValue(currentTime, Float.parseFloat(String.valueOf(darkSkyData1.getCurrently().getTemperature()))));
                        if (darkSkyData2 != null) {
                            if (checkDateIsAvailable(fourth, darkSkyData2)) {
                                setData(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                    if (fourth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                        values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                        entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                        break;
                                    }
                                }
                            } else if (fourth == darkSkyData2.getCurrently().getTime()) {
                                setDataCurrrently(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                            } else {
                                // This callback also fills the slot's labels: through setData when
                                // the fetched hours cover the slot, otherwise from the fetched
                                // currently block. After the assignment darkSkyData and
                                // darkSkyData2 are the same object, so the loop bound and the body
                                // read the same list.
                                mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fourth, new DarkSkyApiListener() {
                                    @Override
                                    public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                                        if (darkSkyData != null) {
                                            for (int i = 0; i < darkSkyTables.size(); i++) {
                                                if (currentTime == darkSkyTables.get(i).getTime()) {
                                                    Gson gson = new Gson();
                                                    mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                                    darkSkyData2 = darkSkyData;
                                                    if (checkDateIsAvailable(fourth, darkSkyData2)) {
                                                        setData(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                                        for (int j = 0; j < darkSkyData.getHourly().getData().size(); j++) {
                                                            if (fourth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                                                values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                                entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                                        values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                                        entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                                        setDataCurrrently(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    @Override
                                    public void onError() {
                                    }
                                });
                            }
                        } else {
                            // No second response yet, so the slot is fetched at once. The callback
                            // handles the reply the same way as the one above.
                            mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fourth, new DarkSkyApiListener() {
                                @Override
                                public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                                    if (darkSkyData != null) {
                                        for (int i = 0; i < darkSkyTables.size(); i++) {
                                            if (currentTime == darkSkyTables.get(i).getTime()) {
                                                Gson gson = new Gson();
                                                mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                                darkSkyData2 = darkSkyData;
                                                if (checkDateIsAvailable(fourth, darkSkyData2)) {
                                                    setData(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                                    for (int j = 0; j < darkSkyData.getHourly().getData().size(); j++) {
                                                        if (fourth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                            String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                                            values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                            entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                                    values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                                    entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                                    setDataCurrrently(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                                }
                                            }
                                        }
                                    }
                                }
                                @Override
                                public void onError() {
                                }
                            });

                        }
                    }
                    // Plus-two-hours slot, the last step. The paths that finish without waiting
                    // draw the chart here, and each fetch callback draws it after adding its own
                    // point.
                    if (checkDateIsAvailable(fifth, darkSkyData1)) {
                        setData(darkSkyData1, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                        for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                            if (fifth <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                                entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                                break;
                            }
                        }
                        // Draws the chart from the points collected so far in this render.
                        ExecuteHelloChart();
                    } else if (darkSkyData2 != null) {
                        if (checkDateIsAvailable(fifth, darkSkyData2)) {
                            setData(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                            for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                if (fifth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                    String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                    values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                    entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                    break;
                                }
                            }
                        } else if (fifth == darkSkyData2.getCurrently().getTime()) {
                            String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                            values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                            entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                            setDataCurrrently(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                        } else {
                            // The chart is drawn right after this request is sent, and again in
                            // the callback once the fetched point has been added.
                            mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fifth, new DarkSkyApiListener() {
                                @Override
                                public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                                    if (darkSkyData != null) {
                                        for (int i = 0; i < darkSkyTables.size(); i++) {
                                            if (currentTime == darkSkyTables.get(i).getTime()) {
                                                Gson gson = new Gson();
                                                mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                                darkSkyData2 = darkSkyData;
                                                if (checkDateIsAvailable(fifth, darkSkyData2)) {
                                                    for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                                        setData(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                                        if (fifth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                            String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                                            values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                            entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                                    values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                                    entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                                    setDataCurrrently(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                                }
                                                // Drawn inside the matching-row branch, so it runs
                                                // once for each row whose time equals currentTime.
                                                ExecuteHelloChart();
                                            }
                                        }
                                    }
                                }
                                @Override
                                public void onError() {
                                }
                            });
                        }
                        // Runs without waiting for the fetch above, drawing the points collected
                        // so far.
                        ExecuteHelloChart();
                    } else {
                        // No second response, so the chart for this render is drawn only from this
                        // callback, after a non-null reply for a row matching currentTime.
                        mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fifth, new DarkSkyApiListener() {
                            @Override
                            public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                                if (darkSkyData != null) {
                                    for (int i = 0; i < darkSkyTables.size(); i++) {
                                        if (currentTime == darkSkyTables.get(i).getTime()) {
                                            Gson gson = new Gson();
                                            mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                            darkSkyData2 = darkSkyData;
                                            if (checkDateIsAvailable(fifth, darkSkyData2)) {
                                                for (int j = 0; j < darkSkyData.getHourly().getData().size(); j++) {
                                                    setData(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                                    if (fifth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                                        values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                        entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                        break;
                                                    }
                                                }
                                            } else {
                                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                                values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                                entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                                setDataCurrrently(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                            }
                                            ExecuteHelloChart();
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onError() {
                            }
                        });
                    }
                    // Ends the scan after the first match, so the download offer below is never
                    // reached once a row has matched.
                    break;
                } else if (i == darkSkyTables.size() - 1) {
                    // runOnUiThread runs the block at once when called on the main thread, and
                    // posts it to the main thread otherwise.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Full-screen, untitled and not cancelable, so the back key does not
                            // close it; the user has to download or decline.
                            fetchingdialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                            fetchingdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            fetchingdialog.setCancelable(false);
                            fetchingdialog.setContentView(R.layout.get_data_from_api_layout);
                            fetchingdialog.setCancelable(false);
                            Button downloadWeather = fetchingdialog.findViewById(R.id.downloadWeather);
                            TextView nothanks = fetchingdialog.findViewById(R.id.nothanksdownlod);
                            // Declining closes the dialog and leaves the screen through
                            // onBackPressed.
                            nothanks.setOnClickListener(v -> {
                                fetchingdialog.dismiss();
                                onBackPressed();
                            });
                            downloadWeather.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button is disabled before the request so that repeated
                                    // taps do not send more requests. After an error or a null
                                    // reply it stays disabled and the dialog stays open.
                                    downloadWeather.setEnabled(false);
                                    // latLng here is the field holding the selected location. The
                                    // row-local copy is not in scope in this branch.
                                    mViewModel.getLiveDarkSkyDataWithoutTime(apiResponse, latLng.latitude, latLng.longitude, new DarkSkyApiListenerWithoutTime() {
                                        @Override
                                        public void OnResponse(DarkSkyData darkSkyData) {
                                            if (darkSkyData != null) {
                                                fetchingdialog.dismiss();
                                                // The new row has no second blob and is stored at
                                                // the present time, in epoch seconds. Inserting it
                                                // fires the observer, which then finds this location
                                                // and renders it.
                                                DarkSkyTable darkSkyTable = new DarkSkyTable(darkSkyData.toString(), null, latLng.latitude, latLng.longitude, System.currentTimeMillis() / 1000);
                                                mViewModel.InsertDarkSkyData(darkSkyTable);
                                            }
                                        }
                                        @Override
                                        public void onError() {
                                        }
                                    });
                                }
                            });
                            fetchingdialog.show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Index into darkSkyTables of the row being navigated. It is static, so every instance shares
     * it and it outlives the activity. shoWData sets it to the matched row, and the previous and
     * next handlers move it and clamp it to 0..size-1.
     */
    private static int count;

    /**
     * Replaces the chart's data with one smooth (cubic) orange line through the points in values,
     * and lets the chart respond to touch.
     */
    private void ExecuteHelloChart() {
        Line line = new Line(values).setColor(getResources().getColor(R.color.orange)).setCubic(true);
        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);
        binding.chart1.setLineChartData(data);
        binding.chart1.setInteractive(true);
    }

    /**
     * This is static and overwritten by every call to shoWDataByPosition. The fetch callbacks below
     * index the table by their own loop variable `i`, not by this.
     */
    static int shownIndex;

    /**
     * Draws the row at index pos of the given list with no location match. It is called only from
     * the previous and next handlers, with count. The parameter shadows the field, so the fetch
     * callbacks below search the list that was passed in. It does not change count, and it shows
     * no download offer.
     */
    private void shoWDataByPosition(int pos, List<DarkSkyTable> darkSkyTables) {
        shownIndex = pos;
        // pos must lie in 0..size-1. The previous and next handlers make sure of this by clamping
        // count before calling.
        if (darkSkyTables != null && darkSkyTables.size() > 0) {
            // Fresh lists for this render. Callbacks from an earlier render that finish later
            // append to these lists, because they read the fields.
            entries = new ArrayList<>();
            values = new ArrayList<>();
            // Row time in epoch seconds. Rows inserted by the download dialog carry the time of
            // their insertion.
            currentTime = darkSkyTables.get(shownIndex).getTime();
            LiveWeatherTimeResponse darkSkyData1 = new Gson().fromJson(darkSkyTables.get(shownIndex).getDarkSkyData(), LiveWeatherTimeResponse.class);
            // Stored in the field, so the slot steps and the callbacks below read and replace the
            // same response.
            darkSkyData2 = new Gson().fromJson(darkSkyTables.get(shownIndex).getDarkSkyData2(), LiveWeatherTimeResponse.class);
            // Coordinates come from the row itself; the selected location plays no part in this
            // method.
            LatLng latLng = new LatLng(darkSkyTables.get(shownIndex).getNextlat(), darkSkyTables.get(shownIndex).getNextlong());
            binding.openInMap.setOnClickListener(view -> {
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + CommanUtil.getaddress(activity, latLng));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            });
            // The city label and the map button both use the address text for this row's
            // coordinates.
            binding.cityNameWeatherDetail.setText(CommanUtil.getaddress(activity, latLng));
            binding.currentTimeWeatherDetail.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000))));
            binding.thirdWeatherTime.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000))));
            // The condition label, temperatures, icon mapping, alert rules and wind line follow
            // the same rules as in shoWData.
            binding.weathertype.setText(darkSkyData1.getCurrently().getIcon());
            if (sharedPre.isCheckedf()) {
                binding.weathertemp.setText(CommanUtil.getRoundOfValue(darkSkyData1.getCurrently().getTemperature()) + "°F");
                binding.thirddata.smalldataweathertemp.setText(CommanUtil.getRoundOfValue(darkSkyData1.getCurrently().getTemperature()) + "°F");
            } else {
                binding.weathertemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData1.getCurrently().getTemperature())) + "°C");
                binding.thirddata.smalldataweathertemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData1.getCurrently().getTemperature())) + "°C");
            }

            switch (darkSkyData1.getCurrently().getIcon()) {
                case "clear-day":
                    binding.weatherimg.setImageResource(R.drawable.sun);
                    binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.sun);
                    break;
                case "clear-night":
                    binding.weatherimg.setImageResource(R.drawable.moon);
                    binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.moon);
                    break;
                case "rain":
                    binding.weatherimg.setImageResource(R.drawable.rain);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.rain);
                    binding.alerSign.setVisibility(View.VISIBLE);
                    binding.alert.setVisibility(View.VISIBLE);
                    if (sharedPre.isCheckedWarningAlongRoute()) {
                        binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    }
                    break;
                case "snow":
                    binding.weatherimg.setImageResource(R.drawable.snow_fall);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.snow_fall);
                    binding.alerSign.setVisibility(View.VISIBLE);
                    binding.alert.setVisibility(View.VISIBLE);
                    if (sharedPre.isCheckedWarningAlongRoute()) {
                        binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    }
                    break;
                case "sleet":
                    binding.weatherimg.setImageResource(R.drawable.big_sleet);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.big_sleet);
                    binding.alerSign.setVisibility(View.VISIBLE);
                    binding.alert.setVisibility(View.VISIBLE);
                    if (sharedPre.isCheckedWarningAlongRoute()) {
                        binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    }
                    break;
                case "wind":
                    binding.weatherimg.setImageResource(R.drawable.wind);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.wind);
                    binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    break;
                case "fog":
                    binding.weatherimg.setImageResource(R.drawable.fog_day_99px);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.fog_day_99px);
                    binding.alerSign.setVisibility(View.VISIBLE);
                    binding.alert.setVisibility(View.VISIBLE);
                    if (sharedPre.isCheckedWarningAlongRoute()) {
                        binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    }
                    break;
                case "cloudy":
                    binding.weatherimg.setImageResource(R.drawable.big_cloudy);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.big_cloudy);
                    binding.alerSign.setVisibility(View.VISIBLE);
                    binding.alert.setVisibility(View.VISIBLE);
                    if (sharedPre.isCheckedWarningAlongRoute()) {
                        binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    }
                    break;
                case "partly-cloudy-day":
                    binding.weatherimg.setImageResource(R.drawable.cloudsoon);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.cloudsoon);
                    binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    break;
                case "partly-cloudy-night":
                    binding.weatherimg.setImageResource(R.drawable.cloudmoon);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.cloudmoon);
                    binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    break;
                case "thunderstorm":
                    binding.weatherimg.setImageResource(R.drawable.thunderrain);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.thunderrain);
                    binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    break;
                case "tornado":
                    binding.weatherimg.setImageResource(R.drawable.big_tornado);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.big_tornado);
                    binding.alerSign.setVisibility(View.VISIBLE);
                    binding.alert.setVisibility(View.VISIBLE);
                    if (sharedPre.isCheckedWarningAlongRoute()) {
                        binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    }
                    break;
                default:
                    binding.weatherimg.setImageResource(R.drawable.sun);
                    binding.thirddata.smalldataweatherImg.setImageResource(R.drawable.sun);
                    binding.weathertype.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                    break;
            }
            if (sharedPre.isCheckedMph()) {
                binding.windSpeed.setText(Math.round(CommanUtil.kmphTOmph(CommanUtil.mps_to_kmph(darkSkyData1.getCurrently().getWindSpeed()))) + "Mp/h");
            } else {
                binding.windSpeed.setText(Math.round(CommanUtil.mps_to_kmph(darkSkyData1.getCurrently().getWindSpeed())) + "km/h");
            }
            // Same toggle as in shoWData. It redraws through shoWData, so the view returns to the
            // row at the selected location and count is reset to that row.
            binding.chekedtemp.setOnClickListener(v -> {
                if (sharedPre.isCheckedf()) {
                    sharedPre.setIsCheckedf(false);
                    binding.chekedtemp.setImageResource(R.drawable.checked_r);
                    shoWData();
                } else {
                    sharedPre.setIsCheckedf(true);
                    binding.chekedtemp.setImageResource(R.drawable.checked);
                    shoWData();
                }
            });

            // The last hourly entry not later than currentTime sets humidity and the feels-like
            // text, as in shoWData. If every entry is later, the labels keep their old text.
            for (int hrs = 0; hrs < darkSkyData1.getHourly().getData().size(); hrs++) {

                if (currentTime >= darkSkyData1.getHourly().getData().get(hrs).getTime()) {
                    binding.humidityPercent.setText((Math.round(darkSkyData1.getHourly().getData().get(hrs).getHumidity() * 100) + "%"));
                    if (sharedPre.isCheckedf()) {
                        binding.feelsLikeTemp.setText(CommanUtil.getRoundOfValue(darkSkyData1.getHourly().getData().get(hrs).getTemperature()) + "°F");
                    } else {
                        binding.feelsLikeTemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData1.getHourly().getData().get(hrs).getTemperature())) + "°C");
                    }
                }
            }

            // Same offsets. A row time of 36000 gives slots at 28800, 32400, 39600 and 43200.
            long firsttime = currentTime - 7200;
            long second = currentTime - 3600;
            long fourth = currentTime + 3600;
            long fifth = currentTime + 7200;
            // Same choice per slot as in shoWData: first response, then second response, then a
            // fetch for that hour.
            if (checkDateIsAvailable(firsttime, darkSkyData1)) {
                setData(darkSkyData1, firsttime, binding.firstdata.smalldataweathertemp, binding.firstdata.smalldataweatherImg, binding.firstWeatherTime);
                for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                    if (firsttime <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(firsttime * 1000)));
                        entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                        values.add(new PointValue(firsttime, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                        break;
                    }
                }
            } else if (darkSkyData2 != null && checkDateIsAvailable(firsttime, darkSkyData2)) {
                setData(darkSkyData2, firsttime, binding.firstdata.smalldataweathertemp, binding.firstdata.smalldataweatherImg, binding.firstWeatherTime);
                for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                    if (firsttime <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(firsttime * 1000)));
                        entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                        values.add(new PointValue(firsttime, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                        break;
                    }
                }
            } else {
                // Unlike in shoWData, darkSkyTables in these callbacks is the captured parameter.
                // currentTime, entries, values and darkSkyData2 are still read from and written to
                // the fields when the callback runs.
                mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), firsttime, new DarkSkyApiListener() {
                    @Override
                    public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                        for (int i = 0; i < darkSkyTables.size(); i++) {
                            if (currentTime == darkSkyTables.get(i).getTime()) {
                                Gson gson = new Gson();
                                mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                darkSkyData2 = darkSkyData;
                                for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                    if (firsttime <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(firsttime * 1000)));
                                        entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                        values.add(new PointValue(firsttime, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onError() {

                    }
                });
            }
            // Minus-one-hour slot, with the same choice and the same chart point rule.
            if (checkDateIsAvailable(second, darkSkyData1)) {
                setData(darkSkyData1, second, binding.seconddata.smalldataweathertemp, binding.seconddata.smalldataweatherImg, binding.secondWeatherTime);
                for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                    if (second <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(second * 1000)));
                        entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                        values.add(new PointValue(second, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                        break;
                    }
                }
            } else if (darkSkyData2 != null && checkDateIsAvailable(second, darkSkyData2)) {
                setData(darkSkyData2, second, binding.seconddata.smalldataweathertemp, binding.seconddata.smalldataweatherImg, binding.secondWeatherTime);
                for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                    if (second <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(second * 1000)));
                        entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                        values.add(new PointValue(second, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                        break;
                    }
                }
            } else {
                // Fetch for the minus-one-hour slot. A null reply is skipped, and the slot labels
                // are not filled here.
                mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), second, new DarkSkyApiListener() {
                    @Override
                    public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                        if (darkSkyData != null) {
                            for (int i = 0; i < darkSkyTables.size(); i++) {
                                if (currentTime == darkSkyTables.get(i).getTime()) {
                                    Gson gson = new Gson();
                                    mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                    darkSkyData2 = darkSkyData;
                                    for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                        if (second <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                            String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(second * 1000)));
                                            entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                            values.add(new PointValue(second, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public void onError() {

                    }
                });
            }

            // As in shoWData, the centre point at currentTime is added inside the plus-one-hour
            // step, before this slot's own point.
            if (checkDateIsAvailable(fourth, darkSkyData1)) {
                setData(darkSkyData1, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                String current = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000)));
                entries.add(new CustomDataEntry(current, darkSkyData1.getCurrently().getTemperature()));
                values.add(new PointValue(currentTime, Float.parseFloat(String.valueOf(darkSkyData1.getCurrently().getTemperature()))));
                for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                    if (fourth <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                        values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                        entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                        break;
                    }
                }
            } else {
                // Centre point first, then the second response by hourly coverage, then by exact
                // currently time, then a fetch.
                String current = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(currentTime * 1000)));
                entries.add(new CustomDataEntry(current, darkSkyData1.getCurrently().getTemperature()));
                values.add(new PointValue(currentTime, Float.parseFloat(String.valueOf(darkSkyData1.getCurrently().getTemperature()))));
                if (darkSkyData2 != null) {
                    if (checkDateIsAvailable(fourth, darkSkyData2)) {
                        setData(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                        for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                            if (fourth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                break;
                            }
                        }
                    } else if (fourth == darkSkyData2.getCurrently().getTime()) {
                        setDataCurrrently(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                        values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                        entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                    } else {
                        // Fills the slot from the fetched hours when they cover it, otherwise from
                        // the fetched currently block. Rows are matched by time, as above.
                        mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fourth, new DarkSkyApiListener() {
                            @Override
                            public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                                if (darkSkyData != null) {
                                    for (int i = 0; i < darkSkyTables.size(); i++) {
                                        if (currentTime == darkSkyTables.get(i).getTime()) {
                                            Gson gson = new Gson();
                                            mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                            darkSkyData2 = darkSkyData;
                                            if (checkDateIsAvailable(fourth, darkSkyData2)) {
                                                setData(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                                for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                                    if (fourth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                                        values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                        entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                        break;
                                                    }
                                                }
                                            } else {
                                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                                values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                                entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                                setDataCurrrently(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                } else {
                    // No second response, so the slot is fetched at once. The reply is handled the
                    // same way as in the callback above.
                    mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fourth, new DarkSkyApiListener() {
                        @Override
                        public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                            if (darkSkyData != null) {
                                for (int i = 0; i < darkSkyTables.size(); i++) {
                                    if (currentTime == darkSkyTables.get(i).getTime()) {
                                        Gson gson = new Gson();
                                        mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                        darkSkyData2 = darkSkyData;
                                        if (checkDateIsAvailable(fourth, darkSkyData2)) {
                                            setData(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                            for (int j = 0; j < darkSkyData.getHourly().getData().size(); j++) {
                                                if (fourth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                    String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                                    values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                    entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                    break;
                                                }
                                            }
                                        } else {
                                            String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fourth * 1000)));
                                            values.add(new PointValue(fourth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                            entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                            setDataCurrrently(darkSkyData2, fourth, binding.fourthdata.smalldataweathertemp, binding.fourthdata.smalldataweatherImg, binding.fourthweatherTime);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

                }
            }
            // Plus-two-hours slot. The paths that finish without waiting draw the chart here.
            if (checkDateIsAvailable(fifth, darkSkyData1)) {
                setData(darkSkyData1, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                for (int j = 0; j < darkSkyData1.getHourly().getData().size(); j++) {
                    if (fifth <= darkSkyData1.getHourly().getData().get(j).getTime()) {
                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                        values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData1.getHourly().getData().get(j).getTemperature()))));
                        entries.add(new CustomDataEntry(time, darkSkyData1.getHourly().getData().get(j).getTemperature()));
                        break;
                    }
                }
                ExecuteHelloChart();
            } else if (darkSkyData2 != null) {
                if (checkDateIsAvailable(fifth, darkSkyData2)) {
                    setData(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                    for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                        if (fifth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                            String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                            values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                            entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                            break;
                        }
                    }
                } else if (fifth == darkSkyData2.getCurrently().getTime()) {
                    String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                    values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                    entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                    setDataCurrrently(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                } else {
                    // The callback stores the blob, fills the slot and draws the chart again, once
                    // per row whose time equals currentTime.
                    mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fifth, new DarkSkyApiListener() {
                        @Override
                        public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                            if (darkSkyData != null) {
                                for (int i = 0; i < darkSkyTables.size(); i++) {
                                    if (currentTime == darkSkyTables.get(i).getTime()) {
                                        Gson gson = new Gson();
                                        mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                        darkSkyData2 = darkSkyData;
                                        if (checkDateIsAvailable(fifth, darkSkyData2)) {
                                            for (int j = 0; j < darkSkyData2.getHourly().getData().size(); j++) {
                                                setData(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                                if (fifth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                    String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                                    values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                    entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                    break;
                                                }
                                            }
                                        } else {
                                            String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                            values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                            entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                            setDataCurrrently(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                        }
                                        ExecuteHelloChart();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
                // Drawn right away with the points gathered so far. The fetch callback above draws
                // again after adding its point.
                ExecuteHelloChart();
            } else {
                // No second response, so the chart for this render is drawn only from this
                // callback, and only after a non-null reply.
                mViewModel.getLiveDarkSkyDataWithTime(darkSkyData1.getLatitude(), darkSkyData1.getLongitude(), fifth, new DarkSkyApiListener() {
                    @Override
                    public void OnResponse(LiveWeatherTimeResponse darkSkyData) {
                        if (darkSkyData != null) {
                            for (int i = 0; i < darkSkyTables.size(); i++) {
                                if (currentTime == darkSkyTables.get(i).getTime()) {
                                    Gson gson = new Gson();
                                    mViewModel.UpdateDarkSkyData(gson.toJson(darkSkyData), darkSkyTables.get(i).getId());
                                    darkSkyData2 = darkSkyData;
                                    if (checkDateIsAvailable(fifth, darkSkyData2)) {
                                        for (int j = 0; j < darkSkyData.getHourly().getData().size(); j++) {
                                            setData(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                            if (fifth <= darkSkyData2.getHourly().getData().get(j).getTime()) {
                                                String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                                values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getHourly().getData().get(j).getTemperature()))));
                                                entries.add(new CustomDataEntry(time, darkSkyData2.getHourly().getData().get(j).getTemperature()));
                                                break;
                                            }
                                        }
                                    } else {
                                        String time = DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(fifth * 1000)));
                                        values.add(new PointValue(fifth, Float.parseFloat(String.valueOf(darkSkyData2.getCurrently().getTemperature()))));
                                        entries.add(new CustomDataEntry(time, darkSkyData2.getCurrently().getTemperature()));
                                        setDataCurrrently(darkSkyData2, fifth, binding.fifthdata.smalldataweathertemp, binding.fifthdata.smalldataweatherImg, binding.fifthweatherTime);
                                    }
                                    ExecuteHelloChart();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }

    /**
     * ValueDataEntry holding a formatted time label as x and a temperature as the value. One is
     * collected in entries next to each chart point.
     */
    private class CustomDataEntry extends ValueDataEntry {
        CustomDataEntry(String x, Number value) {
            super(x, value);
        }
    }


    /**
     * Fills one slot from a response's hourly list. The time label comes from the slot time. The
     * panel's min and max come from the first daily entry's apparent low and high. The slot's
     * temperature and icon come from the first hourly entry at or after time; for example, hourly
     * times 36000, 39600 and 43200 with time 40000 pick 43200. If no entry qualifies, the slot
     * keeps its old temperature and icon, which is why callers check checkDateIsAvailable first.
     */
    private void setData(LiveWeatherTimeResponse darkSkyData, long time, TextView smalldataweathertemp, ImageView smalldataweatherImg, TextView weatherTime) {
        // Slot time is in seconds. It is passed to GetCurrentDateAndTime as millisecond text, like
        // every time label in this class.
        long timeMillis = time * 1000;
        weatherTime.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(timeMillis))));
        if (sharedPre.isCheckedf()) {
            // Min and max are shared panel labels, so the slot filled last decides them. The daily
            // list must have at least one entry, or get(0) throws.
            binding.weathertempmin.setText(CommanUtil.getRoundOfValue(darkSkyData.getDaily().getData().get(0).getApparentTemperatureLow()) + "°F");
            binding.weathertempmax.setText(CommanUtil.getRoundOfValue(darkSkyData.getDaily().getData().get(0).getApparentTemperatureHigh()) + "°F");
        } else {
            binding.weathertempmin.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getDaily().getData().get(0).getApparentTemperatureLow())) + "°C");
            binding.weathertempmax.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getDaily().getData().get(0).getApparentTemperatureHigh())) + "°C");
        }

        // Only the hourly entry found first is used; the break below ends the scan.
        for (int hrs = 0; hrs < darkSkyData.getHourly().getData().size(); hrs++) {
            if (time <= darkSkyData.getHourly().getData().get(hrs).getTime()) {
                if (sharedPre.isCheckedf()) {
                    smalldataweathertemp.setText(CommanUtil.getRoundOfValue(darkSkyData.getHourly().getData().get(hrs).getTemperature()) + "°F");
                } else {
                    smalldataweathertemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getHourly().getData().get(hrs).getTemperature())) + "°C");
                }
                // Same picture mapping as the main panel, without the alert or label-color
                // effects. Unknown icons show the sun picture.
                switch (darkSkyData.getHourly().getData().get(hrs).getIcon()) {
                    case "clear-day":
                        smalldataweatherImg.setImageResource(R.drawable.sun);
                        break;
                    case "clear-night":
                        smalldataweatherImg.setImageResource(R.drawable.moon);
                        break;
                    case "rain":
                        smalldataweatherImg.setImageResource(R.drawable.rain);
                        break;
                    case "snow":
                        smalldataweatherImg.setImageResource(R.drawable.snow_fall);
                        break;
                    case "sleet":
                        smalldataweatherImg.setImageResource(R.drawable.big_sleet);
                        break;
                    case "wind":
                        smalldataweatherImg.setImageResource(R.drawable.wind);
                        break;
                    case "fog":
                        smalldataweatherImg.setImageResource(R.drawable.fog_day_99px);
                        break;
                    case "cloudy":
                        smalldataweatherImg.setImageResource(R.drawable.big_cloudy);
                        break;
                    case "partly-cloudy-day":
                        smalldataweatherImg.setImageResource(R.drawable.cloudsoon);
                        break;
                    case "partly-cloudy-night":
                        smalldataweatherImg.setImageResource(R.drawable.cloudmoon);
                        break;
                    case "thunderstorm":
                        smalldataweatherImg.setImageResource(R.drawable.thunderrain);
                        break;
                    case "tornado":
                        smalldataweatherImg.setImageResource(R.drawable.big_tornado);
                        break;
                    default:
                        smalldataweatherImg.setImageResource(R.drawable.sun);
                        break;
                }
                break;
            }
        }
    }

    /**
     * Same as setData, except that temperature and icon come from the response's currently block
     * instead of an hourly entry, so the slot is always overwritten. It is used when the slot time
     * equals the currently time, or when a fetched response has no hour covering the slot.
     */
    private void setDataCurrrently(LiveWeatherTimeResponse darkSkyData, long time, TextView smalldataweathertemp, ImageView smalldataweatherImg, TextView weatherTime) {
        long timeMillis = time * 1000;
        weatherTime.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(timeMillis))));
        if (sharedPre.isCheckedf()) {
            binding.weathertempmin.setText(CommanUtil.getRoundOfValue(darkSkyData.getDaily().getData().get(0).getApparentTemperatureLow()) + "°F");
            binding.weathertempmax.setText(CommanUtil.getRoundOfValue(darkSkyData.getDaily().getData().get(0).getApparentTemperatureHigh()) + "°F");
        } else {
            binding.weathertempmin.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getDaily().getData().get(0).getApparentTemperatureLow())) + "°C");
            binding.weathertempmax.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getDaily().getData().get(0).getApparentTemperatureHigh())) + "°C");
        }


        if (sharedPre.isCheckedf()) {
            smalldataweathertemp.setText(CommanUtil.getRoundOfValue(darkSkyData.getCurrently().getTemperature()) + "°F");
        } else {
            smalldataweathertemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(darkSkyData.getCurrently().getTemperature())) + "°C");
        }
        switch (darkSkyData.getCurrently().getIcon()) {
            case "clear-day":
                smalldataweatherImg.setImageResource(R.drawable.sun);
                break;
            case "clear-night":
                smalldataweatherImg.setImageResource(R.drawable.moon);
                break;
            case "rain":
                smalldataweatherImg.setImageResource(R.drawable.rain);
                break;
            case "snow":
                smalldataweatherImg.setImageResource(R.drawable.snow_fall);
                break;
            case "sleet":
                smalldataweatherImg.setImageResource(R.drawable.big_sleet);
                break;
            case "wind":
                smalldataweatherImg.setImageResource(R.drawable.wind);
                break;
            case "fog":
                smalldataweatherImg.setImageResource(R.drawable.fog_day_99px);
                break;
            case "cloudy":
                smalldataweatherImg.setImageResource(R.drawable.big_cloudy);
                break;
            case "partly-cloudy-day":
                smalldataweatherImg.setImageResource(R.drawable.cloudsoon);
                break;
            case "partly-cloudy-night":
                smalldataweatherImg.setImageResource(R.drawable.cloudmoon);
                break;
            case "thunderstorm":
                smalldataweatherImg.setImageResource(R.drawable.thunderrain);
                break;
            case "tornado":
                smalldataweatherImg.setImageResource(R.drawable.big_tornado);
                break;
            default:
                smalldataweatherImg.setImageResource(R.drawable.sun);
                break;
        }
    }

    /**
     * Default back handling followed by an explicit finish. The toolbar button and the download
     * dialog's decline both come through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // True when some hourly entry of the response starts at or after the given time.
    public boolean checkDateIsAvailable(long time, LiveWeatherTimeResponse darkSkyData) {
        // Example: hourly times 36000, 39600 and 43200 give true for 43200 and false for 43201, so
        // the last hour decides the coverage. A null response gives false, while a null hourly
        // block makes the loop throw.
        if (darkSkyData != null) {
            for (int j = 0; j < darkSkyData.getHourly().getData().size(); j++) {
                if (time <= darkSkyData.getHourly().getData().get(j).getTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void isDone(boolean isdone) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            if (internetDialog != null) {
                internetDialog.dismiss();
            }
        } else {
            internetDialog = CommanUtil.InternetConnectionAlert(activity);
        }
    }

    @Override
    public void gpsConnected(boolean isgpsconnected) {
        if (isgpsconnected) {
            if (gpsDialog != null) {
                gpsDialog.dismiss();
            }
            if (!CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                startService(new Intent(activity, GPSTracker.class));
            }
        } else {
            gpsDialog = CommanUtil.showAlertGps(activity);
            if (CommanUtil.isMyServiceRunning(GPSTracker.class, activity)) {
                activity.stopService(new Intent(activity, GPSTracker.class));
            }
        }
    }
}
