package com.norribex.wearthernv.pojo.googlegeocodejson;

public class Polyline {

    /**
     * The line in Google's encoded polyline format.
     */
    private String points;

    /**
     * Still encoded; decode it into coordinates before drawing.
     */
    public String getPoints() {
        return points;
    }
}
