/*
 * Gives the screens one point of access to the stored trip and to the weather service. Reads hand
 * back DatabaseRepository's LiveData or results unchanged. Inserts, updates and deletes are passed
 * straight through, and the deletes carry the caller's DatabaseResponse. The two weather calls
 * build a forecast address from the stored base address and the API key. A WeatherRequest fetches
 * and parses the answer off the main thread, and the listener then hears on the main thread.
 */
package com.norribex.wearthernv.ui.fragment.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.database.models.NotificationTable;
import com.norribex.wearthernv.database.repository.DatabaseRepository;
import com.norribex.wearthernv.pojo.darkskypojo.DarkSkyData;
import com.norribex.wearthernv.pojo.darkskytimepojo.LiveWeatherTimeResponse;
import com.norribex.wearthernv.ui.fragment.responseinterface.ApiResponse;
import com.norribex.wearthernv.ui.fragment.responseinterface.DarkSkyApiListener;
import com.norribex.wearthernv.ui.fragment.responseinterface.DarkSkyApiListenerWithoutTime;
import com.norribex.wearthernv.ui.fragment.responseinterface.DatabaseResponse;
import com.norribex.wearthernv.ui.fragment.responseinterface.GeoWayPointResponse;
import com.norribex.wearthernv.utils.CommanUtil;

import java.util.List;

/**
 * The screens' access to the stored trip (through DatabaseRepository) and to the weather service.
 */
public class FragmentViewModel extends AndroidViewModel {

    /**
     * The repository is built from the Application rather than an activity, so this view model can
     * outlive a configuration change without keeping an activity alive.
     */
    private DatabaseRepository repository;

    public FragmentViewModel(@NonNull Application application) {
        super(application);
        repository = new DatabaseRepository(application);
    }

    public LiveData<List<LocationSelect>> getLiveLocationData() {
        return repository.getLocationLive();
    }

    public LiveData<GeoWayPointDatabaseTable> getLiveWayPoints() {
        return repository.getLiveWayPoints();
    }

    public LiveData<List<DarkSkyTable>> getDarkSkyDataLive() {
        return repository.getDarkSkyDataLive();
    }

    public LiveData<List<NotificationTable>> getAllNotification() {
        return repository.getAllNotificationLive();
    }

    public void deleteWayPoints(DatabaseResponse databaseResponse) {
        repository.DeleteWayPoints(databaseResponse);
    }

    public void DeleteDarkSkyApiData(DatabaseResponse databaseResponse) {
        repository.DeleteAllDarkSkyData(databaseResponse);
    }

    public void DeleteAllLocationSelected(DatabaseResponse databaseResponse) {
        repository.DeleteAllSelectedLocation(databaseResponse);
    }

    public void DeleteAllNotification(DatabaseResponse databaseResponse) {
        repository.DeleteAllNotification(databaseResponse);
    }

    public void InsertLocationSelected(LocationSelect locationSelect) {
        repository.insertLocationForTrip(locationSelect);
    }

    public List<LocationSelect> isLocationSaved() {
        return repository.isLocationSaved();
    }

    public void InsertDarkSkyData(DarkSkyTable darkSkyTable) {
        repository.InsertDarkSkyData(darkSkyTable);
    }

    public void UpdateDarkSkyData(String darkSkyData2, long id) {
        repository.UpdateDarkSkyData(darkSkyData2, id);
    }

    public void InsertIsWayPoint(GeoWayPointDatabaseTable geoWayPointDatabaseTable) {
        repository.InsertGeoWayPoint(geoWayPointDatabaseTable);
    }

    public GeoWayPointDatabaseTable isWaypointAvailable(GeoWayPointResponse geoWayPointResponse) {
        return repository.isWayPointSelected(geoWayPointResponse);
    }

    public void InsertNewNotification(NotificationTable notificationTable) {
        repository.InsertNotification(notificationTable);
    }

    /**
     * Asks the weather service for the forecast at the place at the given time (epoch seconds).
     * The listener hears on the main thread: OnResponse with the forecast, or onError.
     */
    public void getLiveDarkSkyDataWithTime(double latitude, double longitude, long time, DarkSkyApiListener darkSkyApiListener) {
        // The anonymous subclass adds only the main-thread handling. The thread pool lets requests
        // for several points run side by side instead of queuing on AsyncTask's serial executor.
        // For example, 39.7392, -104.9903 at time 1700000000 requests
        // ".../forecast/<key>/39.7392,-104.9903,1700000000".
        new WeatherRequest<LiveWeatherTimeResponse>(LiveWeatherTimeResponse.class) {
            @Override
            protected void onPostExecute(LiveWeatherTimeResponse liveWeatherTimeResponse) {
                if (liveWeatherTimeResponse != null) {
                    darkSkyApiListener.OnResponse(liveWeatherTimeResponse);
                } else {
                    darkSkyApiListener.onError();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, forecastUrl(latitude, longitude) + "," + time);
    }

    /**
     * Asks the weather service for the current forecast at the place. apiResponse.isDone tells
     * whether it came; the listener hears on the main thread: OnResponse with it, or onError.
     */
    public void getLiveDarkSkyDataWithoutTime(ApiResponse apiResponse, double latitude, double longitude, DarkSkyApiListenerWithoutTime darkSkyApiListener) {
        new WeatherRequest<DarkSkyData>(DarkSkyData.class) {
            @Override
            protected void onPostExecute(DarkSkyData darkSkyData) {
                // isDone is set before either listener method runs, so a caller that checks it
                // from the listener sees the outcome.
                apiResponse.isDone(darkSkyData != null);
                if (darkSkyData != null) {
                    darkSkyApiListener.OnResponse(darkSkyData);
                } else {
                    darkSkyApiListener.onError();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, forecastUrl(latitude, longitude));
    }

    private String forecastUrl(double latitude, double longitude) {
        return CommanUtil.getBaseUrl(getApplication(), CommanUtil.WEATHER_BASE_URL, CommanUtil.DEFAULT_WEATHER_BASE_URL)
                + "/forecast/" + getApplication().getString(R.string.weather_api_key)
                + "/" + latitude + "," + longitude;
    }

    /**
     * Gets the URL off the main thread and parses the JSON answer; the result is null on an HTTP
     * error or a failure.
     */
    private static class WeatherRequest<T> extends AsyncTask<String, Void, T> {
        /**
         * Generic T is erased at run time, so Gson needs the concrete class passed in to know what
         * to build.
         */
        private Class<T> type;

        WeatherRequest(Class<T> type) {
            this.type = type;
        }

        @Override
        protected T doInBackground(String... urls) {
            try {
                // downloadUrl returns null for an answer that is not HTTP 200, and Gson parses a
                // null string to null, so that case reaches onPostExecute as null without an
                // exception.
                return new Gson().fromJson(CommanUtil.downloadUrl(urls[0]), type);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed connection or malformed JSON also ends as null, which onPostExecute
                // reports as an error.
                return null;
            }
        }
    }
}
