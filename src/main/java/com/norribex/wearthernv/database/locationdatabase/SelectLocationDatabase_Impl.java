/*
 * Room's concrete implementation of SelectLocationDatabase: it builds the open helper whose
 * callbacks create, drop and validate the four tables, registers those tables for change tracking,
 * clears them in one transaction and hands out a single DAO instance. When the file is opened,
 * RoomOpenHelper runs createAllTables for a new file and compares the stored identity hash for an
 * existing one. It then calls onValidateSchema to check that each table's actual columns match
 * what the entities expect. LiveData queries depend on the invalidation tracker that is set up in
 * onOpen.
 */
package com.norribex.wearthernv.database.locationdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norribex.wearthernv.database.dao.LocationSelectDao;
import com.norribex.wearthernv.database.dao.LocationSelectDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SelectLocationDatabase_Impl extends SelectLocationDatabase {
  /**
   * volatile so that the double-checked creation in dao() publishes a fully built DAO to other
   * threads.
   */
  private volatile LocationSelectDao _locationSelectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version reported to SQLite; an existing file at a
    // different version takes the migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL marks the columns that onValidateSchema later expects with the not-null flag
        // set to true; the other columns may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationSelect` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startLocationName` TEXT, `startLocationlataitude` REAL, `startLocationlongitude` REAL, `endLocationName` TEXT, `endLocationlataitude` REAL, `endLocationlongitude` REAL, `nextHourUpdate` INTEGER NOT NULL, `warningAlongRoute` INTEGER NOT NULL, `leaveNow` INTEGER NOT NULL, `isCheckedCurrentLocation` INTEGER NOT NULL, `viewTripClickTime` INTEGER NOT NULL, `nextClickTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DarkSkyTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `darkSkyData` TEXT, `darkSkyData2` TEXT, `nextlat` REAL, `nextlong` REAL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GeoWayPointDatabaseTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geoCodeWaypoint` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `message` TEXT, `type` INTEGER NOT NULL, `imgInfo` INTEGER NOT NULL, `time` INTEGER NOT NULL, `lat` REAL, `longi` REAL)");
        // The master table records the identity hash, so a later open can tell whether the stored
        // schema matches these entities.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the expected identity hash; INSERT OR REPLACE overwrites an existing row with the
        // same id instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc7033add1f59771295237978a862e5a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the entity tables but leaves room_master_table in place, then tells each
        // registered callback that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `LocationSelect`");
        _db.execSQL("DROP TABLE IF EXISTS `DarkSkyTable`");
        _db.execSQL("DROP TABLE IF EXISTS `GeoWayPointDatabaseTable`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationTable`");
        // mCallbacks holds callbacks added through the builder, such as the one from
        // SelectLocationDatabase; it can be null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables, and forwards to each builder
        // callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle for RoomDatabase, then sets up the invalidation tracker on it so
        // LiveData queries learn about writes; the callbacks run last, with tracking already in
        // place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected column map for LocationSelect; the Column arguments are the name, the SQL type,
        // the not-null flag and the primary-key position, where 1 marks the key and 0 an ordinary
        // column.
        final HashMap<String, TableInfo.Column> _columnsLocationSelect = new HashMap<String, TableInfo.Column>(13);
        // id is the sole primary-key column and is NOT NULL, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT in createAllTables.
        _columnsLocationSelect.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("startLocationName", new TableInfo.Column("startLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("startLocationlataitude", new TableInfo.Column("startLocationlataitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("startLocationlongitude", new TableInfo.Column("startLocationlongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("endLocationName", new TableInfo.Column("endLocationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("endLocationlataitude", new TableInfo.Column("endLocationlataitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("endLocationlongitude", new TableInfo.Column("endLocationlongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("nextHourUpdate", new TableInfo.Column("nextHourUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("warningAlongRoute", new TableInfo.Column("warningAlongRoute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("leaveNow", new TableInfo.Column("leaveNow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("isCheckedCurrentLocation", new TableInfo.Column("isCheckedCurrentLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("viewTripClickTime", new TableInfo.Column("viewTripClickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSelect.put("nextClickTime", new TableInfo.Column("nextClickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets state that LocationSelect is expected to have no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationSelect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationSelect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationSelect = new TableInfo("LocationSelect", _columnsLocationSelect, _foreignKeysLocationSelect, _indicesLocationSelect);
        // Reads the table's actual structure from the open file for comparison.
        final TableInfo _existingLocationSelect = TableInfo.read(_db, "LocationSelect");
        // A mismatch returns a failed result that names the table and prints both the expected and
        // found layouts; later tables are not checked.
        if (! _infoLocationSelect.equals(_existingLocationSelect)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationSelect(com.norribex.wearthernv.database.models.LocationSelect).\n"
                  + " Expected:\n" + _infoLocationSelect + "\n"
                  + " Found:\n" + _existingLocationSelect);
        }
        // DarkSkyTable is checked the same way; only id and time are NOT NULL, so a row may lack
        // its data strings and coordinates.
        final HashMap<String, TableInfo.Column> _columnsDarkSkyTable = new HashMap<String, TableInfo.Column>(6);
        _columnsDarkSkyTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDarkSkyTable.put("darkSkyData", new TableInfo.Column("darkSkyData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDarkSkyTable.put("darkSkyData2", new TableInfo.Column("darkSkyData2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDarkSkyTable.put("nextlat", new TableInfo.Column("nextlat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDarkSkyTable.put("nextlong", new TableInfo.Column("nextlong", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDarkSkyTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDarkSkyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDarkSkyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDarkSkyTable = new TableInfo("DarkSkyTable", _columnsDarkSkyTable, _foreignKeysDarkSkyTable, _indicesDarkSkyTable);
        final TableInfo _existingDarkSkyTable = TableInfo.read(_db, "DarkSkyTable");
        if (! _infoDarkSkyTable.equals(_existingDarkSkyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DarkSkyTable(com.norribex.wearthernv.database.models.DarkSkyTable).\n"
                  + " Expected:\n" + _infoDarkSkyTable + "\n"
                  + " Found:\n" + _existingDarkSkyTable);
        }
        // GeoWayPointDatabaseTable expects just an integer key and one nullable text column.
        final HashMap<String, TableInfo.Column> _columnsGeoWayPointDatabaseTable = new HashMap<String, TableInfo.Column>(2);
        _columnsGeoWayPointDatabaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoWayPointDatabaseTable.put("geoCodeWaypoint", new TableInfo.Column("geoCodeWaypoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoWayPointDatabaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoWayPointDatabaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoWayPointDatabaseTable = new TableInfo("GeoWayPointDatabaseTable", _columnsGeoWayPointDatabaseTable, _foreignKeysGeoWayPointDatabaseTable, _indicesGeoWayPointDatabaseTable);
        final TableInfo _existingGeoWayPointDatabaseTable = TableInfo.read(_db, "GeoWayPointDatabaseTable");
        if (! _infoGeoWayPointDatabaseTable.equals(_existingGeoWayPointDatabaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "GeoWayPointDatabaseTable(com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable).\n"
                  + " Expected:\n" + _infoGeoWayPointDatabaseTable + "\n"
                  + " Found:\n" + _existingGeoWayPointDatabaseTable);
        }
        // NotificationTable expects type, imgInfo and time as non-null integers; title, message
        // and the coordinates may be null.
        final HashMap<String, TableInfo.Column> _columnsNotificationTable = new HashMap<String, TableInfo.Column>(8);
        _columnsNotificationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("imgInfo", new TableInfo.Column("imgInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationTable.put("longi", new TableInfo.Column("longi", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationTable = new TableInfo("NotificationTable", _columnsNotificationTable, _foreignKeysNotificationTable, _indicesNotificationTable);
        final TableInfo _existingNotificationTable = TableInfo.read(_db, "NotificationTable");
        if (! _infoNotificationTable.equals(_existingNotificationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationTable(com.norribex.wearthernv.database.models.NotificationTable).\n"
                  + " Expected:\n" + _infoNotificationTable + "\n"
                  + " Found:\n" + _existingNotificationTable);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cc7033add1f59771295237978a862e5a", "d421fce0cf29330a89a8ff5c92b35327");
    // The file name and the open callback built above are bundled into the configuration passed to
    // whichever open-helper factory the builder supplied.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory builds the helper; Room opens the file through it later, and that is when the
    // callbacks above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no FTS shadow tables and no views, so the tracker watches
    // exactly the four listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocationSelect","DarkSkyTable","GeoWayPointDatabaseTable","NotificationTable");
  }

  @Override
  public void clearAllTables() {
    // Rejects a main-thread call unless the builder allowed main-thread queries; the builder in
    // SelectLocationDatabase does not allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so either every table is emptied or, if one delete
      // throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LocationSelect`");
      _db.execSQL("DELETE FROM `DarkSkyTable`");
      _db.execSQL("DELETE FROM `GeoWayPointDatabaseTable`");
      _db.execSQL("DELETE FROM `NotificationTable`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, then forces a full write-ahead-log
      // checkpoint so the deleted pages reach the main file before VACUUM.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocationSelectDao dao() {
    // Double-checked creation: the fast path reads the volatile field without locking, and the
    // synchronized block checks again so that only one LocationSelectDao_Impl is built.
    if (_locationSelectDao != null) {
      return _locationSelectDao;
    } else {
      synchronized(this) {
        if(_locationSelectDao == null) {
          _locationSelectDao = new LocationSelectDao_Impl(this);
        }
        return _locationSelectDao;
      }
    }
  }
}
