// Stand-in for com.google.android.gms.maps.MapView (Google Maps SDK for Android). No map tiles:
// it draws the lines and markers the app adds on a plain background, fitted to the view. A tap on
// a marker calls the marker click listener and, unless that returns true, shows the marker's info
// window (from the InfoWindowAdapter, else its title and snippet) above it; a tap on the shown
// window calls the info-window click listener; a tap elsewhere closes it. As in the real map the
// info window is a picture: its views take no touches.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xffe8e4da;

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Marker infoWindowMarker;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        map = new GoogleMap(this);
    }

    // The real view forwards these to its renderer; this one has nothing to start or free.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    void contentChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : map.getPolylines()) {
            List<LatLng> points = polyline.getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = projection.toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.getMarkers()) {
            RectF r = markerRect(marker, projection);
            if (marker.getIconBitmap() != null) {
                canvas.drawBitmap(marker.getIconBitmap(), null, r, paint);
            } else {
                // The default marker: a red pin.
                paint.setColor(0xffea4335);
                float radius = r.width() / 2;
                canvas.drawCircle(r.centerX(), r.top + radius, radius, paint);
                Path pin = new Path();
                pin.moveTo(r.left, r.top + radius);
                pin.lineTo(r.right, r.top + radius);
                pin.lineTo(r.centerX(), r.bottom);
                pin.close();
                canvas.drawPath(pin, paint);
            }
        }
    }

    private RectF markerRect(Marker marker, Projection projection) {
        PointF p = projection.toScreen(marker.getPosition());
        float width = marker.getIconBitmap() != null ? marker.getIconBitmap().getWidth() : 24 * density;
        float height = marker.getIconBitmap() != null ? marker.getIconBitmap().getHeight() : 36 * density;
        float left = p.x - marker.getAnchorU() * width;
        float top = p.y - marker.getAnchorV() * height;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            // Centred above the top of the marker's icon.
            RectF r = markerRect(infoWindowMarker, map.getProjection());
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int x = Math.round(r.centerX() - width / 2f);
            int y = Math.round(r.top) - height;
            infoWindow.layout(x, y, x + width, y + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    private void tap(float x, float y) {
        if (infoWindow != null && x >= infoWindow.getLeft() && x < infoWindow.getRight()
                && y >= infoWindow.getTop() && y < infoWindow.getBottom()) {
            if (map.onInfoWindowClickListener != null) {
                map.onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        hideInfoWindow();
        Projection projection = map.getProjection();
        List<Marker> markers = map.getMarkers();
        // The marker drawn last lies on top.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (markerRect(marker, projection).contains(x, y)) {
                if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
                return;
            }
        }
    }

    private void showInfoWindow(Marker marker) {
        View window = null;
        if (map.infoWindowAdapter != null) {
            window = map.infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = map.infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    window = frame(contents);
                }
            }
        }
        if (window == null) {
            // The default window shows the title and snippet, and none without a title.
            if (marker.getTitle() == null) {
                return;
            }
            LinearLayout contents = new LinearLayout(getContext());
            contents.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            contents.addView(title);
            if (marker.getSnippet() != null) {
                TextView snippet = new TextView(getContext());
                snippet.setText(marker.getSnippet());
                snippet.setTextColor(Color.DKGRAY);
                contents.addView(snippet);
            }
            window = frame(contents);
        }
        infoWindowMarker = marker;
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private View frame(View contents) {
        FrameLayout frame = new FrameLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        background.setStroke(Math.round(density), 0xffbdbdbd);
        frame.setBackground(background);
        int padding = Math.round(8 * density);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(contents);
        return frame;
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }
}
