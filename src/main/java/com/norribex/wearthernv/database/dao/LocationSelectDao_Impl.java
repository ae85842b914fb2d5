/*
 * Persists and reads four kinds of rows (saved trip locations, a geocoded waypoint, weather data
 * snapshots and notifications) through one Room database handle. Writes either bind an entity's
 * fields into an INSERT OR REPLACE or DELETE adapter, or run a reusable shared statement, and each
 * write is wrapped in its own transaction that commits only if no exception escapes. Reads come in
 * two forms: blocking calls that run the query once and return plain objects, and LiveData calls
 * that hand a query to the invalidation tracker so it reruns whenever its table changes. Every
 * read maps cursor columns by name into entity constructors and then sets the row id separately.
 */
package com.norribex.wearthernv.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.database.models.NotificationTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocationSelectDao_Impl implements LocationSelectDao {
  /**
   * Database handle shared by every adapter, statement and query in this class; all transactions
   * and cursors are opened against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes LocationSelect rows with INSERT OR REPLACE; it is built once in the constructor and
   * reused by the insert(LocationSelect) call.
   */
  private final EntityInsertionAdapter<LocationSelect> __insertionAdapterOfLocationSelect;

  private final EntityInsertionAdapter<GeoWayPointDatabaseTable> __insertionAdapterOfGeoWayPointDatabaseTable;

  private final EntityInsertionAdapter<DarkSkyTable> __insertionAdapterOfDarkSkyTable;

  private final EntityInsertionAdapter<NotificationTable> __insertionAdapterOfNotificationTable;

  /**
   * Deletes a NotificationTable row matched on id alone, so the other fields of the passed object
   * play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationTable> __deletionAdapterOfNotificationTable;

  /**
   * Reusable statements for the parameterless bulk deletes and the single-column update; callers
   * must acquire one and release it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocationForTrip;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGeoWayPoint;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDarkSkyTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDarkSkyData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotification;

  /**
   * Builds every adapter and shared statement up front; the SQL text is only compiled when an
   * adapter or statement is first used.
   */
  public LocationSelectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationSelect = new EntityInsertionAdapter<LocationSelect>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database picks the key, while any other
        // id, such as 5, names that row and OR REPLACE overwrites an existing row 5 instead of
        // failing on the duplicate key.
        return "INSERT OR REPLACE INTO `LocationSelect` (`id`,`startLocationName`,`startLocationlataitude`,`startLocationlongitude`,`endLocationName`,`endLocationlataitude`,`endLocationlongitude`,`nextHourUpdate`,`warningAlongRoute`,`leaveNow`,`isCheckedCurrentLocation`,`viewTripClickTime`,`nextClickTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationSelect value) {
        // Placeholder indexes must follow the column order in the INSERT text above: 1 is id, 2 to
        // 7 are the two names and coordinate pairs, 8 to 11 the flags, 12 and 13 the click times.
        stmt.bindLong(1, value.getId());
        if (value.getStartLocationName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartLocationName());
        }
        // Coordinates are boxed Doubles, so a missing value is stored as SQL NULL rather than 0.0;
        // the query methods below turn NULL back into null.
        if (value.getStartLocationlataitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getStartLocationlataitude());
        }
        if (value.getStartLocationlongitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getStartLocationlongitude());
        }
        if (value.getEndLocationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndLocationName());
        }
        if (value.getEndLocationlataitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getEndLocationlataitude());
        }
        if (value.getEndLocationlongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getEndLocationlongitude());
        }
        // Booleans are stored as integers, true as 1 and false as 0, because SQLite has no boolean
        // type; the readers treat any non-zero value as true.
        final int _tmp;
        _tmp = value.isNextHourUpdate() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isWarningAlongRoute() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLeaveNow() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isCheckedCurrentLocation() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // Click times are primitive longs, so they are bound directly with no null case.
        stmt.bindLong(12, value.getViewTripClickTime());
        stmt.bindLong(13, value.getNextClickTime());
      }
    };
    this.__insertionAdapterOfGeoWayPointDatabaseTable = new EntityInsertionAdapter<GeoWayPointDatabaseTable>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as the location insert: id 0 becomes NULL through nullif, a non-zero id
        // replaces the row with that id.
        return "INSERT OR REPLACE INTO `GeoWayPointDatabaseTable` (`id`,`geoCodeWaypoint`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoWayPointDatabaseTable value) {
        // Index 1 is the id and index 2 the waypoint text, matching the column list in the query;
        // a null waypoint is written as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getGeoCodeWaypoint() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGeoCodeWaypoint());
        }
      }
    };
    this.__insertionAdapterOfDarkSkyTable = new EntityInsertionAdapter<DarkSkyTable>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders in the order id, the two data strings, the two coordinates and time;
        // the bind method below fills them in that same order.
        return "INSERT OR REPLACE INTO `DarkSkyTable` (`id`,`darkSkyData`,`darkSkyData2`,`nextlat`,`nextlong`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DarkSkyTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getDarkSkyData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDarkSkyData());
        }
        if (value.getDarkSkyData2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDarkSkyData2());
        }
        if (value.getNextlat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getNextlat());
        }
        if (value.getNextlong() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getNextlong());
        }
        // Time is a primitive long, so it never binds as NULL.
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__insertionAdapterOfNotificationTable = new EntityInsertionAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        // Notification columns bind in this order: id, title, message, type, imgInfo, time, lat,
        // longi; type, imgInfo and time are primitives and so are never NULL.
        return "INSERT OR REPLACE INTO `NotificationTable` (`id`,`title`,`message`,`type`,`imgInfo`,`time`,`lat`,`longi`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        // type and imgInfo are ints bound through bindLong, which widens them without loss.
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getImgInfo());
        stmt.bindLong(6, value.getTime());
        if (value.getLat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLat());
        }
        if (value.getLongi() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLongi());
        }
      }
    };
    this.__deletionAdapterOfNotificationTable = new EntityDeletionOrUpdateAdapter<NotificationTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id placeholder is used, so a NotificationTable whose id matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `NotificationTable` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Removes every LocationSelect row; the SQL has no placeholders, so the statement can be
    // reused with nothing bound.
    this.__preparedStmtOfDeleteAllLocationForTrip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  From LocationSelect";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGeoWayPoint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  From GeoWayPointDatabaseTable";
        return _query;
      }
    };
    // Placeholder 1 is the new darkSkyData2 text and placeholder 2 the row id; UpdateDarkSkyTable
    // binds them in that order.
    this.__preparedStmtOfUpdateDarkSkyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the darkSkyData2 column changes; the other DarkSkyTable columns keep their values.
        final String _query = "UPDATE DarkSkyTable SET darkSkyData2=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDarkSkyData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  From DarkSkyTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  From NotificationTable";
        return _query;
      }
    };
  }

  /**
   * Runs the insert inside its own transaction; setTransactionSuccessful is reached only if the
   * adapter does not throw, so a failed insert rolls back in endTransaction.
   */
  @Override
  public void insert(final LocationSelect locationSelect) {
    // Throws if called while a suspending transaction is open on this thread, since this blocking
    // write would otherwise mix with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationSelect.insert(locationSelect);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even on an exception; without
      // setTransactionSuccessful it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GeoWayPointDatabaseTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoWayPointDatabaseTable.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DarkSkyTable darkSkyTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDarkSkyTable.insert(darkSkyTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NotificationTable noti) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationTable.insert(noti);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals noti's id inside a transaction; handle runs the DELETE for the
   * single entity.
   */
  @Override
  public void deleteNotification(final NotificationTable noti) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationTable.handle(noti);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole LocationSelect table in one transaction.
   */
  @Override
  public void deleteAllLocationForTrip() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back for reuse whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocationForTrip.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocationForTrip.release(_stmt);
    }
  }

  @Override
  public void deleteAllGeoWayPoint() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGeoWayPoint.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGeoWayPoint.release(_stmt);
    }
  }

  /**
   * Overwrites darkSkyData2 for the row with the given id; a missing id updates no rows and
   * returns without error.
   */
  @Override
  public void UpdateDarkSkyTable(final String darkSkyData2, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDarkSkyTable.acquire();
    // Binding happens before the transaction opens; a null darkSkyData2 is written as SQL NULL,
    // which clears the column.
    int _argIndex = 1;
    if (darkSkyData2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, darkSkyData2);
    }
    // The id goes to placeholder 2, matching the WHERE clause in the shared statement's SQL.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the bound statement is not reused while the update is
      // still in progress.
      __preparedStmtOfUpdateDarkSkyTable.release(_stmt);
    }
  }

  /**
   * Clears every DarkSkyTable row in one transaction; it uses the same acquire, execute and
   * release order as the other bulk deletes.
   */
  @Override
  public void deleteAllDarkSkyData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDarkSkyData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDarkSkyData.release(_stmt);
    }
  }

  /**
   * Clears every NotificationTable row in one transaction.
   */
  @Override
  public void deleteAllNotification() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotification.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotification.release(_stmt);
    }
  }

  /**
   * Returns LiveData that reruns the full-table query whenever the invalidation tracker reports a
   * change to LocationSelect, so observers see each committed insert or delete.
   */
  @Override
  public LiveData<List<LocationSelect>> getLocationDetails() {
    final String _sql = "Select * From LocationSelect";
    // The query has no bind arguments, hence the count 0; the statement object stays alive for as
    // long as the LiveData can rerun it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction; the Callable is invoked again on
    // each invalidation of the listed table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LocationSelect"}, false, new Callable<List<LocationSelect>>() {
      @Override
      public List<LocationSelect> call() throws Exception {
        // Opens a fresh cursor on every rerun and closes it in finally, so no cursor outlives a
        // single evaluation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow throws if the
          // table lacks any of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocationName");
          final int _cursorIndexOfStartLocationlataitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocationlataitude");
          final int _cursorIndexOfStartLocationlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocationlongitude");
          final int _cursorIndexOfEndLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocationName");
          final int _cursorIndexOfEndLocationlataitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocationlataitude");
          final int _cursorIndexOfEndLocationlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocationlongitude");
          final int _cursorIndexOfNextHourUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextHourUpdate");
          final int _cursorIndexOfWarningAlongRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "warningAlongRoute");
          final int _cursorIndexOfLeaveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveNow");
          final int _cursorIndexOfIsCheckedCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheckedCurrentLocation");
          final int _cursorIndexOfViewTripClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTripClickTime");
          final int _cursorIndexOfNextClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextClickTime");
          // Presized to the row count; with no rows the loop does not run and an empty list, not
          // null, is returned.
          final List<LocationSelect> _result = new ArrayList<LocationSelect>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpStartLocationName;
            _tmpStartLocationName = _cursor.getString(_cursorIndexOfStartLocationName);
            final Double _tmpStartLocationlataitude;
            // isNull is checked first because a nullable coordinate must come back as null, and
            // getDouble alone cannot report a NULL column.
            if (_cursor.isNull(_cursorIndexOfStartLocationlataitude)) {
              _tmpStartLocationlataitude = null;
            } else {
              _tmpStartLocationlataitude = _cursor.getDouble(_cursorIndexOfStartLocationlataitude);
            }
            final Double _tmpStartLocationlongitude;
            if (_cursor.isNull(_cursorIndexOfStartLocationlongitude)) {
              _tmpStartLocationlongitude = null;
            } else {
              _tmpStartLocationlongitude = _cursor.getDouble(_cursorIndexOfStartLocationlongitude);
            }
            final String _tmpEndLocationName;
            _tmpEndLocationName = _cursor.getString(_cursorIndexOfEndLocationName);
            final Double _tmpEndLocationlataitude;
            if (_cursor.isNull(_cursorIndexOfEndLocationlataitude)) {
              _tmpEndLocationlataitude = null;
            } else {
              _tmpEndLocationlataitude = _cursor.getDouble(_cursorIndexOfEndLocationlataitude);
            }
            final Double _tmpEndLocationlongitude;
            if (_cursor.isNull(_cursorIndexOfEndLocationlongitude)) {
              _tmpEndLocationlongitude = null;
            } else {
              _tmpEndLocationlongitude = _cursor.getDouble(_cursorIndexOfEndLocationlongitude);
            }
            // The stored integer becomes a boolean through != 0, so 1 reads as true, 0 as false
            // and any other non-zero value as true as well.
            final boolean _tmpNextHourUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNextHourUpdate);
            _tmpNextHourUpdate = _tmp != 0;
            final boolean _tmpWarningAlongRoute;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWarningAlongRoute);
            _tmpWarningAlongRoute = _tmp_1 != 0;
            final boolean _tmpLeaveNow;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLeaveNow);
            _tmpLeaveNow = _tmp_2 != 0;
            final boolean _tmpIsCheckedCurrentLocation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsCheckedCurrentLocation);
            _tmpIsCheckedCurrentLocation = _tmp_3 != 0;
            final long _tmpViewTripClickTime;
            _tmpViewTripClickTime = _cursor.getLong(_cursorIndexOfViewTripClickTime);
            final long _tmpNextClickTime;
            _tmpNextClickTime = _cursor.getLong(_cursorIndexOfNextClickTime);
            // The constructor takes every column except id, so the key is assigned right after
            // through setId.
            final LocationSelect _item = new LocationSelect(_tmpStartLocationName,_tmpStartLocationlataitude,_tmpStartLocationlongitude,_tmpEndLocationName,_tmpEndLocationlataitude,_tmpEndLocationlongitude,_tmpNextHourUpdate,_tmpWarningAlongRoute,_tmpLeaveNow,_tmpIsCheckedCurrentLocation,_tmpViewTripClickTime,_tmpNextClickTime);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released in finalize rather than after the first run, because the
      // LiveData may rerun the same query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-shot read of every LocationSelect row; it returns an empty list when the table is
   * empty, so callers test for emptiness rather than null.
   */
  @Override
  public List<LocationSelect> isLocationSaved() {
    final String _sql = "Select * From LocationSelect";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking query inside a suspending transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    // The statement is released together with the cursor in finally, since this query runs only
    // once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocationName");
      final int _cursorIndexOfStartLocationlataitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocationlataitude");
      final int _cursorIndexOfStartLocationlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "startLocationlongitude");
      final int _cursorIndexOfEndLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocationName");
      final int _cursorIndexOfEndLocationlataitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocationlataitude");
      final int _cursorIndexOfEndLocationlongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "endLocationlongitude");
      final int _cursorIndexOfNextHourUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextHourUpdate");
      final int _cursorIndexOfWarningAlongRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "warningAlongRoute");
      final int _cursorIndexOfLeaveNow = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveNow");
      final int _cursorIndexOfIsCheckedCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheckedCurrentLocation");
      final int _cursorIndexOfViewTripClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTripClickTime");
      final int _cursorIndexOfNextClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextClickTime");
      // Row mapping matches getLocationDetails: nullable coordinates checked with isNull, flags
      // read as != 0, id set after construction.
      final List<LocationSelect> _result = new ArrayList<LocationSelect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpStartLocationName;
        _tmpStartLocationName = _cursor.getString(_cursorIndexOfStartLocationName);
        final Double _tmpStartLocationlataitude;
        if (_cursor.isNull(_cursorIndexOfStartLocationlataitude)) {
          _tmpStartLocationlataitude = null;
        } else {
          _tmpStartLocationlataitude = _cursor.getDouble(_cursorIndexOfStartLocationlataitude);
        }
        final Double _tmpStartLocationlongitude;
        if (_cursor.isNull(_cursorIndexOfStartLocationlongitude)) {
          _tmpStartLocationlongitude = null;
        } else {
          _tmpStartLocationlongitude = _cursor.getDouble(_cursorIndexOfStartLocationlongitude);
        }
        final String _tmpEndLocationName;
        _tmpEndLocationName = _cursor.getString(_cursorIndexOfEndLocationName);
        final Double _tmpEndLocationlataitude;
        if (_cursor.isNull(_cursorIndexOfEndLocationlataitude)) {
          _tmpEndLocationlataitude = null;
        } else {
          _tmpEndLocationlataitude = _cursor.getDouble(_cursorIndexOfEndLocationlataitude);
        }
        final Double _tmpEndLocationlongitude;
        if (_cursor.isNull(_cursorIndexOfEndLocationlongitude)) {
          _tmpEndLocationlongitude = null;
        } else {
          _tmpEndLocationlongitude = _cursor.getDouble(_cursorIndexOfEndLocationlongitude);
        }
        final boolean _tmpNextHourUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNextHourUpdate);
        _tmpNextHourUpdate = _tmp != 0;
        final boolean _tmpWarningAlongRoute;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWarningAlongRoute);
        _tmpWarningAlongRoute = _tmp_1 != 0;
        final boolean _tmpLeaveNow;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLeaveNow);
        _tmpLeaveNow = _tmp_2 != 0;
        final boolean _tmpIsCheckedCurrentLocation;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCheckedCurrentLocation);
        _tmpIsCheckedCurrentLocation = _tmp_3 != 0;
        final long _tmpViewTripClickTime;
        _tmpViewTripClickTime = _cursor.getLong(_cursorIndexOfViewTripClickTime);
        final long _tmpNextClickTime;
        _tmpNextClickTime = _cursor.getLong(_cursorIndexOfNextClickTime);
        final LocationSelect _item = new LocationSelect(_tmpStartLocationName,_tmpStartLocationlataitude,_tmpStartLocationlongitude,_tmpEndLocationName,_tmpEndLocationlataitude,_tmpEndLocationlongitude,_tmpNextHourUpdate,_tmpWarningAlongRoute,_tmpLeaveNow,_tmpIsCheckedCurrentLocation,_tmpViewTripClickTime,_tmpNextClickTime);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing here is safe because no LiveData keeps this statement for later reruns.
      _statement.release();
    }
  }

  /**
   * LiveData over GeoWayPointDatabaseTable that emits a single object, rerun whenever that table
   * is invalidated.
   */
  @Override
  public LiveData<GeoWayPointDatabaseTable> getGeoWayPointLive() {
    final String _sql = "Select * From GeoWayPointDatabaseTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"GeoWayPointDatabaseTable"}, false, new Callable<GeoWayPointDatabaseTable>() {
      @Override
      public GeoWayPointDatabaseTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGeoCodeWaypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCodeWaypoint");
          final GeoWayPointDatabaseTable _result;
          // Only the first cursor row is read; the query has no ORDER BY, so with several rows
          // which one comes first is up to the database.
          if(_cursor.moveToFirst()) {
            final String _tmpGeoCodeWaypoint;
            _tmpGeoCodeWaypoint = _cursor.getString(_cursorIndexOfGeoCodeWaypoint);
            _result = new GeoWayPointDatabaseTable(_tmpGeoCodeWaypoint);
            _result.setId(_cursor.getLong(_cursorIndexOfId));
          } else {
            // An empty table yields null, so observers receive null after deleteAllGeoWayPoint
            // runs.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is held for the LiveData's lifetime and released only when this Callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of the first waypoint row, or null when the table is empty; cursor and statement
   * are both freed in finally.
   */
  @Override
  public GeoWayPointDatabaseTable isGeoWayPointSaved() {
    final String _sql = "Select * From GeoWayPointDatabaseTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGeoCodeWaypoint = CursorUtil.getColumnIndexOrThrow(_cursor, "geoCodeWaypoint");
      final GeoWayPointDatabaseTable _result;
      // As in getGeoWayPointLive, any rows past the first are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpGeoCodeWaypoint;
        _tmpGeoCodeWaypoint = _cursor.getString(_cursorIndexOfGeoCodeWaypoint);
        _result = new GeoWayPointDatabaseTable(_tmpGeoCodeWaypoint);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData list of every DarkSkyTable row, rerun after any insert, update or delete on that
   * table, which includes UpdateDarkSkyTable.
   */
  @Override
  public LiveData<List<DarkSkyTable>> getDarKSkyDataLive() {
    final String _sql = "Select * From DarkSkyTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing this LiveData makes the tracker invoke call() again whenever the DarkSkyTable
    // table is reported as changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DarkSkyTable"}, false, new Callable<List<DarkSkyTable>>() {
      @Override
      public List<DarkSkyTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDarkSkyData = CursorUtil.getColumnIndexOrThrow(_cursor, "darkSkyData");
          final int _cursorIndexOfDarkSkyData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "darkSkyData2");
          final int _cursorIndexOfNextlat = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlat");
          final int _cursorIndexOfNextlong = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlong");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // With no rows the list is empty rather than null.
          final List<DarkSkyTable> _result = new ArrayList<DarkSkyTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpDarkSkyData;
            _tmpDarkSkyData = _cursor.getString(_cursorIndexOfDarkSkyData);
            final String _tmpDarkSkyData2;
            // The two data columns are read with getString with no null branch, while the
            // coordinates below go through isNull because they are boxed Doubles.
            _tmpDarkSkyData2 = _cursor.getString(_cursorIndexOfDarkSkyData2);
            final Double _tmpNextlat;
            if (_cursor.isNull(_cursorIndexOfNextlat)) {
              _tmpNextlat = null;
            } else {
              _tmpNextlat = _cursor.getDouble(_cursorIndexOfNextlat);
            }
            final Double _tmpNextlong;
            if (_cursor.isNull(_cursorIndexOfNextlong)) {
              _tmpNextlong = null;
            } else {
              _tmpNextlong = _cursor.getDouble(_cursorIndexOfNextlong);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            // The constructor receives the five non-key columns in table order; the id follows
            // through setId.
            final DarkSkyTable _item = new DarkSkyTable(_tmpDarkSkyData,_tmpDarkSkyData2,_tmpNextlat,_tmpNextlong,_tmpTime);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every DarkSkyTable row using the same column mapping as getDarKSkyDataLive;
   * it returns an empty list when nothing is stored.
   */
  @Override
  public List<DarkSkyTable> isDarKSkyData() {
    final String _sql = "Select * From DarkSkyTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refuses to run inside a suspending transaction on this thread, as the other blocking calls
    // do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDarkSkyData = CursorUtil.getColumnIndexOrThrow(_cursor, "darkSkyData");
      final int _cursorIndexOfDarkSkyData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "darkSkyData2");
      final int _cursorIndexOfNextlat = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlat");
      final int _cursorIndexOfNextlong = CursorUtil.getColumnIndexOrThrow(_cursor, "nextlong");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<DarkSkyTable> _result = new ArrayList<DarkSkyTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpDarkSkyData;
        _tmpDarkSkyData = _cursor.getString(_cursorIndexOfDarkSkyData);
        final String _tmpDarkSkyData2;
        _tmpDarkSkyData2 = _cursor.getString(_cursorIndexOfDarkSkyData2);
        final Double _tmpNextlat;
        if (_cursor.isNull(_cursorIndexOfNextlat)) {
          _tmpNextlat = null;
        } else {
          _tmpNextlat = _cursor.getDouble(_cursorIndexOfNextlat);
        }
        final Double _tmpNextlong;
        if (_cursor.isNull(_cursorIndexOfNextlong)) {
          _tmpNextlong = null;
        } else {
          _tmpNextlong = _cursor.getDouble(_cursorIndexOfNextlong);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final DarkSkyTable _item = new DarkSkyTable(_tmpDarkSkyData,_tmpDarkSkyData2,_tmpNextlat,_tmpNextlong,_tmpTime);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this query is not reused after it returns.
      _statement.release();
    }
  }

  /**
   * LiveData list of every notification, rerun whenever NotificationTable changes through insert,
   * deleteNotification or deleteAllNotification.
   */
  @Override
  public LiveData<List<NotificationTable>> getNotificationDataLive() {
    final String _sql = "Select * From NotificationTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name passed here decides which writes trigger a rerun; writes to the other three
    // tables leave this query alone.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NotificationTable"}, false, new Callable<List<NotificationTable>>() {
      @Override
      public List<NotificationTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          // type and imgInfo are read as ints and time as a long, mirroring the bindLong calls in
          // the notification insert adapter.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImgInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "imgInfo");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLongi = CursorUtil.getColumnIndexOrThrow(_cursor, "longi");
          final List<NotificationTable> _result = new ArrayList<NotificationTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpImgInfo;
            _tmpImgInfo = _cursor.getInt(_cursorIndexOfImgInfo);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLongi;
            if (_cursor.isNull(_cursorIndexOfLongi)) {
              _tmpLongi = null;
            } else {
              _tmpLongi = _cursor.getDouble(_cursorIndexOfLongi);
            }
            // Title, message, type, imgInfo, time, lat and longi go to the constructor in that
            // order; lat and longi may be null, and the id is set afterwards.
            final NotificationTable _item = new NotificationTable(_tmpTitle,_tmpMessage,_tmpType,_tmpImgInfo,_tmpTime,_tmpLat,_tmpLongi);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives any single run because the LiveData reruns it, so it is released
      // only on finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
