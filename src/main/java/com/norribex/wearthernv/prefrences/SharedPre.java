package com.norribex.wearthernv.prefrences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The annotation silences the lint warning about editors that are never committed; every editor in
 * this class calls commit itself.
 */
@SuppressLint("CommitPrefEdits")
public class SharedPre {

    /**
     * The single shared instance, created lazily by getInstance and kept for the life of the
     * process.
     */
    private static SharedPre Instance;

    /**
     * Always the application context, so holding it in a static singleton does not keep an
     * activity alive.
     */
    Context mContext;
    private static final String WEATHER_NAV = "NorriBex";
    private static final String EMAIL = "email";
    private static final String CURRENT_LONGITUDE = "current_longitude";
    private static final String CURRENT_LATITUDE = "current_latitude";
    private static final String CURRENT_LOCALITY = "current_locality";
    private static final String CURRENT_CITY = "current_city";
    private static final String LONGITUDE = "longitude";
    private static final String LATITUDE = "latitude";
    private static final String SEARCH_LOCATION_LIST = "search_location_list";
    private static final String IS_TRIP_STARTED = "isTripStart";
    private static final String ISCHECKED_CURRENT_LOCATION = "isCheckedCurrentLocation";
    private static final String APP_BACKGROUND = "app_in_background";
    private static final String IS_DATABASE_SELECTED = "isDatabaseSelected";
    private static final String WARNING_ALONG_ROUTE = "warning_along_route";
    private static final String IS_CHECKED_HOUR_UPDATE = "is_checked_hour_update";
    private static final String IS_CHECKED_MPH = "is_checked_mph";
    private static final String IS_APP_INSTALLED_FIRST_TIME = "is_app_installed";
    private static final String ERROR_CODE = "errorCode";
    private static final String IS_F_SELECTED = "is_f_selected";
    private static final String CURRENT_TIME = "Current_Time";
    private static final String MOBILE_NO = "mobile_no";

    /**
     * Flag for whether ad data has been saved. LogoutPrefrences does not remove this key, but the
     * clear in Logout still erases it.
     */
    private static final String IS_ADD_MOB_SAVED = "isSvedAddMobData";



    public boolean isSavedAd() {
        return GetDataBoolean(IS_ADD_MOB_SAVED);
    }

    public void setIsSavedAd(boolean isAdd_Mob_saved) {
        SetDataBoolean(IS_ADD_MOB_SAVED,isAdd_Mob_saved);
    }

    /**
     * Private, so instances come only from getInstance; the check throws if another instance is
     * built once the singleton exists.
     */
    private SharedPre(Context context) {

        if (Instance != null) {

            throw new RuntimeException("Use getInstance() method to get the single instance of this class( Mr.developer - Alex ).");

        }

        mContext = context.getApplicationContext();

    }

    /**
     * Opens the same named private file on every call; Android caches the SharedPreferences
     * object, so repeated lookups are cheap.
     */
    private static SharedPreferences getSharedPreferences(Context ctx) {

        return ctx.getSharedPreferences(WEATHER_NAV,
                Context.MODE_PRIVATE);

    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances. The context passed on later calls is ignored.
     */
    public static synchronized SharedPre getInstance(Context context) {

        if (Instance == null) {

            Instance = new SharedPre(context);

        }

        return Instance;
    }

    /**
     * Coordinates are stored as strings; until one is saved this returns "0.0", not null or empty.
     */
    public String getCurrentLatitude() {
        return GetDataStringZero(CURRENT_LATITUDE);
    }

    public void setCurrentLatitude(String currentLatitude) {
        SetDataString(CURRENT_LATITUDE,currentLatitude);
    }

    public String getCurrentLongitude() {
        return GetDataStringZero(CURRENT_LONGITUDE);
    }

    public void setCurrentLongitude(String currentLongitude) {
        SetDataString(CURRENT_LONGITUDE,currentLongitude);

    }

    public String getSelectedLongitude() {
        return GetDataStringZero(LONGITUDE);
    }

    public void setSelectedLongitude(String selectedLongitude) {
        SetDataString(LONGITUDE,selectedLongitude);

    }

    public String getSelectedLatitude() {
        return GetDataStringZero(LATITUDE);
    }

    public void setSelectedLatitude(String selectedLatitude) {
        SetDataString(LATITUDE,selectedLatitude);
    }

    public String getCurrentCity() {
        return GetDataStringZero(CURRENT_CITY);
    }

    public void setCurrentCity(String currentCity) {
        SetDataString(CURRENT_CITY,currentCity);

    }

    /**
     * The search list is kept as one string in whatever form the caller chose; an unset value
     * reads back as an empty string.
     */
    public void setSearchLocationList(String searchLocationList) {
        SetDataString(SEARCH_LOCATION_LIST,searchLocationList);
    }

    public String getSearchLocationList() {
        return GetDataString(SEARCH_LOCATION_LIST);
    }

    public void setTripStarted(boolean isTripStarted) {
        SetDataBoolean(IS_TRIP_STARTED,isTripStarted);
    }

    public boolean  isTripStarted() {
      return GetDataBoolean(IS_TRIP_STARTED);

    }

    public void setIscheckedCurrentLocation(boolean isCheckedCurrentLocation) {
        SetDataBoolean(ISCHECKED_CURRENT_LOCATION,isCheckedCurrentLocation);
    }

    public boolean  isChekedCurrentLocation() {
        return GetDataBoolean(ISCHECKED_CURRENT_LOCATION);
    }

    public void setIsAppBackground(boolean is_background) {
        SetDataBoolean(APP_BACKGROUND,is_background);
    }

    public boolean  IsAppBackgrounded() {
        return GetDataBoolean(APP_BACKGROUND);

    }

    public void setIsDatabaseSelected(boolean isDatabaseSelected) {
        SetDataBoolean(IS_DATABASE_SELECTED,isDatabaseSelected);
    }

    public boolean  isDAtabaseSelected() {
        return GetDataBoolean(IS_DATABASE_SELECTED);
    }

    public boolean isCheckedWarningAlongRoute() {
        return GetDataBoolean(WARNING_ALONG_ROUTE);
    }

    public void setIsWarningAlongRoute(boolean isChecked) {
        SetDataBoolean(WARNING_ALONG_ROUTE,isChecked);
    }

    public boolean isCheckedHourUpdate() {
        return GetDataBoolean(IS_CHECKED_HOUR_UPDATE);

    }

    public void setIsCheckedHourUpdate(boolean isChecked) {
        SetDataBoolean(IS_CHECKED_HOUR_UPDATE,isChecked);
    }

    public boolean isCheckedMph() {
        return GetDataBoolean(IS_CHECKED_MPH);
    }

    public void setIsCheckedMph(boolean isChecked) {
        SetDataBoolean(IS_CHECKED_MPH,isChecked);
    }

    /**
     * Reads false until setIsAppInstalled(true) is called, so a fresh install or a cleared file
     * reads as false.
     */
    public boolean isAppInstalled() {
        return GetDataBoolean(IS_APP_INSTALLED_FIRST_TIME);

    }

    public void setIsAppInstalled(boolean isChecked) {
        SetDataBoolean(IS_APP_INSTALLED_FIRST_TIME,isChecked);

    }

    public void setErrorCode(int errorCode) {
        SetDataInt(ERROR_CODE,errorCode);
    }
    public int  GetErrorCode() {
        return GetDataInt(ERROR_CODE);
    }

    public boolean isCheckedf() {
        return GetDataBoolean(IS_F_SELECTED);
    }

    public void setIsCheckedf(boolean isCheckedf) {
        SetDataBoolean(IS_F_SELECTED,isCheckedf);

    }

    /**
     * Stores the current time plus one hour (1000*60*60 = 3,600,000 ms), so the saved value is a
     * future moment. For example, a call at 1,000,000 ms stores 4,600,000. getLastDataFetch
     * returns this value, or 0 if it was never set.
     */
    public void setLastFetchData() {
        long mytimestamp=System.currentTimeMillis()+(1000*60*60);
        SetDataLong(CURRENT_TIME,mytimestamp);

    }

    public long getLastDataFetch() {
        return GetDataLong(CURRENT_TIME);
    }



    /**
     * Returns an empty string when the key is missing, or null if reading the preferences throws,
     * since the exception is only printed.
     */
    public String GetDataString(String key) {

        String value = null;
        try {
            value = getSharedPreferences(mContext).getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same as GetDataString, but a missing key reads as "0.0", so the coordinate getters return a
     * parseable number before any location is saved.
     */
    public String GetDataStringZero(String key) {

        String value = null;
        try {
            value = getSharedPreferences(mContext).getString(key, "0.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * commit updates memory and writes to disk synchronously on the calling thread, so the value
     * can be read right after this returns.
     */
    public void SetDataString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext)
                .edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as 0; a key holding another type makes getInt throw ClassCastException,
     * which is not caught here.
     */
    public int GetDataInt(String key) {

        return getSharedPreferences(mContext).getInt(key, 0);
    }

    public void SetDataInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext)
                .edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public long GetDataLong(String key) {

        return getSharedPreferences(mContext).getLong(key, 0);
    }

    public void SetDataLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext)
                .edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns a boxed Boolean, which the boolean getters above auto-unbox; a missing key reads as
     * false.
     */
    public Boolean GetDataBoolean(String key) {
        return getSharedPreferences(mContext).getBoolean(key, false);
    }

    public void SetDataBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(mContext)
                .edit();
        editor.putBoolean(key, value);
        editor.commit();

    }

    /**
     * Clears every key in the file, then removes a subset again through LogoutPrefrences; each
     * step commits synchronously.
     */
    public void Logout() {
        getSharedPreferences(mContext).edit().clear().commit();
        LogoutPrefrences();
    }

    /**
     * Static, so it can run without the singleton; it opens the same file by name and commits the
     * single-key removal at once.
     */
    public static void removePreferences(String key, Context cntx) {
        SharedPreferences preferences = cntx.getSharedPreferences(
                WEATHER_NAV, Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }


    /**
     * Removes location, city, search-list and settings keys, one commit each. The ad-saved,
     * install, email, mobile-number, locality and fetch-time keys are not in this list.
     */
    public void LogoutPrefrences() {
        removePreferences(LONGITUDE, mContext);
        removePreferences(WARNING_ALONG_ROUTE, mContext);
        removePreferences(IS_CHECKED_HOUR_UPDATE, mContext);
        removePreferences(IS_CHECKED_MPH, mContext);
        removePreferences(IS_TRIP_STARTED, mContext);
        removePreferences(IS_DATABASE_SELECTED, mContext);
        removePreferences(APP_BACKGROUND, mContext);
        removePreferences(ISCHECKED_CURRENT_LOCATION, mContext);
        removePreferences(SEARCH_LOCATION_LIST, mContext);
        removePreferences(CURRENT_CITY, mContext);
        removePreferences(LATITUDE, mContext);
        removePreferences(CURRENT_LONGITUDE, mContext);
        removePreferences(CURRENT_LATITUDE, mContext);
        removePreferences(LATITUDE, mContext);
        removePreferences(IS_F_SELECTED, mContext);
        removePreferences(ERROR_CODE, mContext);



    }


}
