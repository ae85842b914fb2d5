package com.norribex.wearthernv;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow in place of the platform geocoding service (none runs under Robolectric): every
 * point is named after its whole-degree coordinates, e.g. "Place 40,-105".
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    /** The threads that asked for a place, in order; a test clears it before it looks. */
    public static final List<Thread> callers = Collections.synchronizedList(new ArrayList<>());

    /**
     * Math.round rounds half up to a whole degree, so 39.7392, -104.9903 gives "Place 40,-105".
     * Tests build the expected name here rather than writing it out.
     */
    public static String nameOf(double latitude, double longitude) {
        return "Place " + Math.round(latitude) + "," + Math.round(longitude);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Recorded before answering, so a test can check which thread did the lookup.
        callers.add(Thread.currentThread());
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(nameOf(latitude, longitude));
        return Collections.singletonList(address);
    }
}
