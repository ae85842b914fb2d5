/*
 * Checks the warning history screen against rows written straight into the notification table
 * through DatabaseRepository. Each case inserts warnings with chosen ages and opens the activity
 * through open, which waits until the FragmentViewModel has read that many stored rows before the
 * RecyclerView is inspected. The cases cover the list and its row click into the detail screen,
 * the 30-minute age cutoff together with the empty state, and a destroyed history that no longer
 * reacts to connectivity broadcasts.
 */
package com.norribex.wearthernv.ui.activity.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.database.models.NotificationTable;
import com.norribex.wearthernv.database.repository.DatabaseRepository;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;
import com.norribex.wearthernv.ui.fragment.viewmodel.FragmentViewModel;
import com.norribex.wearthernv.utils.DateTimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationActivityTest {

    /**
     * One minute in milliseconds, the unit the stored warning times use here.
     */
    private static final long MINUTE = 60000L;

    private Application app;
    private DatabaseRepository repository;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSingletons();
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // A fresh repository for each case, built on the current application after the host is
        // prepared.
        repository = new DatabaseRepository(app);
    }

    /** Job 6: an old enough warning is listed with its text and time, and its row opens the detail screen for its point. */
    @Test
    public void oldWarningIsListedAndOpensDetail() throws Exception {
        // 45 minutes old, well clear of the 30-minute cutoff checked in the next case.
        long time = System.currentTimeMillis() - 45 * MINUTE;
        // The arguments run title, message, a number, an icon, the time in milliseconds, then
        // latitude and longitude.
        repository.InsertNotification(new NotificationTable("Warning Along the Route", "Rain", 1, R.drawable.red_cloud_rain, time, 40.25, -106.5));
        // The count passed to open is of stored rows, not shown ones, because filtering happens
        // after the rows are read.
        NotificationActivity history = open(1);

        RecyclerView list = history.findViewById(R.id.notificationRecycler);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Rain", ((TextView) row.findViewById(R.id.notificationMessage)).getText().toString());
        // The expected time label is built from the same millisecond value through the same
        // DateTimeUtils calls.
        assertEquals(DateTimeUtils.changeDateFormatNew(DateTimeUtils.GetCurrentDateAndTime(String.valueOf(time))),
                ((TextView) row.findViewById(R.id.notificationtime)).getText().toString());
        // The empty-state view stays hidden while a row is shown.
        assertEquals(View.GONE, history.findViewById(R.id.notificationAvailable).getVisibility());

        row.findViewById(R.id.layoutNotification).performClick();
        // The row click starts the next activity, which is waited on for up to 5 seconds.
        Intent next = AppHost.awaitNextActivity(history, 5000);
        assertNotNull(next);
        assertEquals(WeatherDetailActivity.class.getName(), next.getComponent().getClassName());
        SharedPre sharedPre = SharedPre.getInstance(app);
        // The row's point reaches the detail screen through preferences as strings, so 40.25
        // becomes "40.25".
        assertEquals("40.25", sharedPre.getSelectedLatitude());
        assertEquals("-106.5", sharedPre.getSelectedLongitude());
    }

    /**
     * Only warnings at least 30 minutes old are shown, whatever their place in the stored list; a
     * list with none of them leaves the empty state.
     */
    @Test
    public void historyShowsOnlyWarningsOlderThanHalfAnHour() throws Exception {
        long now = System.currentTimeMillis();
        // An hour in the future, so not old enough, and stored first to show that the filter does
        // not depend on list position.
        repository.InsertNotification(new NotificationTable("Warning Along the Route", "Snow ahead", 2, R.drawable.red_snow, now + 60 * MINUTE, 41.0, -107.0));
        // 31 minutes old, one minute past the cutoff.
        repository.InsertNotification(new NotificationTable("Warning Along the Route", "Fog earlier", 4, R.drawable.red_fog, now - 31 * MINUTE, 40.0, -106.0));
        // Waits for both stored rows, so the count below is taken after filtering and not from a
        // partly read list.
        NotificationActivity history = open(2);

        RecyclerView list = history.findViewById(R.id.notificationRecycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Fog earlier", ((TextView) list.getChildAt(0).findViewById(R.id.notificationMessage)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.notificationAvailable).getVisibility());
        // Finished so that the next open builds a separate activity.
        history.finish();

        // The callback is ignored, and the insert after it must leave exactly one stored row for
        // open(1) to find.
        repository.DeleteAllNotification(done -> { });
        // 20 minutes old, under the cutoff, so nothing is shown.
        repository.InsertNotification(new NotificationTable("Warning Along the Route", "Wind", 5, R.drawable.red_cloud_wind, now - 20 * MINUTE, 40.0, -106.0));
        NotificationActivity recentOnly = open(1);
        list = recentOnly.findViewById(R.id.notificationRecycler);
        assertEquals(0, list.getAdapter().getItemCount());
        // There are neither adapter items nor laid-out rows.
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, recentOnly.findViewById(R.id.notificationAvailable).getVisibility());
    }

    /** A closed history stops hearing connectivity changes, so no alert is put up on its dead window. */
    @Test
    public void closedHistoryNoLongerShowsAlerts() {
        // The activity is driven through destroy before any broadcast is sent.
        Robolectric.buildActivity(NotificationActivity.class).setup().pause().stop().destroy();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected Wi-Fi, so anything reading connectivity sees no
        // network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it is run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Opens the history and waits until it has read the given number of stored warnings. */
    private static NotificationActivity open(int stored) throws InterruptedException {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        FragmentViewModel viewModel = ViewModelProviders.of(activity).get(FragmentViewModel.class);
        long end = System.currentTimeMillis() + 10000;
        // Polls every 50 ms for up to 10 seconds and idles the main looper each time so the view
        // model's posted value arrives. On timeout it returns anyway, and the caller's assertions
        // then fail.
        while ((viewModel.getAllNotification().getValue() == null || viewModel.getAllNotification().getValue().size() != stored)
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the data arrives runs the main-thread work it queued, so rows are
        // bound before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
