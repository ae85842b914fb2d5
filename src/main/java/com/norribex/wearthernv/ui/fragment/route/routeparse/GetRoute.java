package com.norribex.wearthernv.ui.fragment.route.routeparse;

import com.norribex.wearthernv.pojo.googlegeocodejson.GeoCodeWaypoint;

/**
 * Receives the parsed route, or an error when no route was found.
 */
public interface GetRoute {

    void getRoute(GeoCodeWaypoint geoCodeWaypoint);

    /**
     * FetchURL only ever passes true, and then no line is drawn.
     */
    void onError(boolean error);
}
