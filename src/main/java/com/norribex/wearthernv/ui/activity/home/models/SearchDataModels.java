package com.norribex.wearthernv.ui.activity.home.models;

/**
 * One place of the trip search: its address, coordinates and whether it came from the current
 * location. The address is shown as the city; the locality is only shown in front of it when
 * set.
 */
public class SearchDataModels {

    /**
     * No constructor sets locality, so getLocality returns null for every instance built here.
     */
    private String locality;
    private String city;
    private double latitude;
    private double longitude;
    private boolean isCheckedCurrentLocation;

    public SearchDataModels(String address, double latitude, double longitude, boolean isCheckedCurrentLocation) {
        this.city = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isCheckedCurrentLocation = isCheckedCurrentLocation;
    }

    /**
     * A place made this way is never marked as coming from the current location.
     */
    public SearchDataModels(String address, double latitude, double longitude) {
        this(address, latitude, longitude, false);
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public boolean isCheckedCurrentLocation() {
        return isCheckedCurrentLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
