// Stand-in for the map renderer: Play services maps' CameraPosition (maps is served only for androidx,
// which cannot sit beside the support-library Play services 16): where the map looks (centre and zoom).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
