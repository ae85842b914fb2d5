package com.norribex.wearthernv.pojo.darkskypojo;

import com.google.gson.Gson;
import com.norribex.wearthernv.pojo.darkskytimepojo.Datum;
import com.norribex.wearthernv.pojo.darkskytimepojo.Daily;
import com.norribex.wearthernv.pojo.darkskytimepojo.Hourly;

/**
 * Current forecast for one place, the same JSON as the forecast for a time.
 */
public class DarkSkyData {

    /**
     * Field names mirror LiveWeatherTimeResponse so the JSON written here parses back. Renaming
     * one silently drops that value.
     */
    private double latitude;
    private double longitude;
    private Datum currently;
    private Hourly hourly;
    private Daily daily;

    /**
     * The forecast as JSON, which is how it is stored and read back as a LiveWeatherTimeResponse.
     */
    @Override
    public String toString() {
        // A new Gson is built on every call.
        return new Gson().toJson(this);
    }
}
