/*
 * Pairs an x-axis value with a y-axis value as strings, set once in the constructor and only read
 * afterwards.
 */
package com.norribex.wearthernv.ui.activity.weatherdetail;

public class ChartList {

    private String xAxiesValue, yAxiesValue;

    public ChartList(String xAxiesValue, String yAxiesValue) {
        this.xAxiesValue = xAxiesValue;
        this.yAxiesValue = yAxiesValue;

    }

    public String getxAxiesValue() {
        return xAxiesValue;
    }

    public String getyAxiesValue() {
        return yAxiesValue;
    }


}
