/*
 * Wraps the DAO returned by SelectLocationDatabase.dao() for four tables: trip locations,
 * waypoints, dark sky rows and notifications. The constructor obtains the database once and caches
 * four LiveData queries for callers to observe. Each write or delete runs on a new AsyncTask.
 * Completion is reported through DatabaseResponse or listener callbacks invoked inside
 * doInBackground, so those callbacks run off the main thread. isLocationSaved and
 * isWayPointSelected instead block their caller on AsyncTask.get, the latter for at most five
 * seconds.
 */
package com.norribex.wearthernv.database.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.norribex.wearthernv.database.dao.LocationSelectDao;
import com.norribex.wearthernv.database.interfaceoddatabaseaccess.DarkSkyDataListener;
import com.norribex.wearthernv.database.locationdatabase.SelectLocationDatabase;
import com.norribex.wearthernv.database.models.DarkSkyTable;
import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;
import com.norribex.wearthernv.database.models.LocationSelect;
import com.norribex.wearthernv.database.models.NotificationTable;
import com.norribex.wearthernv.ui.fragment.responseinterface.DatabaseResponse;
import com.norribex.wearthernv.ui.fragment.responseinterface.GeoWayPointResponse;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DatabaseRepository {

    private SelectLocationDatabase selectLocationDatabase;
    private LocationSelectDao selectDao;
    private Application application;
    /**
     * The LiveData type is a single entity rather than a list, so observers get one waypoint row.
     */
    private LiveData<GeoWayPointDatabaseTable> liveWayPoints;
    public LiveData<GeoWayPointDatabaseTable> getLiveWayPoints() {
        return liveWayPoints;
    }

    private LiveData<List<LocationSelect>> myTripLocationLive;

    public LiveData<List<LocationSelect>> getLocationLive() {
        return myTripLocationLive;
    }

    private LiveData<List<NotificationTable>> allNotificationLive;

    public LiveData<List<NotificationTable>> getAllNotificationLive() {
        return allNotificationLive;
    }

    private LiveData<List<DarkSkyTable>> darkSkyDataLive;

    public LiveData<List<DarkSkyTable>> getDarkSkyDataLive() {
        return darkSkyDataLive;
    }

    /**
     * The LiveData queries are created once here and shared by every caller of the getters. Room
     * runs them when they are observed and emits again after the tables change.
     */
    public DatabaseRepository(Application application){
        this.application = application;
        selectLocationDatabase = SelectLocationDatabase.getInstance(application);
        selectDao = selectLocationDatabase.dao();
        myTripLocationLive = selectDao.getLocationDetails();
        liveWayPoints = selectDao.getGeoWayPointLive();
        darkSkyDataLive = selectDao.getDarKSkyDataLive();
        allNotificationLive = selectDao.getNotificationDataLive();
    }

    /**
     * Fire-and-forget insert with no callback. To see the new row, observe getLocationLive.
     */
    public void insertLocationForTrip(LocationSelect locationSelect){
        new InsertLocationTrip(selectDao).execute(locationSelect);
    }

    /**
     * The callback is invoked with true from the background thread only after
     * deleteAllLocationForTrip returns normally.
     */
    public void DeleteAllSelectedLocation(DatabaseResponse databaseResponse){
        new DeleteAllLocationData(selectDao,databaseResponse).execute();
    }

    /**
     * Blocks the calling thread until the query finishes, with no timeout. It returns null on
     * ExecutionException or InterruptedException, so callers must treat null as a failure rather
     * than an empty result.
     */
    public List<LocationSelect> isLocationSaved(){
        try {
            return new isLocationSavedClass(selectDao).execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void InsertGeoWayPoint(GeoWayPointDatabaseTable geoWayPointDatabaseTable){
        new InsertGeoWayPointsData(selectDao).execute(geoWayPointDatabaseTable);
    }

    public void DeleteWayPoints(DatabaseResponse databaseResponse){
        new DeleteAllWayPoint(selectDao,databaseResponse).execute();
    }

    /**
     * get waits at most 5 seconds. On a timeout, exception or interrupt it returns null, but the
     * task keeps running. wayPointResponse can therefore still be called later from the background
     * thread.
     */
    public GeoWayPointDatabaseTable isWayPointSelected(GeoWayPointResponse wayPointResponse){
        try {
            return new isWayPointSelected(selectDao,wayPointResponse).execute().get(5, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The only result delivered here is the listener call from the background task. The task's own
     * return value is never read.
     */
    public void isDarkSkyDataAvailable(DarkSkyDataListener darkSkyDataListener){
        new isDarkSkySelected(selectDao,darkSkyDataListener).execute();
    }

    public void DeleteAllDarkSkyData(DatabaseResponse databaseResponse){
        new DeleteAllDarkSky(selectDao,databaseResponse).execute();
    }

    /**
     * Inserts one DarkSkyTable row. The generated id isn't returned here, so a later
     * UpdateDarkSkyData needs an id obtained elsewhere, for example from getDarkSkyDataLive.
     */
    public void InsertDarkSkyData(DarkSkyTable darkSkyTable){
        new InsertDarkSkyData(selectDao).execute(darkSkyTable);
    }

    /**
     * Sends the new payload and the target row id to the DAO update. Nothing signals when it
     * finishes.
     */
    public void UpdateDarkSkyData(String darkSkyData2, long id){
        new UpdateDarkSkyData(selectDao,darkSkyData2,id).execute();
    }

    public void InsertNotification(NotificationTable notificationTable){
        new InsertNotification(selectDao).execute(notificationTable);
    }

    /**
     * The entity is handed to dao.deleteNotification unchanged, so callers should pass a row read
     * back from the database with its id set.
     */
    public void DeleteNotification(NotificationTable notificationTable){
        new DeleteSingleNotification(selectDao).execute(notificationTable);
    }

    /**
     * The callback is invoked with true from the background thread after the table is cleared.
     */
    public void DeleteAllNotification(DatabaseResponse databaseResponse){
        new DeleteAllNotification(selectDao,databaseResponse).execute();
    }



//Starting of Async Classes
    //Async For single Wetaher Notification Delete
    private class DeleteSingleNotification extends AsyncTask<NotificationTable, Void, Void> {
        private LocationSelectDao dao;

        public DeleteSingleNotification(LocationSelectDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(NotificationTable... notificationTables) {
            // Only the first vararg element is used, matching the single entity passed to execute
            // in DeleteNotification.
            dao.deleteNotification(notificationTables[0]);
            return null;
        }
    }
    //Async For Delete All Weather Notification
    private class DeleteAllNotification extends AsyncTask<Void, Void, Void> {
        private LocationSelectDao dao;
        private DatabaseResponse databaseResponse;

        public DeleteAllNotification(LocationSelectDao dao, DatabaseResponse databaseResponse) {
            this.dao = dao;
            this.databaseResponse = databaseResponse;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllNotification();
            // isResponse(true) runs inside doInBackground, so the receiver is on a worker thread
            // and must post to the UI thread itself.
            databaseResponse.isResponse(true);
            return null;
        }
    }

    //Async For insert Notification For Weather to dataBase
    private class InsertNotification extends AsyncTask<NotificationTable, Void, Boolean> {
        private LocationSelectDao dao;

        public InsertNotification(LocationSelectDao dao) {
            this.dao = dao;
        }

        @Override
        protected Boolean doInBackground(NotificationTable... notificationTables) {
            // selectDao is the outer repository's field. These task classes are inner, not static,
            // so they can reach it, and it is the same instance passed into the constructor.
            selectDao.insert(notificationTables[0]);
            return true;
        }
    }

    //Async For Delete All Dark SKy
    private class DeleteAllDarkSky extends AsyncTask<Void, Void, Void> {
        private LocationSelectDao dao;
        private DatabaseResponse databaseResponse;

        public DeleteAllDarkSky(LocationSelectDao dao, DatabaseResponse databaseResponse) {
            this.dao = dao;
            this.databaseResponse = databaseResponse;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllDarkSkyData();
            // The callback follows the delete in the same background call, so it fires only after
            // the table is cleared.
            databaseResponse.isResponse(true);
            return null;
        }
    }

    //Async For is Selected Dak Sky Saved
    private class isDarkSkySelected extends AsyncTask<Void, Void, List<DarkSkyTable>> {
        private LocationSelectDao dao;
        private DarkSkyDataListener darkSkyDataListener;

        public isDarkSkySelected(LocationSelectDao dao, DarkSkyDataListener darkSkyDataListener) {
            this.dao = dao;
            this.darkSkyDataListener = darkSkyDataListener;
        }

        @Override
        protected List<DarkSkyTable> doInBackground(Void... voids) {
            // The listener gets the DAO list on the worker thread. isDarkSkyDataAvailable never
            // reads the returned value.
            darkSkyDataListener.onResponseDarkSkyDatabase(dao.isDarKSkyData());
            return dao.isDarKSkyData();
        }
    }

    //Async For Delete All the Way Points
    private class DeleteAllWayPoint extends AsyncTask<Void, Void, Void> {
        private LocationSelectDao dao;
        private DatabaseResponse databaseResponse;

        public DeleteAllWayPoint(LocationSelectDao dao, DatabaseResponse databaseResponse) {
            this.dao = dao;
            this.databaseResponse = databaseResponse;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllGeoWayPoint();
            // The callback is reached only when deleteAllGeoWayPoint returns normally. An
            // exception thrown here skips it.
            databaseResponse.isResponse(true);
            return null;
        }
    }

    //Async for Insert all the waypoints
    private class InsertGeoWayPointsData extends AsyncTask<GeoWayPointDatabaseTable, Void, Boolean> {
        private LocationSelectDao dao;

        public InsertGeoWayPointsData(LocationSelectDao dao) {
            this.dao = dao;
        }

        @Override
        protected Boolean doInBackground(GeoWayPointDatabaseTable... geoWayPointDatabaseTables) {
            // Uses only the first element, because InsertGeoWayPoint passes exactly one entity.
            selectDao.insert(geoWayPointDatabaseTables[0]);
            return true;
        }
    }

    //Async For Insert Dark Sky Data
    private class InsertDarkSkyData extends AsyncTask<DarkSkyTable, Void, Boolean> {
        private LocationSelectDao dao;

        public InsertDarkSkyData(LocationSelectDao dao) {
            this.dao = dao;
        }

        @Override
        protected Boolean doInBackground(DarkSkyTable... darkSkyTables) {
            // Uses only the first element, because InsertDarkSkyData passes exactly one entity.
            selectDao.insert(darkSkyTables[0]);
            return true;
        }
    }

    //Async For Update Dark Sky Data
    private class UpdateDarkSkyData extends AsyncTask<Void, Void, Boolean> {
        private LocationSelectDao dao;
        private long id;
        private String darkSkyData2;

        public UpdateDarkSkyData(LocationSelectDao dao, String darkSkyData2, long id) {
            this.dao = dao;
            this.id = id;
            this.darkSkyData2 = darkSkyData2;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The DAO call does the work. UpdateDarkSkyData never reads the task's return value.
            dao.UpdateDarkSkyTable(darkSkyData2, id);
            return null;
        }
    }

    //Async for delete all the saved trip locations
    private class DeleteAllLocationData extends AsyncTask<Void, Void, Void> {
        private LocationSelectDao dao;
        private DatabaseResponse databaseResponse;

        public DeleteAllLocationData(LocationSelectDao dao, DatabaseResponse databaseResponse) {
            this.dao = dao;
            this.databaseResponse = databaseResponse;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAllLocationForTrip();
            // The callback runs after deleteAllLocationForTrip, on the worker thread.
            databaseResponse.isResponse(true);
            return null;
        }
    }

    //Async For Way Point Selecting Check
    private class isWayPointSelected extends AsyncTask<Void, Void, GeoWayPointDatabaseTable> {
        private LocationSelectDao dao;
        private GeoWayPointResponse wayPointResponse;

        public isWayPointSelected(LocationSelectDao dao, GeoWayPointResponse wayPointResponse) {
            this.dao = dao;
            this.wayPointResponse = wayPointResponse;
        }

        @Override
        protected GeoWayPointDatabaseTable doInBackground(Void... voids) {
            // The listener fires inside doInBackground before the task completes, so it runs even
            // if isWayPointSelected has already returned null after its 5-second timeout.
            wayPointResponse.isResponseAvailable(dao.isGeoWayPointSaved());
            return dao.isGeoWayPointSaved();
        }
    }

    //Async class for save entered location for trip
    private class InsertLocationTrip extends AsyncTask<LocationSelect, Void, Void> {
        private LocationSelectDao dao;

        public InsertLocationTrip(LocationSelectDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(LocationSelect... locationSelects) {
            // Uses only the first element, because insertLocationForTrip passes exactly one
            // entity.
            dao.insert(locationSelects[0]);
            return null;
        }
    }

    //Async for verify the location is save or not
    private class isLocationSavedClass extends AsyncTask<Void,Void,List<LocationSelect>>{

        private LocationSelectDao dao;

        public isLocationSavedClass(LocationSelectDao dao) {
            this.dao = dao;
        }

        @Override
        protected List<LocationSelect> doInBackground(Void... voids) {
            // This list is what isLocationSaved returns through get() when the query completes.
            return dao.isLocationSaved();
        }
    }
}
