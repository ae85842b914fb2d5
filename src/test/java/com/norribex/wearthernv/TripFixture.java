package com.norribex.wearthernv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.norribex.wearthernv.database.dao.LocationSelectDao;
import com.norribex.wearthernv.database.locationdatabase.SelectLocationDatabase;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * A started trip from Denver, as the home screen leaves it (stored LocationSelect plus SharedPre
 * flags), the trip screen opened on it, and waits and database reads for the trip tests.
 */
public final class TripFixture {
    /**
     * The trip always starts here. The device location stored in startTrip is the same point.
     */
    public static final double DENVER_LAT = 39.7392, DENVER_LNG = -104.9903;
    /**
     * One thread: database calls run one at a time, in the order submitted, and never on the main
     * thread. It is shared by every test and never shut down.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** Fresh app singletons, the servers and a device location, then the trip Denver → end. */
    public static SharedPre startTrip(double endLat, double endLng, boolean warnings, boolean hourUpdates) throws Exception {
        // The reset comes before anything below touches SharedPre or the database.
        AppHost.resetSingletons();
        AppHost.prepare();
        // The trip screen's loading spinner animates without end, so an idle looper never runs
        // dry: frames are paused and run only as the tests move the clock (frame()).
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The same time is used for both click times.
        LocationSelect trip = new LocationSelect("Denver", DENVER_LAT, DENVER_LNG, "End", endLat, endLng,
                hourUpdates, warnings, false, false, now, now);
        db(() -> { dao().insert(trip); return null; });
        SharedPre sp = SharedPre.getInstance(app);
        sp.setTripStarted(true);
        sp.setCurrentLatitude(String.valueOf(DENVER_LAT));
        sp.setCurrentLongitude(String.valueOf(DENVER_LNG));
        sp.setSearchLocationList("[]");
        sp.setIsWarningAlongRoute(warnings);
        sp.setIsCheckedHourUpdate(hourUpdates);
        sp.setIsCheckedf(true);
        return sp;
    }

    /**
     * Only open() sets this. close() before any open() throws NullPointerException.
     */
    private static ActivityController<MyTripActivity> trip;

    public static MyTripActivity open() {
        trip = Robolectric.buildActivity(MyTripActivity.class).setup();
        return trip.get();
    }

    /**
     * Takes the trip screen through pause, stop and destroy, as the system does after it finishes
     * (Robolectric leaves it started, and its observers would answer later tests).
     */
    public static void close() {
        trip.pause().stop().destroy();
    }

    public static LocationSelectDao dao() {
        return SelectLocationDatabase.getInstance(RuntimeEnvironment.getApplication()).dao();
    }

    /** Runs a database call off the main thread (Room refuses it there) and returns its result. */
    public static <T> T db(Callable<T> call) {
        try {
            // get() blocks until the call ends. Its exception, or an interrupt, comes back wrapped
            // in RuntimeException.
            return WORKER.submit(call).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles the main looper a frame at a time, letting background work land, until the condition holds. */
    public static void await(String what, long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        // The timeout is checked only between rounds, and a slow condition can overrun it. The
        // sleep gives background threads time to finish before the next frame.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
            frame();
        }
    }

    /** Moves the clock up to 5 s, 100 ms at a time, until the activity starts another; that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent next = null;
        // At most 50 rounds × 100 ms = 5 s of looper time, and null if nothing started. Reading
        // the next started activity also consumes it.
        for (int i = 0; i < 50 && (next = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return next;
    }

    /** Runs the main looper for one frame's time (frames are paused, see startTrip). */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    public static GoogleMap map(MyTripActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        frame();
        return map[0];
    }

    /** The weather markers (they carry their InfoWindowData; the "You" marker has none). */
    public static List<Marker> weatherMarkers(GoogleMap map) {
        List<Marker> list = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            // The tag is the only thing that tells weather markers from the "You" marker.
            if (m.getTag() != null) {
                list.add(m);
            }
        }
        return list;
    }

    /** A stored forecast as the weather service answers it, for the given arrival time. */
    public static String forecast(double lat, double lng, long time, String icon, String summary, double temperature) {
        // Values are joined in raw, so summary and icon must not hold quotes or backslashes. The
        // hourly and daily lists are always empty.
        return "{\"latitude\":" + lat + ",\"longitude\":" + lng + ",\"currently\":{\"time\":" + time
                + ",\"summary\":\"" + summary + "\",\"icon\":\"" + icon + "\",\"temperature\":" + temperature
                + "},\"hourly\":{\"data\":[]},\"daily\":{\"data\":[]}}";
    }
}
