// Stand-in for the map renderer: Play services maps' OnMapReadyCallback (maps is served only for androidx,
// which cannot sit beside the support-library Play services 16): told when a MapView's GoogleMap can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
