/*
 * Declares the Room queries for four tables: trip endpoints, cached weather responses keyed by
 * time, a stored waypoint string and notification history. Each insert replaces any row with the
 * same primary key. Several reads come in both a plain form and a LiveData form, which emits again
 * whenever its table changes.
 */
package com.norribex.wearthernv.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.database.models.NotificationTable;

import java.util.List;

@Dao
public interface LocationSelectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocationSelect table);


    /**
     * Overwrites darkSkyData on every row whose time equals the given value; if no row matches,
     * nothing changes.
     */
    @Query("UPDATE DarkSkyTable SET darkSkyData= :data where time = :time")
    void UpdateDarkSkyTable(String data,long time);

    @Query("DELETE FROM DarkSkyTable")
    void deleteAllDarkSkyData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DarkSkyTable table);


    /**
     * Returns all saved trip rows; an empty list means no trip is stored.
     */
    @Query("Select * from LocationSelect")
    List<LocationSelect> isLocationSaved();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GeoWayPointDatabaseTable table);



    @Query("DELETE from LocationSelect")
    void deleteAllLocationForTrip();


    @Query("DELETE from GeoWayPointDatabaseTable")
    void deleteAllGeoWayPoint();

    /**
     * Reads only the row with id 1, giving null when that row is absent.
     */
    @Query("Select * from GeoWayPointDatabaseTable where id = 1")
    GeoWayPointDatabaseTable isGeoWayPointSaved();


    /**
     * Newest entries come first because time sorts descending.
     */
    @Query("Select * from DarkSkyTable Order By time DESC")
    List<DarkSkyTable> isDarKSkyData();

    @Query("Select * from DarkSkyTable Order By time DESC")
    LiveData<List<DarkSkyTable>> getDarKSkyDataLive();


    /**
     * Typed as a single object, so Room emits only the first row of the table.
     */
    @Query("Select * from GeoWayPointDatabaseTable")
    LiveData<GeoWayPointDatabaseTable> getGeoWayPointLive();

    @Query("Select * from LocationSelect")
    LiveData<List<LocationSelect>> getLocationDetails();


    /****************************************************************************************************************
      *                                    SHOWING NOTIFICATION HISTORY IN APP
     ****************************************************************************************************************/

  @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationTable table);

    @Query("Select * from NotificationTable Order By time DESC")
    LiveData<List<NotificationTable>> getNotificationDataLive();

    @Query("DELETE FROM NotificationTable")
    void deleteAllNotification();

    /**
     * Removes the row matching the given entity's primary key.
     */
    @Delete
    void deleteNotification(NotificationTable notificationTable);

}
