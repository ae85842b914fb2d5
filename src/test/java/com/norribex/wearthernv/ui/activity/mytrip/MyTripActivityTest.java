/*
 * Drives the trip screen's controls under Robolectric, with PlaceGeocoder installed as a shadow.
 * TripFixture starts a trip, the screen is opened and its route is drawn, and then the share and
 * directions clicks are checked through the intents they start. The back key is then walked
 * through its three cases in order: list to map with no dialog, map to a cancel dialog that is
 * dismissed, and map to a dialog whose confirm ends the trip. All steps share one activity and one
 * SharedPre, so their order matters.
 */
package com.norribex.wearthernv.ui.activity.mytrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.norribex.wearthernv.PlaceGeocoder;
import com.norribex.wearthernv.R;
import com.norribex.wearthernv.TripFixture;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.ui.activity.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceGeocoder.class)
public class MyTripActivityTest {

    /**
     * Job 8: share the position as a maps link, directions to the destination, back from the list
     * returns to the map, back on the map asks to cancel the trip (dismiss stays, confirm ends it).
     */
    @Test
    public void tripControls() throws Exception {
        // The destination passed here reappears in the directions link below, while the shared
        // link carries a different point.
        SharedPre sharedPre = TripFixture.startTrip(40.7608, -111.8910, false, false);
        MyTripActivity trip = TripFixture.open();
        // Waits up to 10 seconds for at least one polyline, so the clicks below act on a screen
        // whose route has loaded.
        TripFixture.await("the route", 10000, () -> !TripFixture.map(trip).getPolylines().isEmpty());
        // Drops anything started while opening, so the next started activity read below is the one
        // the share click starts.
        shadowOf(trip).clearNextStartedActivities();

        trip.findViewById(R.id.shareRouteList).performClick();
        Intent chooser = shadowOf(trip).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.google.com/maps/?q=39.7392,-104.9903", send.getStringExtra(Intent.EXTRA_TEXT));

        trip.findViewById(R.id.getDirection).performClick();
        Intent directions = shadowOf(trip).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Directions go to the destination's geocoded name, not its coordinates, and are pinned to
        // the maps app package.
        assertEquals("google.navigation:q=" + PlaceGeocoder.nameOf(40.7608, -111.8910), directions.getData().toString());
        assertEquals("com.google.android.apps.maps", directions.getPackage());

        View map = trip.findViewById(R.id.containerFragmentMytripMap);
        View list = trip.findViewById(R.id.containerFragmentMytrip);
        // Clicking this view brings the list up, which the back press below must undo.
        trip.findViewById(R.id.textView).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Held so the check after the back press can prove that no new dialog appeared while
        // returning from the list.
        Dialog before = ShadowDialog.getLatestDialog();
        trip.onBackPressed();
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertSame(before, ShadowDialog.getLatestDialog());

        // With the map showing, back now asks to cancel.
        trip.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Dismissing keeps the activity open and the trip flag set.
        ask.findViewById(R.id.canceDialogtrip).performClick();
        assertFalse(ask.isShowing());
        assertFalse(trip.isFinishing());
        assertTrue(sharedPre.isTripStarted());

        trip.onBackPressed();
        // A fresh back press raises a new dialog, and its confirm button clears the flag, starts
        // the home screen and finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.canceltripButton).performClick();
        assertFalse(sharedPre.isTripStarted());
        assertEquals(MainActivity.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(trip.isFinishing());
    }
}
