/*
 * Room entity for location_select_table that records one trip setup. It holds named start and end
 * points with nullable Double coordinates, four option flags and two click timestamps. Every field
 * except id is set only through the constructor and read through getters, so Room rebuilds rows
 * with that constructor and fills id through setId. DatabaseRepository inserts these rows, clears
 * them all, and exposes them both as LiveData and as a blocking list.
 */
package com.norribex.wearthernv.database.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "location_select_table")
public class LocationSelect {

    /**
     * Room matches constructor parameters to columns by name, including the lataitude spelling.
     * Renaming a parameter without renaming its field stops Room from reading rows back through
     * this constructor.
     */
    public LocationSelect(String startLocationName, Double startLocationlataitude, Double startLocationlongitude, String endLocationName, Double endLocationlataitude, Double endLocationlongitude, boolean nextHourUpdate, boolean warningAlongRoute, boolean leaveNow, boolean isCheckedCurrentLocation, long viewTripClickTime, long nextClickTime) {
        this.startLocationName = startLocationName;
        this.startLocationlataitude = startLocationlataitude;
        this.startLocationlongitude = startLocationlongitude;
        this.endLocationName = endLocationName;
        this.endLocationlataitude = endLocationlataitude;
        this.endLocationlongitude = endLocationlongitude;
        this.nextHourUpdate = nextHourUpdate;
        this.warningAlongRoute = warningAlongRoute;
        this.leaveNow = leaveNow;
        this.isCheckedCurrentLocation = isCheckedCurrentLocation;
        this.viewTripClickTime = viewTripClickTime;
        this.nextClickTime = nextClickTime;
    }

    public long getViewTripClickTime() {
        return viewTripClickTime;
    }

    public long getNextClickTime() {
        return nextClickTime;
    }

    private long viewTripClickTime;
    private long nextClickTime;

    /**
     * Leaving id at 0 on insert makes Room generate the key.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    private String startLocationName;

    public Double getStartLocationlataitude() {
        return startLocationlataitude;
    }

    public Double getStartLocationlongitude() {
        return startLocationlongitude;
    }

    /**
     * Boxed Doubles can hold null, so a trip can be saved with a missing coordinate.
     */
    private Double startLocationlataitude;
    private Double startLocationlongitude;

    public String getEndLocationName() {
        return endLocationName;
    }

    private String endLocationName;

    public Double getEndLocationlataitude() {
        return endLocationlataitude;
    }

    public Double getEndLocationlongitude() {
        return endLocationlongitude;
    }

    private Double endLocationlataitude;
    private Double endLocationlongitude;

    public boolean isNextHourUpdate() {
        return nextHourUpdate;
    }

    public boolean isWarningAlongRoute() {
        return warningAlongRoute;
    }

    public boolean isLeaveNow() {
        return leaveNow;
    }

    public boolean isCheckedCurrentLocation() {
        return isCheckedCurrentLocation;
    }

    /**
     * Primitive flags can't be null, and Room stores them as integer columns.
     */
    private boolean nextHourUpdate;
    private boolean warningAlongRoute;
    private boolean leaveNow;
    private boolean isCheckedCurrentLocation;
}
