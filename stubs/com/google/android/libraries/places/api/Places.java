// Replacement for com.google.android.libraries.places.api.Places (Google Places SDK for Android):
// the Places server can't be had; the search screen (widget.AutocompleteActivity) looks places up
// in a list shipped with it. The API key is kept but no server is asked.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient() {
        };
    }
}
