/*
 * Room database holding the four tables listed in the annotation at schema version 1, reached
 * through one lazily built instance. Callers get the single DAO from dao().
 */
package com.norribex.wearthernv.database.locationdatabase;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norribex.wearthernv.database.dao.LocationSelectDao;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.database.models.NotificationTable;

@Database(entities = {LocationSelect.class, DarkSkyTable.class, GeoWayPointDatabaseTable.class, NotificationTable.class}, version = 1, exportSchema = false)

public abstract class SelectLocationDatabase extends RoomDatabase {


    private static SelectLocationDatabase instance;

    public abstract LocationSelectDao dao();

    // Synchronized so that concurrent first calls build only one instance; the application context
    // is used so that no Activity is retained.
    public static synchronized SelectLocationDatabase getInstance(Context context) {
        if (instance == null) {
            // fallbackToDestructiveMigration drops and recreates the tables when a schema version
            // change has no migration, which loses the stored data.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    SelectLocationDatabase.class, "LocationDatabase")
                    .setJournalMode(JournalMode.AUTOMATIC)
                    .addCallback(roomcallback).fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    // Only defers to the base callback and adds no setup when the file is first created.
    private static RoomDatabase.Callback roomcallback = new Callback() {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }
    };
}
