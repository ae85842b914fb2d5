// Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK for Android): a line on
// the stand-in MapView.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final Runnable onRemove;

    /** onRemove takes this line off the map that holds it. */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.run();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
