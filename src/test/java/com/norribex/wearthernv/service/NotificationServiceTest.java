/*
 * Drives a warning alarm from start to finish. TripFixture starts a Denver to Chicago trip with
 * warnings and hourly updates and opens the trip screen, and the test waits until 15 forecast rows
 * are stored. It then takes the first scheduled alarm and its lat and longi extras, fires its
 * PendingIntent, finds the NotificationService start among the started services and runs that
 * service by hand. The checks are that exactly one notification is posted, with the warning title
 * and a tap intent that opens WeatherDetailActivity with the same lat and longi, and that this
 * point is one of the stored forecast points.
 */
package com.norribex.wearthernv.service;

import static com.norribex.wearthernv.TripFixture.await;
import static com.norribex.wearthernv.TripFixture.dao;
import static com.norribex.wearthernv.TripFixture.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norribex.wearthernv.TripFixture;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.ui.activity.weatherdetail.WeatherDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void firedWarningAlarmPostsNotificationThatOpensThePoint() throws Exception {
        // Denver → Chicago with next-hour updates: the trip screen sets warning alarms.
        TripFixture.startTrip(41.8781, -87.6298, true, true);
        TripFixture.open();
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Each check reads the forecast table off the main thread through db(), while
        // TripFixture.await moves the looper a frame at a time for up to 30 s.
        await("the trip's 15 forecasts (14 hourly points and the destination)", 30000, () -> db(() -> dao().isDarKSkyData()).size() == 15);
        assertFalse(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        // Only the first alarm is used. Its extras are turned into strings with String.valueOf so
        // they can be compared with the notification's string extras and with the stored
        // coordinates.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getScheduledAlarms().get(0);
        String lat = String.valueOf(shadowOf(alarm.operation).getSavedIntent().getExtras().get("lat"));
        String longi = String.valueOf(shadowOf(alarm.operation).getSavedIntent().getExtras().get("longi"));

        // The system's part: the alarm's broadcast goes to MyNotificationReceiver, which starts
        // NotificationService.
        alarm.operation.send();
        // Frames are paused by startTrip, so one frame's worth of looper time is what lets the
        // sent broadcast reach its receiver.
        TripFixture.frame();
        Intent service;
        // Skips services started for other reasons until the NotificationService start turns up;
        // the loop also ends at null once the queue is empty.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(NotificationService.class.getName()));
        // handleIntent runs the service's intent handling synchronously on the test thread, so the
        // notification is posted before the next line.
        Robolectric.buildIntentService(NotificationService.class, service).create().handleIntent();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Warning Along the Route", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WeatherDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(lat, tap.getStringExtra("lat"));
        assertEquals(longi, tap.getStringExtra("longi"));
        // The stored doubles are compared as text, so a match needs the same decimal form; for
        // example 39.7392 matches "39.7392".
        boolean stored = false;
        for (DarkSkyTable row : db(() -> dao().isDarKSkyData())) {
            stored |= String.valueOf(row.getNextlat()).equals(lat) && String.valueOf(row.getNextlong()).equals(longi);
        }
        assertTrue("the point is one of the trip's forecast points", stored);
    }
}
