/*
 * Stand-in for the maps client: the served one draws and calls back only through the Google Play
 * services app, which no machine here has. The map fragment lists its markers and camera as text.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
