package com.norribex.wearthernv.pojo.googlegeocodejson;

import com.google.gson.Gson;

import java.util.List;

/**
 * A directions answer: its status ("OK" when a route was found) and the routes.
 */
public class GeoCodeWaypoint {

    private String status;
    private List<Route> routes;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the JSON has no routes key; check getStatus before indexing.
     */
    public List<Route> getRoutes() {
        return routes;
    }

    /**
     * The answer as JSON, which is how it is stored and handed back to FetchURL.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
