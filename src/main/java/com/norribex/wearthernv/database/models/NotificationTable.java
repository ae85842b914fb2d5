/*
 * Room entity for notification_table. Each row holds a title, a message, two int codes (type and
 * imgInfo), a long timestamp and an optional coordinate pair. DatabaseRepository inserts rows one
 * at a time, deletes a single row by passing the entity, clears the table, and observes all rows
 * as LiveData.
 */
package com.norribex.wearthernv.database.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "notification_table")
public class NotificationTable {

    public NotificationTable(String title, String message, int type, int imgInfo, long time, Double lat, Double longi) {
        this.title = title;
        this.message = message;
        this.type = type;
        this.imgInfo = imgInfo;
        this.time = time;
        this.lat = lat;
        this.longi = longi;
    }

    /**
     * Unlike the other fields, id is package-private. It stays 0 from the constructor, so Room
     * generates it on insert and sets it through setId on reads.
     */
    @PrimaryKey(autoGenerate = true)
    long id;

    private String title;
    private String message;
    private int type;
    private int imgInfo;
    private long time;
    private Double lat;
    private Double longi;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getImgInfo() {
        return imgInfo;
    }

    public long getTime() {
        return time;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLongi() {
        return longi;
    }
}
