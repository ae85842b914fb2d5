// Replacement for com.google.android.libraries.places.widget.model.AutocompleteActivityMode
// (Google Places SDK for Android). The replacement search screen is full screen in both modes.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
