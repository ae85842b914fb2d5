/*
 * Holds the values shown in one map marker popup, which InfoWindowAdapter reads back from the
 * marker's tag. Fields never set keep Java defaults, 0 for numbers and null for the rest. The
 * adapter treats null text, an icon of 0 and a timestamp of 0 or below as absent, so a popup can
 * leave each piece out.
 */
package com.norribex.wearthernv.ui.fragment.route.adapter;

import com.google.android.gms.maps.model.LatLng;

public class InfoWindowData {
    private double temp;
    private String tempInfo;

    private long timestamp;
    private int icon;
    private LatLng latLng;
    private String iconSummary;

    public String getTempInfo() {
        return tempInfo;
    }

    public void setTempInfo(String tempInfo) {
        this.tempInfo = tempInfo;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public String getIconSummary() {
        return iconSummary;
    }

    public void setIconSummary(String iconSummary) {
        this.iconSummary = iconSummary;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
