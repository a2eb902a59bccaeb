// Stand-in for a Google map: it keeps the markers and the camera; no tiles are drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public CameraUpdate camera;
    private final MapView view;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }

    /**
     * Returns nothing here; the library returns the added Marker.
     */
    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
        view.invalidate();
    }
}
