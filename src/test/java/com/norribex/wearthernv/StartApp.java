package com.norribex.wearthernv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norribex.wearthernv.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in its host, from the launcher activity to the
 * screen it opens, and draws that screen to target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Any failure to start, or no next screen within the wait, fails this run.
     */
    @Test
    public void start() throws Exception {
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 5000 ms for the splash screen to start its next activity, then opens that
        // intent itself.
        Intent next = AppHost.awaitNextActivity(splash, 5000);
        Activity screen = AppHost.open(next);
        // Runs work the new screen posted while opening, so the screenshot shows it settled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + screen.getClass().getSimpleName());
        System.out.println("Screenshot: " + AppHost.screenshot(screen, "home").getAbsolutePath());
    }
}
