/*
 * Callback contract for receiving a list of weather rows read from the database.
 */
package com.norribex.wearthernv.database.interfaceoddatabaseaccess;

import com.norribex.wearthernv.database.models.DarkSkyTable;

import java.util.List;

public interface DarkSkyDataListener {

    void onResponseDarkSkyDatabase(List<DarkSkyTable> list);
}
