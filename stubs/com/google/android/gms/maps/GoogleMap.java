/*
 * Stand-in for the maps client: the served one draws and calls back only through the Google Play
 * services app, which no machine here has. The map fragment lists its markers and camera as text.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;
    TextView view;

    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append("marker ").append(marker.getTitle()).append(" at ").append(marker.getPosition());
            if (marker.getIcon() != null) {
                text.append(" icon ").append(view.getResources().getResourceEntryName(marker.getIcon().resourceId));
            }
            text.append('\n');
        }
        if (camera != null) {
            text.append("camera at ").append(camera.target).append(" zoom ").append(camera.zoom);
        }
        view.setText(text);
    }
}
