package com.norribex.wearthernv.pojo.googlegeocodejson;

/**
 * Latitude and longitude at which one step of a route ends.
 */
public class EndLocation {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
