package com.norribex.wearthernv.ui.fragment.route.routeparse;

/**
 * Receives the route line once it is decoded; values[0] is a PolylineOptions.
 */
public interface TaskLoadedCallback {

    /**
     * FetchURL calls this on the main thread, and only for a route with status OK.
     */
    void onTaskDone(Object... values);
}
