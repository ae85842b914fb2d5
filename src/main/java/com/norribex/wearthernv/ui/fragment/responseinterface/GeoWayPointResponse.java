/*
 * Single-method callback that delivers one GeoWayPointDatabaseTable record to whoever registered
 * it.
 */
package com.norribex.wearthernv.ui.fragment.responseinterface;

import com.norribex.wearthernv.database.models.GeoWayPointDatabaseTable;

public interface GeoWayPointResponse {
     void isResponseAvailable(GeoWayPointDatabaseTable geoWayPointDatabaseTable);

}
