package com.norribex.wearthernv.pojo.darkskytimepojo;

/**
 * The forecast's reading at the requested time.
 */
public class Currently {

    private long time;
    private String summary;
    private String icon;
    private double temperature;
    private double windSpeed;

    public long getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getWindSpeed() {
        return windSpeed;
    }
}
