package com.norribex.wearthernv.pojo.darkskytimepojo;

/**
 * One entry of the hourly or the daily list; an hourly entry carries the temperature and humidity,
 * a daily one the apparent low and high.
 */
public class Datum {

    private long time;
    private String summary;
    private String icon;
    private double temperature;
    private double humidity;
    private double apparentTemperatureLow;
    private double apparentTemperatureHigh;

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

    public double getHumidity() {
        return humidity;
    }

    public double getApparentTemperatureLow() {
        return apparentTemperatureLow;
    }

    public double getApparentTemperatureHigh() {
        return apparentTemperatureHigh;
    }
}
