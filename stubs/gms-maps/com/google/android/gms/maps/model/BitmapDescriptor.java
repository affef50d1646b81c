// Stand-in for the map renderer: Play services maps' BitmapDescriptor (maps is served only for androidx,
// which cannot sit beside the support-library Play services 16): the picture a marker is drawn with, a drawable resource or a default pin of a hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The drawable resource, or 0 for a default pin. */
    public int getResourceId() {
        return resourceId;
    }

    /** The default pin's hue (0..360), or -1 for a resource. */
    public float getHue() {
        return hue;
    }
}
