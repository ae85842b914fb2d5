/*
 * Runs GPSTracker as a Robolectric service with PlaceGeocoder standing in for Geocoder, so the
 * place name follows from the coordinates: 39.7392, -104.9903 rounds to "Place 40,-105". The first
 * test sets up the home screen before the tracker and waits for the name in its start field, then
 * checks the stored latitude, longitude and city, and checks that no lookup ran on the main
 * thread. The second test turns the network provider off and expects the tracker to be the only
 * gps listener.
 */
package com.norribex.wearthernv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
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

import java.util.Collections;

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
    public void trackerStoresPlaceAndHomeScreenShowsIt() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Cleared just before the tracker is created so that only the lookups it triggers are
        // recorded.
        PlaceGeocoder.callers.clear();
        Robolectric.buildService(GPSTracker.class).create();
        // The tracker is expected to report 39.7392, -104.9903, as the stored coordinates asserted
        // below show.
        String place = PlaceGeocoder.nameOf(39.7392, -104.9903);
        TextView start = home.findViewById(R.id.firstLocation);
        // The wait ends once the home screen's start field shows the place name.
        AppHost.await(() -> place.equals(start.getText().toString()));

        SharedPre sharedPre = SharedPre.getInstance(app);
        assertEquals("39.7392", sharedPre.getCurrentLatitude());
        assertEquals("-104.9903", sharedPre.getCurrentLongitude());
        assertEquals(place, sharedPre.getCurrentCity());
        // The place lookup is network I/O and stays off the main thread.
        assertFalse(PlaceGeocoder.callers.contains(Looper.getMainLooper().getThread()));
    }

    /** With the network provider off, the tracker takes its position from gps. */
    @Test
    public void trackerUsesGpsWhenNetworkProviderIsOff() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is turned off; the gps provider keeps its state.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        GPSTracker tracker = Robolectric.buildService(GPSTracker.class).create().get();
        String place = PlaceGeocoder.nameOf(39.7392, -104.9903);
        AppHost.await(() -> place.equals(SharedPre.getInstance(app).getCurrentCity()));

        assertEquals("39.7392", SharedPre.getInstance(app).getCurrentLatitude());
        // Comparing with a one-element list checks both that there is exactly one gps listener and
        // that it is this tracker.
        assertEquals(Collections.singletonList(tracker), shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER));
    }
}
