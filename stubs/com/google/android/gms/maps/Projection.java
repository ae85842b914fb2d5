// Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK for Android): turns a
// position into view pixels (Web Mercator), the visible area fitted into the view.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class Projection {

    // Pixels per Mercator world width at the real map's largest zoom (21).
    private static final double MAX_SCALE = 256.0 * (1 << 21);

    private final double scale;
    private final double originX;
    private final double originY;

    Projection(LatLngBounds bounds, int padding, int width, int height) {
        double west = mercatorX(bounds.southwest.longitude);
        double east = mercatorX(bounds.northeast.longitude);
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double availableWidth = Math.max(1, width - 2 * padding);
        double availableHeight = Math.max(1, height - 2 * padding);
        scale = Math.min(MAX_SCALE, Math.min(availableWidth / (east - west), availableHeight / (south - north)));
        originX = (west + east) / 2 * scale - width / 2.0;
        originY = (north + south) / 2 * scale - height / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        PointF point = toScreen(location);
        return new Point(Math.round(point.x), Math.round(point.y));
    }

    PointF toScreen(LatLng location) {
        return new PointF((float) (mercatorX(location.longitude) * scale - originX),
                (float) (mercatorY(location.latitude) * scale - originY));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
