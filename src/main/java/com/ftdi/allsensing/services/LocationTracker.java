/*
 * The constructor calls start at once, which registers this object for every GPS or network
 * provider the device has, on the main looper, and then refresh seeds the position from the last
 * known fixes. Updates from both providers write the same two fields, so whichever reported last
 * is what the getters return. Callers read plain doubles; 0 and 0 mean no fix has been seen yet.
 */
package com.ftdi.allsensing.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Position for event records: the newest fix from GPS, else from the network, kept fresh by
 * location updates. Latitude and longitude stay 0 until a fix is known or without permission.
 */
public class LocationTracker implements LocationListener {
    private final LocationManager locationManager;
    private double latitude = 0;
    private double longitude = 0;

    public LocationTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        start();
    }

    /** Asks for updates and takes the last known fix; again once the location permission is granted. */
    public void start() {
        try {
            // One try wraps the loop, so a SecurityException on GPS skips the network provider as
            // well.
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // Skips providers the device lacks; asking updates from a missing provider would
                // throw.
                if (locationManager.getAllProviders().contains(provider)) {
                    // At most one update a second with no minimum distance, delivered on the main
                    // thread.
                    locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // No location permission yet: FragmentLayout calls start() again once it is granted.
        }
        // Runs even after a refused request, since refresh catches its own SecurityException.
        refresh();
    }

    /** Takes the last known fix without waiting: GPS first, then the network. */
    public void refresh() {
        try {
            // The GPS fix wins whenever there is one, even if the network's is newer.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                // Goes through onLocationChanged so both paths write the fields the same way.
                onLocationChanged(location);
            }
        } catch (SecurityException e) {
            // Without permission the previous position stays.
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    // Abstract in LocationListener before API 30, so they are written out for older phones.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
