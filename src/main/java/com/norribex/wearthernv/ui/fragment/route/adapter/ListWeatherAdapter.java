/*
 * RecyclerView adapter listing stored weather points along a route. With a non-empty list, each
 * row is one DarkSkyTableSorted whose saved JSON is parsed into a LiveWeatherTimeResponse, filling
 * place, temperature in °F or °C, time, icon and a coloured label. With an empty or null list it
 * shows exactly one placeholder row, whose spinner turns into a "No Data Found" text after 8
 * seconds. UpdateListWeather sorts new data and redraws everything; tapping a row saves its
 * coordinates to preferences and opens WeatherDetailActivity after a 2 second loading dialog.
 */
package com.norribex.wearthernv.ui.fragment.route.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.databinding.FetchinfDataItemBinding;
import com.norribex.wearthernv.databinding.RouteListItemBinding;
import com.norribex.wearthernv.pojo.darkskytimepojo.LiveWeatherTimeResponse;
import com.norribex.wearthernv.pojo.sort.DarkSkyTableSorted;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;
import com.norribex.wearthernv.utils.CommanUtil;
import com.norribex.wearthernv.utils.DateTimeUtils;

import dmax.dialog.SpotsDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ListWeatherAdapter extends RecyclerView.Adapter {


    /**
     * The view type is chosen for the whole list, not per row: data rows when the list has items,
     * otherwise the single placeholder.
     */
    private static final int VIEW_TYPE_DATA_FETCHED = 2;

    private static final int VIEW_TYPE_FETCHING_DATA = 1;
    /**
     * The constructor replaces this with the caller's own list object, not a copy, so sorting and
     * clearing here change the caller's list too.
     */
    private List<DarkSkyTableSorted> weatherList = new ArrayList<>();
    private int countTime = 1;
    private long CurrentTimeMills;
    private Activity activity;
    private Dialog dialog;
    /**
     * Loading dialog shown between a row tap and opening the detail screen; one field for every
     * row, replaced on each tap.
     */
    private SpotsDialog customDialog;
    /**
     * Each bind overwrites this with the new row's click subscription, so it holds only the latest
     * one.
     */
    private Disposable disposable;
    private SharedPre sharedPre;

    /**
     * Stores the given list reference as is; a null list is allowed and shows the placeholder row.
     */
    public ListWeatherAdapter(Activity activity, List<DarkSkyTableSorted> weatherList) {

        this.activity = activity;
        this.weatherList = weatherList;
        sharedPre = SharedPre.getInstance(activity);
    }


    /**
     * Every position gets the same type. Example: an empty or null list gives type 1 for its one
     * placeholder position; a list of 4 gives type 2 to all four.
     */
    @Override
    public int getItemViewType(int position) {

        if (weatherList != null && weatherList.size() > 0) {
            return VIEW_TYPE_DATA_FETCHED;
        } else {
            return VIEW_TYPE_FETCHING_DATA;
        }
    }

    /**
     * Type 2 inflates a route row, anything else the placeholder; neither is attached to the
     * parent, as RecyclerView attaches the holder's view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VIEW_TYPE_DATA_FETCHED) {

            RouteListItemBinding routeListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.route_list_item, parent, false);
            viewHolder = new ListWeatherViewHolder(routeListItemBinding);

        } else {

            FetchinfDataItemBinding fetchinfDataItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.fetchinf_data_item, parent, false);
            viewHolder = new FetchDataViewHolder(fetchinfDataItemBinding);
        }

        return viewHolder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's own view type so each holder is bound with the data its
        // layout expects.
        switch (holder.getItemViewType()) {

            case VIEW_TYPE_DATA_FETCHED:
                // Position indexes the list directly; getItemCount equals the list size whenever
                // data rows are shown, so it stays in range.
                DarkSkyTableSorted darkSkyTableSorted = weatherList.get(position);
                ((ListWeatherViewHolder) holder).ViewBindingFunction(darkSkyTableSorted);
                break;

            case VIEW_TYPE_FETCHING_DATA:
                // The Handler is built inside runOnUiThread so it ties to the main looper, and the
                // delayed text change runs on the UI thread where views may be touched. A new 8000
                // ms timer starts each time the placeholder is bound.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // After a delay, replace the loading indicator with a "no data" message
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((FetchDataViewHolder) holder).binding.fetchloading.setVisibility(View.GONE);
                                ((FetchDataViewHolder) holder).binding.fetchingData.setText(" No Data Found");
                            }
                        },8000);



                    }
                });


                break;
        }

    }

    /**
     * Sorts the given list in place with SortbyTime, stores that same object and redraws every
     * row. Because view types are asked for again, the placeholder gives way to data rows, or
     * comes back if the new list is empty. A null list throws in the sort.
     */
    public void UpdateListWeather(List<DarkSkyTableSorted> weatherList) {

        Collections.sort(weatherList, new DarkSkyTableSorted.SortbyTime());
        this.weatherList = weatherList;
        countTime = 0;
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list object in place, which is also the caller's list; it does not notify
     * the RecyclerView, so the screen changes only after a later notify such as UpdateListWeather.
     */
    public void clearData() {
        if (weatherList != null) {
            weatherList.clear();
        }
    }

    /**
     * Returns 1 for an empty or null list so the placeholder has a position to be drawn at.
     * Example: 6 stored points give 6 rows, none give 1.
     */
    @Override
    public int getItemCount() {
        if (weatherList != null && weatherList.size() > 0) {
            return weatherList.size();
        } else {
            return 1;
        }
    }

    /**
     * Binds one route point and its saved weather JSON to the route_list_item views and wires the
     * row's tap.
     */
    class ListWeatherViewHolder extends RecyclerView.ViewHolder {

        private RouteListItemBinding mbinding;

        public ListWeatherViewHolder(RouteListItemBinding routeListItemBinding) {
            super(routeListItemBinding.getRoot());

            mbinding = routeListItemBinding;
        }

        /**
         * Fills the place name from the point's next coordinates, then the weather fields from the
         * saved response, then subscribes to taps, all inside one try block.
         */
        public void ViewBindingFunction(DarkSkyTableSorted darkSkyTable) {



            // Any exception here, for example from JSON parsing or a null currently block, ends
            // binding silently and leaves the row with whatever was set before it.
            try {
                // The stored time is in seconds; the 1000L factor turns it into milliseconds in
                // long arithmetic. Example: 1,600,000,000 s becomes 1,600,000,000,000 ms.
                long timeMillis = darkSkyTable.getTime() * 1000L;
                String dt = DateTimeUtils.GetCurrentDateAndTime(String.valueOf(timeMillis));
                String weekDay = DateTimeUtils.changeDateFormatNew(dt);
                LatLng latLng = new LatLng(darkSkyTable.getNextlat(), darkSkyTable.getNextlong());


                mbinding.routListCityName.setText(CommanUtil.getaddress(activity, latLng));
                // The point keeps the weather response as JSON text, parsed on every bind; the
                // null check below covers a parse that yields no object.
                LiveWeatherTimeResponse liveWeatherResponse = new Gson().fromJson(darkSkyTable.getDarkSkyData(), LiveWeatherTimeResponse.class);
                // Weather is filled in only when the point's time is at or before the response's
                // current time, both compared in milliseconds. Else the row is cleared, as a reused
                // row still shows the point it was bound to before.
                mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary));
                if (liveWeatherResponse != null && timeMillis<=(liveWeatherResponse.getCurrently().getTime()*1000L)) {
                    // The temperature is shown as received with °F when isCheckedf is set,
                    // otherwise passed through ChangeInToCelsius; both are rounded by
                    // getRoundOfValue.
                    if (sharedPre.isCheckedf()) {
                        mbinding.routListWeatherTemp.setText(CommanUtil.getRoundOfValue(liveWeatherResponse.getCurrently().getTemperature()) + "\u00B0" + "F");
                    } else {
                        mbinding.routListWeatherTemp.setText(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(liveWeatherResponse.getCurrently().getTemperature())) + "\u00B0" + "C");
                    }

                    mbinding.weatherTime.setText(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(timeMillis))));
                    // Icon keys choose the image; rain, snow, sleet, fog, cloudy and tornado turn
                    // red only when route warnings are enabled. Otherwise they keep the default
                    // text colour set above.
                    switch (liveWeatherResponse.getCurrently().getIcon()) {

                        // Clear, wind, partly cloudy and thunderstorm keys, and any unknown key,
                        // turn the label orange whatever the warning setting; every case shows the
                        // raw key as the label text.
                        case "clear-day":
                            mbinding.weatherIcon.setImageResource(R.drawable.sun);
                            mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                        case "clear-night":
                            mbinding.weatherIcon.setImageResource(R.drawable.moon);
                            mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                        case "rain":
                            mbinding.weatherIcon.setImageResource(R.drawable.rain);

                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");

                            break;

                        case "snow":
                            mbinding.weatherIcon.setImageResource(R.drawable.snow_fall);

                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                        case "sleet":
                            mbinding.weatherIcon.setImageResource(R.drawable.big_sleet);

                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                        case "wind":
                            mbinding.weatherIcon.setImageResource(R.drawable.wind_1);
                            mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");

                            break;

                        case "fog":
                            mbinding.weatherIcon.setImageResource(R.drawable.fog_day_99px);

                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                        case "cloudy":
                            mbinding.weatherIcon.setImageResource(R.drawable.big_cloudy);

                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");

                            break;

                        case "partly-cloudy-day":
                            mbinding.weatherIcon.setImageResource(R.drawable.cloudsoon);
                            mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                        case "partly-cloudy-night":
                            mbinding.weatherIcon.setImageResource(R.drawable.cloudmoon);
                            mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.orange));

                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");

                            break;

                        case "thunderstorm":
                            mbinding.weatherIcon.setImageResource(R.drawable.thunderrain);
                            mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");

                            break;

                        case "tornado":
                            mbinding.weatherIcon.setImageResource(R.drawable.big_tornado);

                            if (sharedPre.isCheckedWarningAlongRoute()) {
                                mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            }
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                        // Any key not listed falls back to the sun image.
                        default:
                            mbinding.weatherIcon.setImageResource(R.drawable.sun);
                            mbinding.routListweatherType.setTextColor(ContextCompat.getColor(activity, R.color.orange));
                            mbinding.routListweatherType.setText(liveWeatherResponse.getCurrently().getIcon() + "");
                            break;

                    }

                } else {
                    mbinding.routListWeatherTemp.setText("");
                    mbinding.weatherTime.setText("");
                    // The drive image marks a point with no weather shown, as in the map popup.
                    mbinding.weatherIcon.setImageResource(R.drawable.drive);
                    mbinding.routListweatherType.setText("");
                }


                // throttleFirst passes the first tap and drops further taps for 3000 ms, so a
                // quick double tap opens the detail screen once. Example: taps at 0 s and 1.5 s
                // give one launch; a tap at 3.2 s gives another.
                disposable = RxView.clicks(mbinding.layoutRoutList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .throttleFirst(3000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Exception {
                                // A fresh dialog is made per tap and cannot be cancelled, so the
                                // user waits out the 2000 ms delay below.
                                customDialog = new SpotsDialog(activity, "Loading...");
                                customDialog.setCancelable(false);
                                customDialog.show();
                                // The chosen point's coordinates go to shared preferences as
                                // strings; the intent below carries no extras, so this is the only
                                // way this code hands the point on.
                                sharedPre.setSelectedLatitude(String.valueOf(darkSkyTable.getNextlat()));
                                sharedPre.setSelectedLongitude(String.valueOf(darkSkyTable.getNextlong()));
                                // The Handler is built on the UI thread, so after 2000 ms the
                                // dialog is closed and WeatherDetailActivity started there.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (customDialog != null) {
                                                    customDialog.dismiss();
                                                }
                                                activity.startActivity(new Intent(activity,WeatherDetailActivity.class));
                                            }
                                        }, 2000);
                                    }
                                });

                            }
                        });

            } catch (Exception e) {
            }


        }
    }

    /**
     * Placeholder row; onBindViewHolder reaches its binding directly to hide the spinner and show
     * the no-data text.
     */
    class FetchDataViewHolder extends RecyclerView.ViewHolder {
        private FetchinfDataItemBinding binding;

        public FetchDataViewHolder(FetchinfDataItemBinding fetchinfDataItemBinding) {
            super(fetchinfDataItemBinding.getRoot());
            binding = fetchinfDataItemBinding;
        }
    }

}
