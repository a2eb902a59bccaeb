/*
 * Opens the map page for a chosen event record and centres the map on that record's stored
 * coordinates.
 */
package com.ftdi.allsensing;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MarkerSelectCallback implements PositionCallback {
    final GasMonitorFragment owner;
    MarkerSelectCallback(GasMonitorFragment _owner) {
        owner = _owner;
    }

    @Override  public void onMapRequested(int index) {

        // Only page2 stays visible, and displayMode 2 records this. ViewStateClickListener uses
        // the same field, with 4 for page4.
        owner.page1.setVisibility(View.GONE);
        owner.page2.setVisibility(View.VISIBLE);
        owner.page3.setVisibility(View.GONE);
        owner.page4.setVisibility(View.GONE);

        owner.displayMode = 2;

        // Latitude and longitude are decimal text; non-numeric text throws
        // NumberFormatException. Zoom is 16.
        owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(owner.eventItems.get(index).getLatitude()), Double.parseDouble(owner.eventItems.get(index).getLongitude())), 16f));
    }
}
