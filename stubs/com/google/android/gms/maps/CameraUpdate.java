/*
 * Stand-in for the maps client: the served one draws and calls back only through the Google Play
 * services app, which no machine here has. The map fragment lists its markers and camera as text.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
