// Stand-in for the Google Maps callback of the same name; maps are not rebuilt here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
