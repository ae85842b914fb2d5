/*
 * Tests the GetLocationService worker in two ways: through the trip screen, which must enqueue it
 * once as unique work, and by calling doWork directly with hand-built WorkerParameters. Results
 * are read from a receiver that collects the "address" extra of each "currentAddress" broadcast,
 * and from the current city in SharedPre. setUp clears WorkManagerImpl's static instances by
 * reflection and saves the default time zone, which setLocalHour shifts to choose the local hour;
 * tearDown restores that zone.
 */
package com.norribex.wearthernv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.PlaceGeocoder;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class GetLocationServiceTest {

    /**
     * "Place 40,-105", from rounding 39.7392 and -104.9903.
     */
    private static final String PLACE = PlaceGeocoder.nameOf(39.7392, -104.9903);

    private Application app;
    private TimeZone savedZone;
    /**
     * Filled on the main thread as broadcasts are delivered; it holds null for a broadcast without
     * the extra.
     */
    private final List<String> broadcast = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.resetSingletons();
        // A WorkManager left from an earlier test would run work against that test's application.
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // TimeZone.setDefault affects the whole JVM, so the zone is saved here and put back in
        // tearDown.
        savedZone = TimeZone.getDefault();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("address"));
            }
        }, new IntentFilter("currentAddress"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /** Job 10: the trip screen enqueues the worker, which broadcasts and stores the place of the last location. */
    @Test
    public void tripScreenEnqueuesWorkerThatBroadcastsThePlace() throws Exception {
        // Hour 15 lies inside the worker's 12:00 to 23:59 window.
        setLocalHour(15);
        // Created only: the trip screen enqueues the work in onCreate (its map and loading dots
        // come later).
        Robolectric.buildActivity(MyTripActivity.class).create();

        // get() blocks until the lookup finishes; a size of 1 means one unique work item exists
        // under that name.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("GetLocationService").get();
        assertEquals(1, work.size());
        AppHost.await(() -> !broadcast.isEmpty());
        // Exactly one broadcast, carrying the place name.
        assertEquals(Collections.singletonList(PLACE), broadcast);
        assertEquals(PLACE, SharedPre.getInstance(app).getCurrentCity());
    }

    /**
     * The worker acts only between 12:00 and 23:59 local time; it then looks the place up once,
     * off the main thread, and stops the location updates it asked for once it has a location.
     */
    @Test
    public void workerActsOnlyInsideItsTimeWindow() throws Exception {
        // Hour 6 lies outside the window; doWork runs right here on the test thread.
        setLocalHour(6);
        new GetLocationService(app, params()).doWork();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broadcast.isEmpty());
        // The city keeps "0.0", the value it has before any worker stores one.
        assertEquals("0.0", SharedPre.getInstance(app).getCurrentCity());

        setLocalHour(18);
        // Cleared so that the count below covers only this run.
        PlaceGeocoder.callers.clear();
        new GetLocationService(app, params()).doWork();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Right after doWork, the worker has one gps listener registered.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        AppHost.await(() -> !broadcast.isEmpty());
        assertEquals(Collections.singletonList(PLACE), broadcast);
        assertEquals(PLACE, SharedPre.getInstance(app).getCurrentCity());
        assertEquals(1, PlaceGeocoder.callers.size());
        assertNotSame(Looper.getMainLooper().getThread(), PlaceGeocoder.callers.get(0));
        // By the time the broadcast has arrived, no provider has a listener left.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** Makes the default time zone's clock show about hour:00 now. */
    private static void setLocalHour(int hour) {
        // Works out a minute offset from UTC that makes the local clock read hour:00. For example,
        // at UTC 20:30 with hour 6, 360 - 1200 - 30 = -870, floorMod gives 570, and an offset of
        // +9:30 turns 20:30 into 06:00. At UTC 02:15 with hour 18, the offset is 945, which is
        // over 720 and so becomes -495; -8:15 turns 02:15 into 18:00. The fold keeps the offset
        // within ±12 h, and the seconds are not adjusted, which is why the result is only about
        // the hour.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int minutes = Math.floorMod(hour * 60 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 1440);
        if (minutes > 720) {
            minutes -= 1440;
        }
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60000, "local"));
    }

    /**
     * A random id, empty input, no tags, default runtime extras and run attempt 0. The background
     * executor runs each task inline on the calling thread, and the remaining four arguments are
     * null.
     */
    private static WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(),
                0, Runnable::run, null, null, null, null);
    }
}
