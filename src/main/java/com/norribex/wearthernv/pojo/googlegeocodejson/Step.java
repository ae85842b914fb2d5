package com.norribex.wearthernv.pojo.googlegeocodejson;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a leg: how long it takes, where it ends, and its line as an encoded polyline.
 */
public class Step {

    private Duration duration;
    /**
     * The JSON key is snake_case, so without this name endLocation would stay null after parsing.
     */
    @SerializedName("end_location")
    private EndLocation endLocation;
    private Polyline polyline;

    public Duration getDuration() {
        return duration;
    }

    public EndLocation getEndLocation() {
        return endLocation;
    }

    public Polyline getPolyline() {
        return polyline;
    }
}
