/*
 * Exercises the weather detail screen against forecasts that seed fetches through
 * FragmentViewModel and stores as one DarkSkyTable row per point, each holding a JSON blob and an
 * optional second blob. Each case seeds rows, picks a point through intent extras or SharedPre,
 * opens the screen and waits for a city name or the download dialog. Checks then read the text
 * views, the chart's first line and any started intents, idling the main looper after clicks.
 * Database reads and writes go through the single-thread io executor and block for up to 10
 * seconds.
 */
package com.norribex.wearthernv.ui.activity.weatherdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.PlaceGeocoder;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.database.dao.LocationSelectDao;
import com.norribex.wearthernv.database.locationdatabase.SelectLocationDatabase;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.pojo.darkskytimepojo.Datum;
import com.norribex.wearthernv.pojo.darkskytimepojo.LiveWeatherTimeResponse;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.fragment.responseinterface.DarkSkyApiListener;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.DateTimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlaceGeocoder.class)
public class WeatherDetailActivityTest {

    /** 2031-03-10 00:00 UTC, in epoch seconds. */
    private static final long DAY = 1930867200L;
    /**
     * One hour in seconds, matching the epoch-second times used in DAY and in the stored rows.
     */
    private static final long HOUR = 3600L;

    /**
     * Keeps database calls off the main thread, and both seed and storedRows block on its futures.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Application app;
    private LocationSelectDao dao;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSingletons();
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
        dao = SelectLocationDatabase.getInstance(app).dao();
    }

    @After
    public void tearDown() {
        // shutdownNow also interrupts any task that is still waiting.
        io.shutdownNow();
    }

    /** Job 5: the selected point's forecast, its five slots and chart, open in maps, the °F/°C toggle and paging to the next point. */
    @Test
    public void showsSelectedPointThenTogglesUnitAndPages() throws Exception {
        // 14:30 on DAY, half past the hour, so the matching hourly entry starts 1800 seconds
        // earlier.
        long time = DAY + 14 * HOUR + 1800;
        // Three points an hour apart with the middle one opened, so there is a point on each side
        // to page to.
        seed(39.5, -105.0, time - HOUR);
        LiveWeatherTimeResponse point = seed(40.0, -106.0, time);
        seed(40.5, -107.0, time + HOUR);
        // Opened as the warning notification opens it, with the point in the extras.
        WeatherDetailActivity detail = open(new Intent(app, WeatherDetailActivity.class).putExtra("lat", "40.0").putExtra("longi", "-106.0"));

        assertEquals(PlaceGeocoder.nameOf(40.0, -106.0), text(detail, R.id.cityName_weather_detail));
        assertEquals(label(time), text(detail, R.id.currentTime_weather_detail));
        assertEquals(point.getCurrently().getIcon(), text(detail, R.id.weathertype));
        // With the unit flag clear the screen shows Celsius, and celsius converts the Fahrenheit
        // values the forecast holds.
        assertEquals(celsius(point.getCurrently().getTemperature()), text(detail, R.id.weathertemp));
        // Wind speed is multiplied by 3.6 and rounded, so a reading of 5.0 shows as 18km/h.
        assertEquals(Math.round(point.getCurrently().getWindSpeed() * 3.6) + "km/h", text(detail, R.id.wind_speed));
        // Feels-like and humidity come from the forecast hour the point falls in (14:00), not from midnight.
        Datum hour = point.getHourly().getData().get(14);
        // Entry 14 is the 14:00 hour, 1800 seconds before the point's time.
        assertEquals(time - 1800, hour.getTime());
        assertEquals(celsius(hour.getTemperature()), text(detail, R.id.feelsLike_temp));
        assertEquals(Math.round(hour.getHumidity() * 100) + "%", text(detail, R.id.humidity_percent));
        // Daily entry 0 supplies the low and high apparent temperatures.
        assertEquals(celsius(point.getDaily().getData().get(0).getApparentTemperatureLow()), text(detail, R.id.weathertempmin));
        assertEquals(celsius(point.getDaily().getData().get(0).getApparentTemperatureHigh()), text(detail, R.id.weathertempmax));
        int[] slots = {R.id.firstWeatherTime, R.id.secondWeatherTime, R.id.thirdWeatherTime, R.id.fourthweatherTime, R.id.fifthweatherTime};
        List<PointValue> chart = ((LineChartView) detail.findViewById(R.id.chart1)).getLineChartData().getLines().get(0).getValues();
        assertEquals(5, chart.size());
        for (int i = 0; i < 5; i++) {
            // The slots run from two hours back to two hours ahead, so slot 0 is time minus 7200
            // and slot 2 is the point's own time.
            long slot = time + (i - 2) * HOUR;
            assertEquals(label(slot), text(detail, slots[i]));
            // Chart X values are the slot times in epoch seconds, compared as floats with no
            // tolerance.
            assertEquals((float) slot, chart.get(i).getX(), 0f);
        }

        detail.findViewById(R.id.openInMap).performClick();
        Intent maps = shadowOf(detail).getNextStartedActivity();
        // Open in map starts navigation to the point's geocoded name inside the maps app package.
        assertEquals("google.navigation:q=" + PlaceGeocoder.nameOf(40.0, -106.0), maps.getData().toString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // After the toggle the flag is set and the temperature shows the forecast's own value
        // rounded, with no conversion.
        detail.findViewById(R.id.chekedtemp).performClick();
        assertTrue(SharedPre.getInstance(app).isCheckedf());
        assertEquals(Math.round(point.getCurrently().getTemperature()) + "°F", text(detail, R.id.weathertemp));
        // The toggle's icon becomes the checked drawable.
        assertEquals(R.drawable.checked, shadowOf(((ImageView) detail.findViewById(R.id.chekedtemp)).getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.next).performClick();
        // The redraw after paging is queued on the main looper, so it is run before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Next moves to the later point at 40.5,-107.0, one hour on.
        assertEquals(PlaceGeocoder.nameOf(40.5, -107.0), text(detail, R.id.cityName_weather_detail));
        assertEquals(label(time + HOUR), text(detail, R.id.currentTime_weather_detail));
    }

    /** Paging stops at the first and the last point, greying and disabling the arrow that can go no further. */
    @Test
    public void pagingStopsAtFirstAndLastPoint() throws Exception {
        // Noon on DAY, so the three points sit at 12:00, 13:00 and 14:00.
        long time = DAY + 12 * HOUR;
        seed(39.5, -105.0, time);
        seed(40.0, -106.0, time + HOUR);
        seed(40.5, -107.0, time + 2 * HOUR);
        // There are no extras this time, so the screen takes its point from the selected latitude
        // and longitude in SharedPre.
        SharedPre.getInstance(app).setSelectedLatitude("39.5");
        SharedPre.getInstance(app).setSelectedLongitude("-105.0");
        WeatherDetailActivity detail = open(new Intent(app, WeatherDetailActivity.class));
        ImageView previous = detail.findViewById(R.id.previous);
        ImageView next = detail.findViewById(R.id.next);

        // The screen is already on the first point, so previous leaves it there and the arrow
        // turns grey and disabled.
        click(previous);
        assertEquals(label(time), text(detail, R.id.currentTime_weather_detail));
        assertFalse(previous.isEnabled());
        assertEquals(R.drawable.back_gray, shadowOf(previous.getDrawable()).getCreatedFromResId());

        // Two clicks reach the last point, and the third is made with nothing left to page to.
        click(next);
        click(next);
        click(next);
        assertEquals(label(time + 2 * HOUR), text(detail, R.id.currentTime_weather_detail));
        assertEquals(PlaceGeocoder.nameOf(40.5, -107.0), text(detail, R.id.cityName_weather_detail));
        assertFalse(next.isEnabled());
        // Leaving the first point enables previous again.
        assertTrue(previous.isEnabled());
        assertEquals(R.drawable.next_gray, shadowOf(next.getDrawable()).getCreatedFromResId());
    }

    /** Slots past the stored forecast's day are fetched for the point and stored in the row as its second blob. */
    @Test
    public void laterSlotsAreFetchedAndStoredAsSecondBlob() throws Exception {
        // 22:30 on DAY, so the slot two hours ahead falls at 00:30 the next day (DAY + 88200
        // seconds), past the stored forecast's day.
        long time = DAY + 22 * HOUR + 1800;
        seed(40.0, -106.0, time);
        SharedPre.getInstance(app).setSelectedLatitude("40.0");
        SharedPre.getInstance(app).setSelectedLongitude("-106.0");
        WeatherDetailActivity detail = open(new Intent(app, WeatherDetailActivity.class));

        // The screen fetches in the background and writes the second blob into the existing row,
        // so the row is polled until the blob appears.
        await(() -> storedRows().get(0).getDarkSkyData2() != null);
        LiveWeatherTimeResponse second = new Gson().fromJson(storedRows().get(0).getDarkSkyData2(), LiveWeatherTimeResponse.class);
        long fetched = second.getCurrently().getTime();
        // The fetch may ask for either later slot's time, so both values are accepted.
        assertTrue(fetched == time + HOUR || fetched == time + 2 * HOUR);
        assertEquals(40.0, second.getLatitude(), 0);
        assertEquals(-106.0, second.getLongitude(), 0);
        // Lets the screen apply the fetched data before the slot labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(label(time + HOUR), text(detail, R.id.fourthweatherTime));
        assertEquals(label(time + 2 * HOUR), text(detail, R.id.fifthweatherTime));
        // Slot temperatures stay in Celsius because the unit flag is clear.
        assertTrue(((TextView) detail.findViewById(R.id.fourthdata).findViewById(R.id.smalldataweathertemp)).getText().toString().endsWith("°C"));
        assertTrue(((TextView) detail.findViewById(R.id.fifthdata).findViewById(R.id.smalldataweathertemp)).getText().toString().endsWith("°C"));
    }

    /** A second blob whose current reading is the hour-ahead slot still lets the two-hours-ahead slot fill and the chart draw. */
    @Test
    public void hourAheadFromSecondBlobsReadingStillFillsLastSlot() throws Exception {
        long time = DAY + 22 * HOUR + 1800;
        // Stores a second blob up front whose current reading is the 23:30 slot, one hour ahead.
        seed(40.0, -106.0, time, fetch(40.0, -106.0, time + HOUR));
        SharedPre.getInstance(app).setSelectedLatitude("40.0");
        SharedPre.getInstance(app).setSelectedLongitude("-106.0");
        WeatherDetailActivity detail = open(new Intent(app, WeatherDetailActivity.class));

        assertEquals(label(time + HOUR), text(detail, R.id.fourthweatherTime));
        // The 00:30 slot may fill later, so it is polled instead of read once.
        await(() -> label(time + 2 * HOUR).equals(text(detail, R.id.fifthweatherTime)));
        List<PointValue> chart = ((LineChartView) detail.findViewById(R.id.chart1)).getLineChartData().getLines().get(0).getValues();
        assertEquals(5, chart.size());
        // The last chart point sits at 00:30 the next day.
        assertEquals((float) (time + 2 * HOUR), chart.get(4).getX(), 0f);
    }

    /** For a point with no stored forecast the download dialog offers to leave, or fetches, stores and shows the point's current forecast. */
    @Test
    public void pointWithoutForecastOffersDownload() throws Exception {
        // A row stored elsewhere, so the table is not empty but has nothing for the selected
        // point.
        seed(39.5, -105.0, DAY + 12 * HOUR);
        SharedPre.getInstance(app).setSelectedLatitude("41.0");
        SharedPre.getInstance(app).setSelectedLongitude("-108.0");

        // The first open is declined, which closes the dialog and finishes the screen.
        WeatherDetailActivity declined = open(new Intent(app, WeatherDetailActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.nothanksdownlod).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(declined.isFinishing());

        // The second open gets a new dialog, taken as ShadowDialog's latest.
        WeatherDetailActivity detail = open(new Intent(app, WeatherDetailActivity.class));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.downloadWeather).performClick();
        // Waits for the download to arrive and for the point's name to show.
        await(() -> PlaceGeocoder.nameOf(41.0, -108.0).equals(text(detail, R.id.cityName_weather_detail)));
        assertFalse(dialog.isShowing());
        List<DarkSkyTable> rows = storedRows();
        // The seeded row plus the downloaded one.
        assertEquals(2, rows.size());
        // Row order is not relied on, and the downloaded row is found by its latitude.
        DarkSkyTable stored = rows.get(0).getNextlat() == 41.0 ? rows.get(0) : rows.get(1);
        assertEquals(41.0, stored.getNextlat(), 0);
        assertEquals(-108.0, stored.getNextlong(), 0);
        LiveWeatherTimeResponse current = new Gson().fromJson(stored.getDarkSkyData(), LiveWeatherTimeResponse.class);
        assertEquals(current.getCurrently().getIcon(), text(detail, R.id.weathertype));
        // The row is stored at the time of the download, not at the epoch.
        assertTrue(Math.abs(stored.getTime() - System.currentTimeMillis() / 1000) < 600);
        assertEquals(label(stored.getTime()), text(detail, R.id.currentTime_weather_detail));
    }

    /** Asks the weather server for the forecast at the point and time and stores it as the trip screen does. */
    private LiveWeatherTimeResponse seed(double lat, double lng, long time) throws Exception {
        return seed(lat, lng, time, null);
    }

    /** As seed, with the given forecast stored as the row's second blob. */
    private LiveWeatherTimeResponse seed(double lat, double lng, long time, LiveWeatherTimeResponse second) throws Exception {
        LiveWeatherTimeResponse answer = fetch(lat, lng, time);
        String json = new Gson().toJson(answer);
        // A null second forecast leaves the row's second blob null.
        String json2 = second == null ? null : new Gson().toJson(second);
        // The insert runs on io and is waited on for 10 seconds, so the row exists before the
        // screen is opened.
        io.submit(() -> dao.insert(new DarkSkyTable(json, json2, lat, lng, time))).get(10, TimeUnit.SECONDS);
        return answer;
    }

    /**
     * Sends a real request through the view model's listener, and the one-element array carries
     * the answer out of the anonymous class.
     */
    private LiveWeatherTimeResponse fetch(double lat, double lng, long time) throws Exception {
        LiveWeatherTimeResponse[] answer = new LiveWeatherTimeResponse[1];
        new FragmentViewModel(app).getLiveDarkSkyDataWithTime(lat, lng, time, new DarkSkyApiListener() {
            @Override
            public void OnResponse(LiveWeatherTimeResponse response) {
                answer[0] = response;
            }

            @Override
            public void onError() {
            }
        });
        // onError is ignored, so a failed request ends in await's timeout.
        await(() -> answer[0] != null);
        return answer[0];
    }

    private List<DarkSkyTable> storedRows() {
        try {
            // Checked exceptions from the future become AssertionError, so the lambdas passed to
            // await can call this.
            return io.submit(dao::isDarKSkyData).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the detail screen and waits until it shows a point or offers the download. */
    private static WeatherDetailActivity open(Intent intent) throws InterruptedException {
        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        // && binds tighter than ||, so this waits either for a city name or for a latest dialog
        // that is non-null and showing.
        await(() -> !text(activity, R.id.cityName_weather_detail).isEmpty()
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Clicks an arrow; they let one click through per second. */
    private static void click(View arrow) throws InterruptedException {
        // 1.1 seconds clears the arrows' limit of one click per second.
        Thread.sleep(1100);
        arrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 50 ms and idles the main looper so posted work runs, failing after 10 seconds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(WeatherDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String label(long epochSeconds) {
        // Times are stored in seconds while DateTimeUtils takes milliseconds as a string here, so
        // they are scaled by 1000.
        return DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(epochSeconds * 1000)));
    }

    private static String celsius(double fahrenheit) {
        // Rounds the converted value, so 50°F gives 10°C and 33°F gives 0.56, which rounds to 1°C.
        return Math.round((fahrenheit - 32) * 5 / 9) + "°C";
    }
}
