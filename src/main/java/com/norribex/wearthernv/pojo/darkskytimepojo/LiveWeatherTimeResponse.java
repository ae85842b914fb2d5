package com.norribex.wearthernv.pojo.darkskytimepojo;

/**
 * Forecast for one place as the weather service returns it: the reading at the requested time,
 * the hourly list and the daily list. Times are epoch seconds, temperatures °F.
 */
public class LiveWeatherTimeResponse {

    private double latitude;
    private double longitude;
    /**
     * currently, hourly and daily are null when the JSON lacks that block; check before reading
     * their data.
     */
    private Datum currently;
    private Hourly hourly;
    private Daily daily;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Datum getCurrently() {
        return currently;
    }

    public Hourly getHourly() {
        return hourly;
    }

    public Daily getDaily() {
        return daily;
    }
}
