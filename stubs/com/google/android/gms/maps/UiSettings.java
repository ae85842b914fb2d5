// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK for Android). The stand-in
// map draws no zoom buttons; the setting is only kept.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
