/*
 * Checks the trip screen's list of forecast points. Rows are seeded with the stored-data flag set,
 * so nothing is fetched. Tapping the textView toggle hides the map container and shows the list
 * container. The route list fragment's RecyclerView is then read row by row, once for time order
 * and the detail screen a row opens, and once for a reused row whose new point has no forecast for
 * its time.
 */
package com.norribex.wearthernv.ui.fragment.route.fragment;

import static com.norribex.wearthernv.TripFixture.await;
import static com.norribex.wearthernv.TripFixture.dao;
import static com.norribex.wearthernv.TripFixture.db;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norribex.wearthernv.R;
import com.norribex.wearthernv.TripFixture;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RouteListFragmentTest {

    @Test
    public void toggleShowsForecastPointsInTimeOrderAndRowOpensDetail() throws Exception {
        SharedPre sp = TripFixture.startTrip(40.7608, -111.8910, false, false);
        sp.setIsDatabaseSelected(true);
        long now = System.currentTimeMillis() / 1000;
        // Stored out of time order; the temperature tells the rows apart.
        store(40.2, -108.0, now + 7200, 60);
        store(40.5, -110.0, now + 10800, 70);
        store(39.9, -106.0, now + 3600, 50);
        MyTripActivity activity = TripFixture.open();

        activity.findViewById(R.id.textView).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.containerFragmentMytripMap).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerFragmentMytrip).getVisibility());
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.routeListFragment).getView();
        // The wait is for bound rows, not only a count: the first child must contain the
        // temperature view.
        await("three rows", 10000, () -> list.getChildCount() == 3 && list.getChildAt(0).findViewById(R.id.routListWeatherTemp) != null);
        for (int i = 0; i < 3; i++) {
            TextView temp = list.getChildAt(i).findViewById(R.id.routListWeatherTemp);
            // Fahrenheit with a degree sign, e.g. index 1 gives "60°F".
            assertEquals((50 + 10 * i) + "\u00B0F", temp.getText().toString());
        }

        list.getChildAt(0).performClick();
        assertEquals(WeatherDetailActivity.class.getName(), TripFixture.nextStarted(activity).getComponent().getClassName());
        // Tapping the first row selects the earliest point, whose coordinates are stored as
        // strings.
        assertEquals("39.9", sp.getSelectedLatitude());
        assertEquals("-106.0", sp.getSelectedLongitude());
    }

    /** A row reused for a point with no forecast for its time shows none, not the earlier row's. */
    @Test
    public void reusedRowOfPointWithoutForecastShowsNoWeather() throws Exception {
        SharedPre sp = TripFixture.startTrip(40.7608, -111.8910, false, false);
        sp.setIsDatabaseSelected(true);
        long now = System.currentTimeMillis() / 1000;
        store(40.2, -108.0, now + 7200, 60);
        MyTripActivity activity = TripFixture.open();
        activity.findViewById(R.id.textView).performClick();
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.routeListFragment).getView();
        await("the row", 10000, () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.routListWeatherTemp) != null);
        // An earlier point whose stored forecast is for 10 minutes before it is reached.
        String forecast = TripFixture.forecast(39.9, -106.0, now + 3000, "rain", "Rain", 50);
        db(() -> { dao().insert(new DarkSkyTable(forecast, null, 39.9, -106.0, now + 3600)); return null; });
        // Being earlier, the new point takes the first row, which before showed the 40.2 point's
        // weather.
        await("two rows", 10000, () -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("", ((TextView) first.findViewById(R.id.routListWeatherTemp)).getText().toString());
        assertEquals("", ((TextView) first.findViewById(R.id.routListweatherType)).getText().toString());
        assertEquals("", ((TextView) first.findViewById(R.id.weatherTime)).getText().toString());
    }

    private static void store(double lat, double lng, long time, double temperature) {
        // Every seeded point has a clear-day icon, so only the temperature tells rows apart.
        DarkSkyTable row = new DarkSkyTable(TripFixture.forecast(lat, lng, time, "clear-day", "Clear", temperature), null, lat, lng, time);
        db(() -> { dao().insert(row); return null; });
    }
}
