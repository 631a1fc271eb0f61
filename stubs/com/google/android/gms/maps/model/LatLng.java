/*
 * Stand-in for the maps client: the served one draws and calls back only through the Google Play
 * services app, which no machine here has. The map fragment lists its markers and camera as text.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
