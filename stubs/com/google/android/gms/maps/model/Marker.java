// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK for Android): a marker on
// the stand-in MapView. The icon and anchor getters exist for that MapView, which draws it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Bitmap icon;
    private final Runnable onChange;
    // The real default anchor: the middle of the icon's bottom edge.
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private Object tag;

    /** onChange redraws the map that holds this marker. */
    public Marker(MarkerOptions options, Runnable onChange) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon == null ? null : options.icon.bitmap;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        onChange.run();
    }

    /** The icon bitmap, or null for the default marker. */
    public Bitmap getIconBitmap() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
