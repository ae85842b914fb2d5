package com.norribex.wearthernv.database.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "waypoints_table")
public class GeoWayPointDatabaseTable {

    /**
     * Zero until inserted; Room fills it through setId.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String geoCodeWaypoint;

    public GeoWayPointDatabaseTable(String geoCodeWaypoint) {
        this.geoCodeWaypoint = geoCodeWaypoint;
    }


    public long getId() {
        return id;
    }

    public String getGeoCodeWaypoint() {
        return geoCodeWaypoint;
    }

    public void setId(long id) {
        this.id = id;
    }
}
