// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK for Android): the area the
// map shows, with the padding kept free around it in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
