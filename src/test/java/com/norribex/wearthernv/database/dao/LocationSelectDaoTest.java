/*
 * Exercises LocationSelectDao against the database that SelectLocationDatabase returns, for three
 * kinds of rows: forecasts, the trip with its route JSON, and warnings. Every write and direct
 * read is submitted to one worker thread, because Room refuses queries on the main thread. Each
 * result is checked two ways: by a direct query, and through a LiveData query that await observes
 * on the main looper, idling and polling until the latest delivered value passes a check. No test
 * relies on the order the queries return rows in; rows are told apart by a field value.
 */
package com.norribex.wearthernv.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.norribex.wearthernv.AppHost;
import com.norribex.wearthernv.database.locationdatabase.SelectLocationDatabase;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.database.models.NotificationTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** The DAO's hand-written SQL against the app's real Room database. */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectDaoTest {

    /**
     * A single thread, so submitted inserts, updates and reads run in the order they are
     * submitted.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private LocationSelectDao dao;

    @Before
    public void setUp() throws Exception {
        AppHost.resetSingletons();
        dao = SelectLocationDatabase.getInstance(RuntimeEnvironment.getApplication()).dao();
    }

    @After
    public void tearDown() {
        // shutdownNow also interrupts a task still running after a timed-out wait, so worker
        // threads do not pile up across tests.
        io.shutdownNow();
    }

    /** Forecast rows get their own ids, the second blob is written to the row with the given id only, and all go at once. */
    @Test
    public void forecastRowsInsertUpdateSecondBlobByIdAndDelete() throws Exception {
        // The live query is obtained before the writes but only queries once await observes it, so
        // its first value may already hold both rows; await therefore checks the content of the
        // value rather than counting deliveries.
        LiveData<List<DarkSkyTable>> live = dao.getDarKSkyDataLive();
        run(() -> {
            dao.insert(new DarkSkyTable("{\"a\":1}", null, 39.5, -105.25, 1000L));
            dao.insert(new DarkSkyTable("{\"b\":2}", null, 40.5, -106.25, 4600L));
        });
        List<DarkSkyTable> rows = call(dao::isDarKSkyData);
        assertEquals(2, rows.size());
        // The rows are identified by their time, 1000 or 4600, not by their list position.
        DarkSkyTable first = rows.get(0).getTime() == 1000L ? rows.get(0) : rows.get(1);
        DarkSkyTable second = rows.get(0) == first ? rows.get(1) : rows.get(0);
        // Positive, distinct ids show the database generated them rather than keeping a zero from
        // the constructor.
        assertTrue(first.getId() > 0 && second.getId() > 0 && first.getId() != second.getId());

        run(() -> dao.UpdateDarkSkyTable("{\"b2\":3}", second.getId()));
        // Waits until both rows arrive and one of them has a second blob, that is, until the
        // update has reached the live query. Each column is then checked on both rows, so the
        // first row keeping a null second blob shows that the update touched only the given id.
        for (DarkSkyTable row : await(live, list -> list.size() == 2 && (list.get(0).getDarkSkyData2() != null || list.get(1).getDarkSkyData2() != null))) {
            boolean isSecond = row.getId() == second.getId();
            assertEquals(isSecond ? "{\"b\":2}" : "{\"a\":1}", row.getDarkSkyData());
            assertEquals(isSecond ? "{\"b2\":3}" : null, row.getDarkSkyData2());
            assertEquals(isSecond ? 40.5 : 39.5, row.getNextlat(), 0);
            assertEquals(isSecond ? -106.25 : -105.25, row.getNextlong(), 0);
            assertEquals(isSecond ? 4600L : 1000L, row.getTime());
        }

        // After delete-all, both the direct query and the live query must come back empty.
        run(dao::deleteAllDarkSkyData);
        assertTrue(call(dao::isDarKSkyData).isEmpty());
        await(live, List::isEmpty);
    }

    /** The trip row and the route JSON round-trip column by column and are cleared. */
    @Test
    public void tripAndRouteRowsRoundTripAndDelete() throws Exception {
        LiveData<List<LocationSelect>> trip = dao.getLocationDetails();
        LiveData<GeoWayPointDatabaseTable> route = dao.getGeoWayPointLive();
        run(() -> {
            // Judging by the assertions below, the four booleans are next-hour update, warning
            // along route, leave now and checked current location, and 1000 and 1801000 are the
            // view-trip and next click times.
            dao.insert(new LocationSelect("Denver", 39.7392, -104.9903, "Salt Lake City", 40.7608, -111.891, true, false, true, false, 1000L, 1801000L));
            dao.insert(new GeoWayPointDatabaseTable("{\"status\":\"OK\"}"));
        });
        List<LocationSelect> saved = call(dao::isLocationSaved);
        assertEquals(1, saved.size());
        // The live row must carry the same id as the directly queried row, so both read the same
        // record.
        LocationSelect row = await(trip, list -> list.size() == 1).get(0);
        assertEquals(saved.get(0).getId(), row.getId());
        assertEquals("Denver", row.getStartLocationName());
        assertEquals(39.7392, row.getStartLocationlataitude(), 0);
        assertEquals(-104.9903, row.getStartLocationlongitude(), 0);
        assertEquals("Salt Lake City", row.getEndLocationName());
        assertEquals(40.7608, row.getEndLocationlataitude(), 0);
        assertEquals(-111.891, row.getEndLocationlongitude(), 0);
        assertTrue(row.isNextHourUpdate());
        assertFalse(row.isWarningAlongRoute());
        assertTrue(row.isLeaveNow());
        assertFalse(row.isCheckedCurrentLocation());
        assertEquals(1000L, row.getViewTripClickTime());
        assertEquals(1801000L, row.getNextClickTime());
        assertEquals("{\"status\":\"OK\"}", call(dao::isGeoWayPointSaved).getGeoCodeWaypoint());
        // Waits for a non-null value, since a single-row live query can deliver null before the
        // insert has been seen.
        assertEquals("{\"status\":\"OK\"}", await(route, table -> table != null).getGeoCodeWaypoint());

        run(() -> {
            dao.deleteAllLocationForTrip();
            dao.deleteAllGeoWayPoint();
        });
        assertTrue(call(dao::isLocationSaved).isEmpty());
        // Once the table is empty, the single-row query returns null rather than throwing.
        assertNull(call(dao::isGeoWayPointSaved));
        // Only the trip's live query is awaited to empty; the route is checked by the direct query
        // above.
        await(trip, List::isEmpty);
    }

    /** Warning rows round-trip; a single delete removes only the row with that id; delete-all empties the table. */
    @Test
    public void warningRowsDeleteOneByIdAndAll() throws Exception {
        LiveData<List<NotificationTable>> live = dao.getNotificationDataLive();
        run(() -> {
            dao.insert(new NotificationTable("Warning Along the Route", "Rain", 1, 7, 5000L, 39.5, -105.25));
            dao.insert(new NotificationTable("Warning Along the Route", "Snow", 2, 8, 9000L, 40.5, -106.25));
        });
        List<NotificationTable> rows = await(live, list -> list.size() == 2);
        // The rain row is the one inserted with type 1; the snow row has type 2.
        NotificationTable rain = rows.get(0).getType() == 1 ? rows.get(0) : rows.get(1);
        assertEquals("Warning Along the Route", rain.getTitle());
        assertEquals("Rain", rain.getMessage());
        assertEquals(7, rain.getImgInfo());
        assertEquals(5000L, rain.getTime());
        assertEquals(39.5, rain.getLat(), 0);
        assertEquals(-105.25, rain.getLongi(), 0);

        // The row as read back carries its generated id, and only that row may go.
        run(() -> dao.deleteNotification(rain));
        rows = await(live, list -> list.size() == 1);
        assertEquals("Snow", rows.get(0).getMessage());

        run(dao::deleteAllNotification);
        await(live, List::isEmpty);
    }

    /**
     * Blocks for up to 10 s. A timeout throws TimeoutException, and an exception inside the task
     * comes back wrapped in an ExecutionException, so either one fails the test.
     */
    private void run(Runnable work) throws Exception {
        io.submit(work).get(10, TimeUnit.SECONDS);
    }

    private <T> T call(Callable<T> work) throws Exception {
        return io.submit(work).get(10, TimeUnit.SECONDS);
    }

    /** Observes the live query until its latest value passes the check, and returns that value. */
    private static <T> T await(LiveData<T> live, Predicate<T> check) throws InterruptedException {
        // Every value delivered on the main thread is kept, and the observer is removed in the
        // finally block, so the query stays observed only while await runs.
        List<T> delivered = new ArrayList<>();
        Observer<T> observer = delivered::add;
        live.observeForever(observer);
        try {
            long end = System.currentTimeMillis() + 10000;
            while (true) {
                // Each turn idles the main looper so that values posted from Room's background
                // thread get delivered.
                shadowOf(Looper.getMainLooper()).idle();
                // Only the latest value is tested; earlier values, for example the list before an
                // insert landed, are skipped.
                if (!delivered.isEmpty() && check.test(delivered.get(delivered.size() - 1))) {
                    return delivered.get(delivered.size() - 1);
                }
                // After 10 s the error lists every value that was delivered, to show how far the
                // query got.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the live query never delivered the expected value: " + delivered);
                }
                Thread.sleep(50);
            }
        } finally {
            live.removeObserver(observer);
        }
    }
}
