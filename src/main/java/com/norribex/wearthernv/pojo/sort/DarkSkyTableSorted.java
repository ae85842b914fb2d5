/*
 * Holds one weather-data string with a latitude, a longitude and a long time value, and supplies a
 * comparator that orders these entries by ascending time so that a list of them can be sorted
 * chronologically.
 */
package com.norribex.wearthernv.pojo.sort;

import java.util.Comparator;

public class DarkSkyTableSorted {

    private String darkSkyData;
    private Double nextlat,nextlong;
    private long time;

    public DarkSkyTableSorted(String darkSkyData, Double nextlat, Double nextlong, long time ) {
        this.darkSkyData = darkSkyData;
        this.nextlat = nextlat;
        this.nextlong = nextlong;
        this.time = time;

    }

    public String getDarkSkyData() {
        return darkSkyData;
    }

    public Double getNextlat() {
        return nextlat;
    }

    public Double getNextlong() {
        return nextlong;
    }

    public long getTime() {
        return time;
    }

    /**
     * Orders entries by the time field. A negative result puts first before second, so a sort
     * lists the earliest entry first. For example, times 500 and 200 give 300, which places the
     * 200 entry first.
     */
    public static class SortbyTime implements Comparator<DarkSkyTableSorted>{

        @Override
        public int compare(DarkSkyTableSorted first, DarkSkyTableSorted second) {
            return (int) (first.getTime() - second.getTime());
        }

        @Override
        public Comparator<DarkSkyTableSorted> reversed() {
            return null;
        }

        @Override
        public Comparator<DarkSkyTableSorted> thenComparing(Comparator<? super DarkSkyTableSorted> comparator) {
            return null;
        }


    }

}
