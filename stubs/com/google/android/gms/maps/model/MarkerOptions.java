// Stand-in for the Google Maps marker options, with the names the app's build used.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    /** Same as position. */
    public MarkerOptions r(LatLng latLng) {
        return position(latLng);
    }

    /** Title. */
    public MarkerOptions s(String text) {
        title = text;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
