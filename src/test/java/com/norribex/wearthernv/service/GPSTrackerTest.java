package com.norribex.wearthernv.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.PlaceGeocoder;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class GPSTrackerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSingletons();
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 10: the tracker stores the position and place name and the home screen's start field shows it. */
    @Test
    public void trackerStoresPlaceAndHomeScreenShowsIt() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildService(GPSTracker.class).create();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPre sharedPre = SharedPre.getInstance(app);
        String place = PlaceGeocoder.nameOf(39.7392, -104.9903);
        assertEquals("39.7392", sharedPre.getCurrentLatitude());
        assertEquals("-104.9903", sharedPre.getCurrentLongitude());
        assertEquals(place, sharedPre.getCurrentCity());
        assertEquals(place, ((TextView) home.findViewById(R.id.firstLocation)).getText().toString());
    }
}
