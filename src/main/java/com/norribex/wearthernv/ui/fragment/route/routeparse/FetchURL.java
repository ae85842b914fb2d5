package com.norribex.wearthernv.ui.fragment.route.routeparse;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.norribex.wearthernv.pojo.googlegeocodejson.GeoCodeWaypoint;
import com.norribex.wearthernv.pojo.googlegeocodejson.Step;
import com.norribex.wearthernv.prefrences.SharedPre;
import com.norribex.wearthernv.utils.CommanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets the driving route, from the stored route JSON when one is given, else from the directions
 * URL passed to execute(url, mode). The route goes to GetRoute and its decoded line, as a
 * PolylineOptions, to TaskLoadedCallback; no route gives GetRoute.onError(true).
 */
public class FetchURL extends AsyncTask<String, Void, GeoCodeWaypoint> {

    private TaskLoadedCallback taskCallback;
    private GetRoute getRoute;
    private String geoCodeWaypointJson;
    private SharedPre sharedPre;

    public FetchURL(TaskLoadedCallback taskCallback, GetRoute getRoute, String geoCodeWaypointJson, SharedPre sharedPre) {
        this.taskCallback = taskCallback;
        this.getRoute = getRoute;
        this.geoCodeWaypointJson = geoCodeWaypointJson;
        this.sharedPre = sharedPre;
    }

    public FetchURL(TaskLoadedCallback taskCallback, GetRoute getRoute, SharedPre sharedPre) {
        this(taskCallback, getRoute, null, sharedPre);
    }

    @Override
    protected GeoCodeWaypoint doInBackground(String... strings) {
        // With stored JSON the URL argument is never read; without it, execute needs a URL, or the
        // index error is caught and ends in onError.
        try {
            String data = geoCodeWaypointJson;
            if (data == null) {
                // downloadUrl gives null on a non-200 answer; Gson turns null text into a null
                // result, which ends in onError.
                data = CommanUtil.downloadUrl(strings[0]);
            }
            return new Gson().fromJson(data, GeoCodeWaypoint.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(GeoCodeWaypoint geoCodeWaypoint) {
        // Only the exact status "OK" with at least one route gets through; nothing is drawn
        // otherwise.
        if (geoCodeWaypoint == null || !"OK".equals(geoCodeWaypoint.getStatus())
                || geoCodeWaypoint.getRoutes() == null || geoCodeWaypoint.getRoutes().isEmpty()) {
            getRoute.onError(true);
            return;
        }
        // RouteFragment stores every route it gets, and storing it brings the stored route back
        // here. Once the trip's forecasts are requested (database selected), a stored route is
        // only drawn again, so that this does not repeat without end.
        if (geoCodeWaypointJson == null || !sharedPre.isDAtabaseSelected()) {
            getRoute.getRoute(geoCodeWaypoint);
        }

        // Only the first leg of the first route is drawn. Each step's points are appended in
        // order, so the steps join into one line.
        PolylineOptions lineOptions = new PolylineOptions();
        for (Step step : geoCodeWaypoint.getRoutes().get(0).getLegs().get(0).getSteps()) {
            lineOptions.addAll(decodePoly(step.getPolyline().getPoints()));
        }
        // The width is in screen pixels.
        lineOptions.width(10);
        lineOptions.color(Color.BLUE);
        taskCallback.onTaskDone(lineOptions);
    }

    /**
     * Decodes a line in Google's encoded polyline format (coordinates in 1e-5 degrees, each
     * delta zig-zag encoded in 5-bit chunks offset by 63).
     */
    private List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        // These hold running sums, because each encoded pair is the change from the previous
        // point.
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 is a 6-bit chunk: the low 5 bits are data, and 0x20
                // means another chunk follows.
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit carries the sign, e.g. result 3 gives -2 and result 4 gives 2.
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            // For example, a sum of 3850000 gives 38.5 degrees.
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }
}
