// Replacement for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK for
// Android): the app creates one and calls nothing on it.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
