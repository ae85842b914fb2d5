/*
 * Room entity for dark_sky_table. Each row holds two text payloads, a latitude/longitude pair and
 * a long timestamp. Room assigns the id on insert. DatabaseRepository inserts these rows, clears
 * them all, and later sends a new darkSkyData2 value with a row id to the DAO update.
 */
package com.norribex.wearthernv.database.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "dark_sky_table")
public class DarkSkyTable {

    /**
     * Parameter order differs from field order: darkSkyData2 comes second. Callers must pass the
     * two strings in that order. id is not a parameter, so it stays 0 until Room fills it.
     */
    public DarkSkyTable(String darkSkyData, String darkSkyData2, Double nextlat, Double nextlong, long time) {
        this.darkSkyData = darkSkyData;
        this.nextlat = nextlat;
        this.nextlong = nextlong;
        this.time = time;
        this.darkSkyData2 = darkSkyData2;
    }

    public String getDarkSkyData2() {
        return darkSkyData2;
    }

    private String darkSkyData2;

    public long getTime() {
        return time;
    }

    public Double getNextlat() {
        return nextlat;
    }

    public Double getNextlong() {
        return nextlong;
    }

    private long time;
    private Double nextlat;
    private Double nextlong;

    public String getDarkSkyData() {
        return darkSkyData;
    }

    private String darkSkyData;

    /**
     * An id of 0 lets Room generate a new key on insert. setId is how Room writes the key back
     * when it reads rows.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
