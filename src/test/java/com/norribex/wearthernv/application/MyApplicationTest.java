/*
 * Checks that connectivity and location changes sent through the system reach the home screen,
 * which is set up after the splash screen. The test builds both activities, sets the shadow
 * network state and broadcasts CONNECTIVITY_ACTION, then turns the location providers off and back
 * on, idling the main looper after each change so receivers and dialogs get to run. Each stage
 * asserts which dialog shows, its title, the activity that owns it and the GPSTracker stop or
 * start request that follows.
 */
package com.norribex.wearthernv.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, resetting first and preparing second, the same order
        // TripFixture.startTrip uses.
        AppHost.resetSingletons();
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Job 9: the system's connectivity and location broadcasts reach the screen that registered
     * last, which shows and dismisses its dialogs and stops and starts the GPS tracker.
     */
    @Test
    public void changesReachTheScreenThatRegisteredLast() {
        // The splash screen is set up first so that the home screen is the one that registers
        // last; the dialogs must then belong to home and not to splash.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work posted while the activities were set up run before any state is changed.
        idle();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        // The broadcast below carries no extras, so the disconnected Wi-Fi state is set on the
        // shadow ConnectivityManager first.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        AlertDialog internet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(internet.isShowing());
        assertSame(home, activityOf(internet));
        assertEquals("No Internet Connection", shadowOf(internet).getTitle().toString());

        // Connected again; the same dialog object must be dismissed rather than another one
        // opened.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(internet.isShowing());

        // The tracker is running when location goes off (the shadow sends PROVIDERS_CHANGED).
        ActivityManager.RunningServiceInfo tracker = new ActivityManager.RunningServiceInfo();
        // With GPSTracker in the running-services list, turning location off is expected to
        // produce a stop request for the tracker.
        tracker.service = new ComponentName(app, GPSTracker.class);
        shadowOf(am).setServices(Collections.singletonList(tracker));
        // Clears earlier start records so the started-service check at the end sees only the start
        // caused by location coming back.
        shadowOf(app).clearStartedServices();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        idle();
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog must have been created for location, not the internet dialog shown again.
        assertNotSame(internet, gps);
        assertTrue(gps.isShowing());
        assertSame(home, activityOf(gps));
        assertEquals("Location is off", shadowOf(gps).getTitle().toString());
        assertEquals(GPSTracker.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The tracker is no longer listed as running, and only gps comes back on while network
        // stays off; that is enough to dismiss the dialog and start the tracker.
        shadowOf(am).setServices(Collections.emptyList());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle();
        assertFalse(gps.isShowing());
        assertEquals(GPSTracker.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Walks the dialog's context through ContextWrapper base contexts until it reaches an
     * Activity, since a dialog's context can be a themed wrapper around the activity. Some context
     * in the chain must be an Activity: a context that is neither one nor a ContextWrapper ends
     * the walk with a ClassCastException.
     */
    private static Context activityOf(AlertDialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Runs every task queued on the main looper, including broadcast deliveries and dialog shows
     * and dismissals.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
