/*
 * Drives the trip screen under Robolectric. Each test starts a trip through TripFixture and opens
 * MyTripActivity, then checks the results in four places: the database rows reached through dao()
 * (forecasts, warnings and the saved route), the map (polyline and weather markers), the system
 * alarms and notifications, and the dialogs shown. Some tests let the app fetch the route and
 * forecasts. Others seed a route, or seed forecast rows with setIsDatabaseSelected(true) so no new
 * forecasts are requested. The private helpers build route steps as JSON, read and sort stored
 * forecasts, compare markers with rows as sets of "lat,lng" strings, find a showing dialog by its
 * message and send taps.
 */
package com.norribex.wearthernv.ui.fragment.route.fragment;

import static com.norribex.wearthernv.TripFixture.DENVER_LAT;
import static com.norribex.wearthernv.TripFixture.DENVER_LNG;
import static com.norribex.wearthernv.TripFixture.await;
import static com.norribex.wearthernv.TripFixture.dao;
import static com.norribex.wearthernv.TripFixture.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.TripFixture;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.NotificationTable;
import com.norribex.wearthernv.pojo.darkskytimepojo.Datum;
import com.norribex.wearthernv.pojo.darkskytimepojo.LiveWeatherTimeResponse;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;
import com.norribex.wearthernv.ui.fragment.route.adapter.InfoWindowAdapter;
import com.norribex.wearthernv.ui.fragment.route.adapter.InfoWindowData;
import com.norribex.wearthernv.utils.CommanUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A fixed 360x640 dp xhdpi configuration keeps the screen size that the tap coordinates below are
 * computed against the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RouteFragmentTest {
    /**
     * Trip destinations for startTrip. The trip's start is Denver, as the same-start-and-end case
     * using DENVER_LAT and DENVER_LNG shows.
     */
    private static final double CHICAGO_LAT = 41.8781, CHICAGO_LNG = -87.6298;
    private static final double SLC_LAT = 40.7608, SLC_LNG = -111.8910;
    /**
     * Forecast icons the expectations treat as bad weather. A point whose next forecast hour has
     * one of these icons must get a warning row.
     */
    private static final List<String> WARNING_KINDS = Arrays.asList("rain", "snow", "sleet", "fog", "cloudy", "thunderstorm", "tornado");

    /**
     * Full fetched run to Chicago with warnings and next-hour updates both on. It checks forecast
     * rows, markers, the polyline, the saved route, warning rows, scheduled alarms, and the marker
     * tap that leads to the detail screen.
     */
    @Test
    public void tripMapDrawsRouteAndStoresForecastsWarningsAndAlarms() throws Exception {
        // Seconds, the unit of DarkSkyTable times. It is taken before the trip starts, so every
        // point, being at least an hour of driving away, has a time of at least begin + 3600.
        long begin = System.currentTimeMillis() / 1000;
        TripFixture.startTrip(CHICAGO_LAT, CHICAGO_LNG, true, true);
        MyTripActivity activity = TripFixture.open();
        GoogleMap map = TripFixture.map(activity);
        // The directions server's Denver → Chicago route takes about 14.8 hours: 14 hourly points
        // and the destination.
        await("the forecasts", 30000, () -> rows().size() == 15);
        List<DarkSkyTable> rows = rows();
        rows.sort(Comparator.comparingLong(DarkSkyTable::getTime));
        assertTrue(rows.get(0).getTime() >= begin + 3600);
        // Sets of "lat,lng" strings ignore order, and they also ignore two rows at one position.
        await("a weather marker per forecast", 10000, () -> positions(TripFixture.weatherMarkers(map)).equals(positionsOf(rows)));

        assertEquals(1, map.getPolylines().size());
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // The polyline ends at the destination's longitude, within 1e-4 degrees.
        assertEquals(CHICAGO_LNG, line.get(line.size() - 1).longitude, 1e-4);
        GeoWayPointDatabaseTable route = db(() -> dao().isGeoWayPointSaved());
        // The route is stored as the raw directions JSON, and the OK status shows that the answer
        // stored is a successful one.
        assertTrue(route.getGeoCodeWaypoint().contains("\"status\":\"OK\""));

        // A warning row per point whose next forecast hour is bad weather, and (next-hour updates
        // on) an alarm 30 minutes before reaching it.
        Set<String> expectedWarnings = new HashSet<>();
        Set<Long> alarmTimes = new HashSet<>();
        Set<Long> nonSnowAlarmTimes = new HashSet<>();
        for (DarkSkyTable row : rows) {
            // Each row holds its whole forecast JSON, with several hourly entries.
            LiveWeatherTimeResponse forecast = new Gson().fromJson(row.getDarkSkyData(), LiveWeatherTimeResponse.class);
            for (Datum hour : forecast.getHourly().getData()) {
                // Only the first hourly entry at or after the row's time counts. The break below
                // stops the loop there whatever the icon. Example: a row at 10:30 with hours 10:00
                // (rain) and 11:00 (clear) expects no warning, because 10:00 is before 10:30 and
                // 11:00 is clear.
                if (hour.getTime() >= row.getTime()) {
                    if (WARNING_KINDS.contains(hour.getIcon())) {
                        // The warning key pairs the point's latitude with the hour's time in
                        // milliseconds, the unit NotificationTable's time is compared in below.
                        expectedWarnings.add(row.getNextlat() + "@" + hour.getTime() * 1000L);
                        // The alarm triggers 30 minutes before the point in ms. Example: a row
                        // time of 1000000 s gives 1000000000 - 1800000 = 998200000.
                        alarmTimes.add(row.getTime() * 1000L - 30 * 60 * 1000);
                        // Snow points go only into alarmTimes. The checks below therefore allow an
                        // alarm for them but don't require one, while every other bad-weather
                        // point must have one.
                        if (!hour.getIcon().equals("snow")) {
                            nonSnowAlarmTimes.add(row.getTime() * 1000L - 30 * 60 * 1000);
                        }
                    }
                    break;
                }
            }
        }
        assertFalse(expectedWarnings.isEmpty());
        AtomicReference<List<NotificationTable>> warnings = new AtomicReference<>();
        // observeForever needs no lifecycle owner. The reference holds the latest emitted list for
        // the poll on the next line.
        dao().getNotificationDataLive().observeForever(warnings::set);
        await("the warning rows", 10000, () -> warnings.get() != null && warnings.get().size() == expectedWarnings.size());
        Set<String> stored = new HashSet<>();
        for (NotificationTable w : warnings.get()) {
            stored.add(w.getLat() + "@" + w.getTime());
        }
        assertEquals(expectedWarnings, stored);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Set<Long> scheduled = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            scheduled.add(alarm.triggerAtTime);
        }
        assertFalse(scheduled.isEmpty());
        // Every scheduled alarm belongs to some bad-weather point, and every non-snow point's
        // alarm is scheduled.
        assertTrue(alarmTimes.containsAll(scheduled));
        assertTrue(scheduled.containsAll(nonSnowAlarmTimes));

        // Tapping a marker shows its info window from InfoWindowAdapter; tapping that opens the
        // detail screen for the point.
        MapView mapView = activity.findViewById(R.id.map);
        // The last marker in the map's list is the one tapped.
        Marker top = map.getMarkers().get(map.getMarkers().size() - 1);
        Point at = map.getProjection().toScreenLocation(top.getPosition());
        // The tap lands half the icon's height above the marker position, inside the icon when it
        // is anchored at its bottom centre, the Maps default.
        tap(mapView, at.x, at.y - top.getIconBitmap().getHeight() / 2f);
        TextView kind = mapView.findViewById(R.id.infoWindowWeatherName);
        // The info window text comes from the marker's InfoWindowData tag, which shows that
        // InfoWindowAdapter rendered it.
        assertEquals(((InfoWindowData) top.getTag()).getIconSummary(), kind.getText().toString());
        assertEquals(View.VISIBLE, mapView.findViewById(R.id.infoWindowTime).getVisibility());
        // Advancing the main looper 100 ms lets the info window settle before its bounds are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The info window is taken to be the map view's last child.
        View window = mapView.getChildAt(mapView.getChildCount() - 1);
        tap(mapView, (window.getLeft() + window.getRight()) / 2f, (window.getTop() + window.getBottom()) / 2f);
        assertEquals(WeatherDetailActivity.class.getName(), TripFixture.nextStarted(activity).getComponent().getClassName());
        // Opening the detail screen leaves the tapped point's latitude in SharedPre, as a string.
        assertEquals(String.valueOf(top.getPosition().latitude), SharedPre.getInstance(activity).getSelectedLatitude());
    }

    /**
     * With start and end equal there is no route. The dialog's OK opens MainActivity and finishes
     * the trip screen.
     */
    @Test
    public void noRouteShowsDialogWhoseOkLeavesTheTrip() throws Exception {
        // Start and end the same: the directions server answers ZERO_RESULTS.
        TripFixture.startTrip(DENVER_LAT, DENVER_LNG, false, false);
        MyTripActivity activity = TripFixture.open();
        Dialog[] dialog = new Dialog[1];
        // The one-element array lets the lambda hand the found dialog back out.
        await("the no-route dialog", 10000, () -> (dialog[0] = dialogSaying("No Route Found...")) != null);
        dialog[0].findViewById(R.id.ok).performClick();
        assertEquals(MainActivity.class.getName(), TripFixture.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        TripFixture.close();
    }

    /**
     * A rejected weather base URL makes the forecast request fail. The test checks that no rows
     * are stored, that OK stops the trip and opens MainActivity, and that the saved locations are
     * cleared.
     */
    @Test
    public void weatherServiceFailureShowsDialogWhoseOkEndsTheTrip() throws Exception {
        SharedPre sp = TripFixture.startTrip(SLC_LAT, SLC_LNG, false, false);
        Application app = RuntimeEnvironment.getApplication();
        // The current weather base URL is read first so that the override below only appends a
        // path to it.
        String base = CommanUtil.getBaseUrl(app, CommanUtil.WEATHER_BASE_URL, null);
        // A path the weather server rejects (HTTP 400).
        app.getSharedPreferences(CommanUtil.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(CommanUtil.WEATHER_BASE_URL, base + "/gone").commit();
        // The screen is opened only after the override is committed with commit(), which writes
        // synchronously.
        MyTripActivity activity = TripFixture.open();
        Dialog[] dialog = new Dialog[1];
        await("the weather-failure dialog", 10000, () -> (dialog[0] = dialogSaying("Weather Service not Found")) != null);
        assertTrue(rows().isEmpty());
        dialog[0].findViewById(R.id.ok).performClick();
        assertFalse(sp.isTripStarted());
        assertEquals(MainActivity.class.getName(), TripFixture.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        TripFixture.close();
        // Saved locations are cleared after the dialog closes, not at once, so the test polls
        // until the list is empty.
        await("the trip cleared", 10000, () -> db(() -> dao().isLocationSaved()).isEmpty());
    }

    /**
     * A hand-built route is stored, and the test checks where and when forecast points fall along
     * it.
     */
    @Test
    public void forecastPointAfterEachFullHourOfDrivingEndingAtTheDestination() throws Exception {
        // Step durations: 1000+2600 = 3600 s (a point at step 2's end), 3000+700 = 3700 s (step 4),
        // 3600 s (step 5, the destination): a point each time the driving since the last one
        // reaches an hour, forecast for the time it is reached.
        int[] durations = {1000, 2600, 3000, 700, 3600};
        // Each step ends 0.25° further north and 0.5° further west of Denver, so every end is
        // distinct and can be matched to its row.
        double[][] ends = new double[durations.length][];
        StringBuilder steps = new StringBuilder();
        for (int i = 0; i < durations.length; i++) {
            ends[i] = new double[]{DENVER_LAT + 0.25 * (i + 1), DENVER_LNG - 0.5 * (i + 1)};
            // Steps carry empty polylines. Only the durations and end locations matter here.
            steps.append(i == 0 ? "" : ",").append("{\"duration\":{\"value\":").append(durations[i])
                    .append("},\"end_location\":{\"lat\":").append(ends[i][0]).append(",\"lng\":").append(ends[i][1])
                    .append("},\"polyline\":{\"points\":\"\"}}");
        }
        String route = "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":[" + steps + "]}]}]}";
        // The destination is the last step's end, so the trip matches the stored route.
        TripFixture.startTrip(ends[4][0], ends[4][1], false, false);
        // The route as the app stored it for this trip.
        db(() -> { dao().insert(new GeoWayPointDatabaseTable(route)); return null; });
        long begin = System.currentTimeMillis() / 1000;
        TripFixture.open();
        // After three rows, the settle lets any extra row land, so the exact count checked next is
        // meaningful.
        List<DarkSkyTable> rows = settledRowsInTimeOrder("the forecasts", 3);
        assertEquals(3, rows.size());
        // Indexes into ends (steps 2, 4 and 5). Running sums: 1000 is short of an hour, 1000 +
        // 2600 reaches 3600 at index 1, 3000 + 700 reaches 3700 at index 3, and the last 3600 s
        // end at index 4.
        int[] pointSteps = {1, 3, 4};
        for (int i = 0; i < 3; i++) {
            assertEquals(ends[pointSteps[i]][0], rows.get(i).getNextlat(), 1e-9);
            assertEquals(ends[pointSteps[i]][1], rows.get(i).getNextlong(), 1e-9);
        }
        long first = rows.get(0).getTime() - begin;
        // The 60 s of slack covers the time between taking begin and the app reading the clock.
        assertTrue("first point " + first + " s ahead", first >= 3600 && first <= 3660);
        // The gaps between points equal the driving between them.
        assertEquals(3700, rows.get(1).getTime() - rows.get(0).getTime());
        assertEquals(3600, rows.get(2).getTime() - rows.get(1).getTime());
    }

    /** A last step that ends short of a full hour still gets the destination's forecast. */
    @Test
    public void destinationForecastForTheDrivingLeftAfterTheLastHourlyPoint() throws Exception {
        // 3600 s to the first step's end (an hourly point), then 1200 s more to the destination.
        String route = "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":[" + step(3600, 40.0, -105.5) + ","
                + step(1200, 40.2, -106.0) + "]}]}]}";
        // The destination is the second step's end. After the hourly point, 1200 s of driving
        // remain, so a destination row must follow the first row 1200 s later.
        TripFixture.startTrip(40.2, -106.0, false, false);
        db(() -> { dao().insert(new GeoWayPointDatabaseTable(route)); return null; });
        TripFixture.open();
        // The wait is for one row but two are expected after the settle, so a missing destination
        // row fails the count.
        List<DarkSkyTable> rows = settledRowsInTimeOrder("the hourly point", 1);
        assertEquals(2, rows.size());
        assertEquals(40.2, rows.get(1).getNextlat(), 1e-9);
        assertEquals(1200, rows.get(1).getTime() - rows.get(0).getTime());
    }

    /** Back on the trip screen after leaving it, a point stored meanwhile gets its marker. */
    @Test
    public void pointStoredWhileAwayIsDrawnOnReturn() throws Exception {
        // With the stored-data flag set, markers come only from rows in the database.
        SharedPre sp = TripFixture.startTrip(SLC_LAT, SLC_LNG, false, false);
        sp.setIsDatabaseSelected(true);
        long now = System.currentTimeMillis() / 1000;
        store(39.9, -106.0, now + 3600, "clear-day", "Clear");
        // An ActivityController lets the test drive pause, stop, restart and resume itself.
        ActivityController<MyTripActivity> trip = Robolectric.buildActivity(MyTripActivity.class).setup();
        GoogleMap map = TripFixture.map(trip.get());
        await("the stored point's marker", 10000, () -> positions(TripFixture.weatherMarkers(map)).size() == 1);
        trip.pause().stop();
        // This row is written while the screen is stopped. The marker seen after resume shows it
        // is picked up on return.
        store(40.2, -108.0, now + 7200, "clear-day", "Clear");
        trip.restart().start().resume();
        await("the new point's marker", 10000, () -> positions(TripFixture.weatherMarkers(map)).contains("40.2,-108.0"));
        trip.pause().stop().destroy();
    }

    /** Below freezing (here 20 °F, shown as -7 °C) the info window still shows the temperature. */
    @Test
    public void infoWindowShowsTemperatureBelowZero() {
        // The marker is built directly, with no map and a no-op second argument, only to carry the
        // tag the adapter reads.
        Marker marker = new Marker(new MarkerOptions().position(new LatLng(40.0, -105.0)), () -> { });
        InfoWindowData info = new InfoWindowData();
        // (20 - 32) × 5/9 ≈ -6.67 °C, which rounds to -7.
        info.setTemp(CommanUtil.getRoundOfValue(CommanUtil.ChangeInToCelsius(20)));
        info.setTempInfo("C");
        marker.setTag(info);
        TextView temp = new InfoWindowAdapter(RuntimeEnvironment.getApplication()).getInfoContents(marker).findViewById(R.id.infoWindowWeatherTemp);
        assertEquals(View.VISIBLE, temp.getVisibility());
        assertEquals("-7", temp.getText().toString());
    }

    /**
     * Of three stored points, only the rain point 10 minutes ahead gets a notification and banner.
     * The snow point 40 minutes ahead and the fog point already passed get neither.
     */
    @Test
    public void bannerAndNotificationOnlyForPointDueWithin30Minutes() throws Exception {
        // Warnings on, next-hour updates off (with them on, the alarm takes the banner's place).
        SharedPre sp = TripFixture.startTrip(SLC_LAT, SLC_LNG, true, false);
        // The trip's forecasts are already stored: no new ones are requested.
        sp.setIsDatabaseSelected(true);
        long now = System.currentTimeMillis() / 1000;
        store(39.9, -106.0, now + 10 * 60, "rain", "Rain");     // due in 10 minutes
        store(40.2, -108.0, now + 40 * 60, "snow", "Snow");     // due in 40 minutes
        store(40.5, -110.0, now - 5 * 60, "fog", "Foggy");      // already passed
        MyTripActivity activity = TripFixture.open();
        GoogleMap map = TripFixture.map(activity);
        await("the stored points' markers", 10000, () -> positions(TripFixture.weatherMarkers(map)).size() == 3);

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Exactly one notification is posted, for the rain point.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Warning Along the Route", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Rain at"));
        // The notification's tap intent targets the detail screen and passes the coordinates as
        // the string extras lat and longi.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WeatherDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("39.9", tap.getStringExtra("lat"));
        assertEquals("-106.0", tap.getStringExtra("longi"));

        // The banner is found in the window's decor view by its tag.
        View banner = ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag("com.tapadoo.alerter");
        assertNotNull(banner);
        // texts() gathers every TextView in the banner, so the title matches wherever it sits in
        // it.
        assertTrue(texts(banner).contains("Warning Along the Route"));
        banner.performClick();
        assertEquals(WeatherDetailActivity.class.getName(), TripFixture.nextStarted(activity).getComponent().getClassName());
        assertEquals("39.9", sp.getSelectedLatitude());
    }

    /**
     * Builds one directions step: a duration in seconds, an end location and an empty encoded
     * polyline.
     */
    private static String step(int duration, double lat, double lng) {
        return "{\"duration\":{\"value\":" + duration + "},\"end_location\":{\"lat\":" + lat + ",\"lng\":" + lng
                + "},\"polyline\":{\"points\":\"\"}}";
    }

    /**
     * All stored forecast rows. Callers that need time order sort them.
     */
    private static List<DarkSkyTable> rows() {
        return db(() -> dao().isDarKSkyData());
    }

    /** Waits for at least {@code count} stored forecasts, lets later ones land, and returns all by time. */
    private static List<DarkSkyTable> settledRowsInTimeOrder(String what, int count) throws Exception {
        await(what, 10000, () -> rows().size() >= count);
        // A fixed one-second pause lets rows written after the first count arrive, so callers can
        // check exact totals.
        Thread.sleep(1000);
        TripFixture.frame();
        List<DarkSkyTable> rows = rows();
        rows.sort(Comparator.comparingLong(DarkSkyTable::getTime));
        return rows;
    }

    private static void store(double lat, double lng, long time, String icon, String summary) {
        DarkSkyTable row = new DarkSkyTable(TripFixture.forecast(lat, lng, time, icon, summary, 50), null, lat, lng, time);
        db(() -> { dao().insert(row); return null; });
    }

    /**
     * Uses Java's double formatting, so 40.2 and -108.0 become "40.2,-108.0", as the assertions
     * spell it.
     */
    private static Set<String> positions(List<Marker> markers) {
        Set<String> set = new HashSet<>();
        for (Marker m : markers) {
            set.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        return set;
    }

    private static Set<String> positionsOf(List<DarkSkyTable> rows) {
        Set<String> set = new HashSet<>();
        for (DarkSkyTable row : rows) {
            set.add(row.getNextlat() + "," + row.getNextlong());
        }
        return set;
    }

    private static Dialog dialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs no longer showing are skipped. The message is read from the fetchingData
            // view.
            TextView view = d.isShowing() ? d.findViewById(R.id.fetchingData) : null;
            if (view != null && text.contentEquals(view.getText())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Collects text depth-first in child order. Views that are neither a TextView nor a ViewGroup
     * add nothing.
     */
    private static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        if (view instanceof TextView) {
            list.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one down time, and the up comes 50 ms later: a short press, not a long
        // one.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A frame is run after the tap so its effects are in place before the caller's next check.
        TripFixture.frame();
    }
}
