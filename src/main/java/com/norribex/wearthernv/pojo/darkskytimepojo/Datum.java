package com.norribex.wearthernv.pojo.darkskytimepojo;

/**
 * One forecast data point: the reading at the requested time (currently), or an entry of the
 * hourly or the daily list; an hourly entry carries the temperature and humidity, a daily one the
 * apparent low and high, the current one the wind speed too.
 */
public class Datum {

    /**
     * Epoch seconds. Multiply by 1000 for Java milliseconds, e.g. 1,500 s is 1,500,000 ms.
     */
    private long time;
    private String summary;
    private String icon;
    /**
     * A number absent from the JSON reads as 0, the same as a real zero. Which fields are present
     * depends on the block.
     */
    private double temperature;
    private double humidity;
    private double windSpeed;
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

    public double getWindSpeed() {
        return windSpeed;
    }

    public double getApparentTemperatureLow() {
        return apparentTemperatureLow;
    }

    public double getApparentTemperatureHigh() {
        return apparentTemperatureHigh;
    }
}
