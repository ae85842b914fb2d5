/*
 * Checks that the splash screen picks its next screen from the trip-started flag in SharedPre: the
 * home screen while the flag is clear, and the trip screen once it is set. Each pass builds a new
 * splash, waits for the activity it starts, and checks both the delay and that the splash
 * finished.
 */
package com.norribex.wearthernv.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.resetSingletons();
        AppHost.prepare();
    }

    /** Job 1: after about a second the splash opens the home screen, or the trip screen when a trip is under way, and finishes. */
    @Test
    public void opensHomeOrRunningTripAfterASecond() throws Exception {
        // State is fresh after setUp, so no trip has started yet.
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Set on the same SharedPre instance that the next splash reads.
        SharedPre.getInstance(RuntimeEnvironment.getApplication()).setTripStarted(true);
        assertEquals(MyTripActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static Intent nextScreen() throws InterruptedException {
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppHost.awaitNextActivity(splash, 5000);
        assertNotNull(next);
        // Timing starts before the build, and 900 ms leaves some slack below the delay of about a
        // second.
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertTrue(splash.isFinishing());
        return next;
    }
}
