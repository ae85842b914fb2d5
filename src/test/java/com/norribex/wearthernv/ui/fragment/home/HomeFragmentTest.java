/*
 * Drives the home screen's trip form under Robolectric and checks what View Weather leaves behind
 * in SharedPre and the database. Places are chosen through pick, which replays the search screen a
 * field starts and hands its result back to the home activity, and savedTrip then polls
 * DatabaseRepository for the stored trip. The cases cover saving a trip with its options, the
 * miles default, missing places, replacing the start, and the start field filling from GPSTracker
 * after the activity resumes. Waits idle the main looper so that queued results and clicks run.
 */
package com.norribex.wearthernv.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.PlaceGeocoder;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.database.repository.DatabaseRepository;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.service.GPSTracker;
import com.norribex.wearthernv.ui.activity.home.MainActivity;
import com.norribex.wearthernv.ui.activity.home.models.SearchDataModels;
import com.norribex.wearthernv.ui.activity.mytrip.MyTripActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSingletons();
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 2: both places picked on the search screen, options set; View Weather saves the trip and opens the trip screen. */
    @Test
    public void viewWeatherSavesTripAndOpensTripScreen() throws Exception {
        MainActivity home = openHome();
        pick(home, R.id.firstLocation, "Denver");
        pick(home, R.id.lastLocation, "Salt Lake");
        // Each of the three checkboxes is clicked once from its default.
        home.findViewById(R.id.warningCheck).performClick();
        home.findViewById(R.id.nextHourUpdateCheck).performClick();
        home.findViewById(R.id.kmCheck).performClick();
        home.findViewById(R.id.viewWeatherBtn).performClick();

        // Waits up to 5 seconds, and the home screen must then be finishing.
        Intent next = AppHost.awaitNextActivity(home, 5000);
        assertEquals(MyTripActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        SharedPre sharedPre = SharedPre.getInstance(app);
        assertTrue(sharedPre.isTripStarted());
        assertTrue(sharedPre.isCheckedWarningAlongRoute());
        assertTrue(sharedPre.isCheckedHourUpdate());
        // Clicking km leaves the miles flag false, and Fahrenheit was never touched, so it stays
        // false.
        assertFalse(sharedPre.isCheckedMph());
        assertFalse(sharedPre.isCheckedf());
        // Read back as the trip screen reads it.
        List<SearchDataModels> places = new Gson().fromJson(sharedPre.getSearchLocationList(),
                new TypeToken<List<SearchDataModels>>() {}.getType());
        assertEquals(2, places.size());
        // Start and end keep the order in which they were picked, with the full names the search
        // screen returned.
        assertEquals("Denver, CO, USA", places.get(0).getCity());
        assertEquals(39.7392, places.get(0).getLatitude(), 1e-9);
        assertEquals("Salt Lake City, UT, USA", places.get(1).getCity());
        assertEquals(-111.8910, places.get(1).getLongitude(), 1e-9);

        // The same trip also lands in the database with the same names, coordinates and option
        // flags.
        LocationSelect trip = savedTrip();
        assertEquals("Denver, CO, USA", trip.getStartLocationName());
        assertEquals(-104.9903, trip.getStartLocationlongitude(), 1e-9);
        assertEquals("Salt Lake City, UT, USA", trip.getEndLocationName());
        assertEquals(40.7608, trip.getEndLocationlataitude(), 1e-9);
        assertTrue(trip.isWarningAlongRoute());
        assertTrue(trip.isNextHourUpdate());
    }

    /** With miles left as they are (the default), the saved trip records them (its leaveNow flag). */
    @Test
    public void savedTripRecordsDefaultMiles() throws Exception {
        MainActivity home = openHome();
        pick(home, R.id.firstLocation, "Denver");
        pick(home, R.id.lastLocation, "Salt Lake");
        home.findViewById(R.id.viewWeatherBtn).performClick();
        // The next activity is only waited on here so that the save has happened before the stored
        // trip is read.
        AppHost.awaitNextActivity(home, 5000);
        assertTrue(savedTrip().isLeaveNow());
    }

    /** View Weather without a start, then without an end, asks for the missing place and starts no trip. */
    @Test
    public void viewWeatherAsksForMissingPlace() throws Exception {
        MainActivity home = openHome();
        // Nothing has been picked yet, so the start is asked for first.
        home.findViewById(R.id.viewWeatherBtn).performClick();
        idle();
        assertEquals("Enter Start Location", ShadowToast.getTextOfLatestToast());

        // A new home screen with only a start picked.
        home = openHome();
        pick(home, R.id.firstLocation, "Denver");
        home.findViewById(R.id.viewWeatherBtn).performClick();
        idle();
        assertEquals("Enter Last Location", ShadowToast.getTextOfLatestToast());
        // Nothing was started and the trip flag stays clear.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(SharedPre.getInstance(app).isTripStarted());
    }

    /** Picking another start replaces the start slot, so the saved trip still ends at the picked end. */
    @Test
    public void changedStartKeepsTheEnd() throws Exception {
        MainActivity home = openHome();
        pick(home, R.id.firstLocation, "Denver");
        pick(home, R.id.lastLocation, "Salt Lake");
        Thread.sleep(3100); // past the field's click throttle
        // Austin replaces Denver while Salt Lake stays as the end.
        pick(home, R.id.firstLocation, "Austin");
        home.findViewById(R.id.viewWeatherBtn).performClick();
        assertEquals(MyTripActivity.class.getName(), AppHost.awaitNextActivity(home, 5000).getComponent().getClassName());

        LocationSelect trip = savedTrip();
        assertEquals("Austin, TX, USA", trip.getStartLocationName());
        // Austin's latitude of 30.2672 replaces the start, while the end keeps Salt Lake City's
        // coordinates.
        assertEquals(30.2672, trip.getStartLocationlataitude(), 1e-9);
        assertEquals(40.7608, trip.getEndLocationlataitude(), 1e-9);
        assertEquals(-111.8910, trip.getEndLocationlongitude(), 1e-9);
    }

    /** Back on the home screen after leaving it (search screen, location settings), the start field still takes the tracker's place. */
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void startFieldListensAfterResume() throws Exception {
        // Set up and idled before going through a full pause, stop, restart, start and resume
        // cycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.pause().stop().restart().start().resume();
        // The tracker service is created only after the resume, so the field must still be
        // listening at that point to take its place.
        Robolectric.buildService(GPSTracker.class).create();
        TextView start = controller.get().findViewById(R.id.firstLocation);
        // Expects the geocoded name of 39.7392,-104.9903.
        AppHost.await(() -> PlaceGeocoder.nameOf(39.7392, -104.9903).equals(start.getText().toString()));
    }

    private static MainActivity openHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** Clicks the field, types the query on the search screen it opens, picks the first match and hands its result back. */
    private static void pick(MainActivity home, int field, String query) {
        // The click starts the search screen for a result, and that request is read and cleared so
        // that later picks see only their own.
        home.findViewById(field).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        // Built from the same intent the home screen sent.
        Activity search = Robolectric.buildActivity(AutocompleteActivity.class, request.intent).setup().get();
        // The search screen's root holds the query field at child 0 and the match list at child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(query);
        ListView list = (ListView) root.getChildAt(1);
        // Clicks the first match, which finishes the search screen with a result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(search.isFinishing());
        // Delivers the search screen's result code and data to the home screen as the reply to its
        // request.
        shadowOf(home).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        // The field now shows the picked place, starting with the query text.
        assertTrue(((TextView) home.findViewById(field)).getText().toString().startsWith(query));
    }

    /**
     * Polls for up to 5 seconds for a saved trip and then requires exactly one row, so a duplicate
     * save fails.
     */
    private LocationSelect savedTrip() throws InterruptedException {
        DatabaseRepository repository = new DatabaseRepository(app);
        long end = System.currentTimeMillis() + 5000;
        List<LocationSelect> rows;
        // isLocationSaved is called on the test thread on each round.
        while ((rows = repository.isLocationSaved()).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
