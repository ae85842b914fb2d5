package com.norribex.wearthernv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.wearthernv.database.locationdatabase.SelectLocationDatabase;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.utils.CommanUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import servers.DirectionsServer;
import servers.WeatherServer;

/**
 * Plays the host's part for the start command and the tests: the replacement servers on this
 * machine, the app's settings pointed at them, the location permission and a device location.
 */
public final class AppHost {
    static WeatherServer weather;
    static DirectionsServer directions;

    public static void prepare() throws IOException {
        // The servers live in static fields, so they start once per JVM and are reused by later
        // tests.
        if (weather == null) {
            weather = WeatherServer.start();
            directions = DirectionsServer.start();
        }
        Application app = RuntimeEnvironment.getApplication();
        // The settings are written on every call, because each test gets a fresh application.
        // commit writes them before prepare returns.
        app.getSharedPreferences(CommanUtil.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(CommanUtil.WEATHER_BASE_URL, weather.getBaseUrl())
                .putString(CommanUtil.DIRECTIONS_BASE_URL, directions.getBaseUrl())
                .commit();
        // Both permissions are granted, so code that asks for either one passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // isLocationEnabled needs at least one of these providers on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.7392);
        here.setLongitude(-104.9903);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /**
     * Drops the app's singletons (SharedPre, the Room database, the view-model factory), which
     * outlive a test in Robolectric's class loader and would keep the previous test's application
     * and data.
     */
    public static void resetSingletons() throws ReflectiveOperationException {
        // These names must match the static fields of SharedPre and SelectLocationDatabase, or
        // this throws NoSuchFieldException.
        Field pre = SharedPre.class.getDeclaredField("Instance");
        pre.setAccessible(true);
        pre.set(null, null);
        Field db = SelectLocationDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        // The view-model factory keeps the first test's application (its settings and database).
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs the main looper, letting background work land, until the activity starts another. */
    public static Intent awaitNextActivity(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next;
        // AsyncTasks run on real threads, so the loop sleeps and then idles the main looper so
        // that their onPostExecute can run. It returns null on timeout.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    /** Runs the main looper, letting background work land, until the condition holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is a fixed 10 s. The assert fails the test if the condition never holds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or getComponent() is null.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Draws the activity's window to target/screens/<name>.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
