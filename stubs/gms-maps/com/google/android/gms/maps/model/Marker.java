// Stand-in for the map renderer: Play services maps' Marker (maps is served only for androidx,
// which cannot sit beside the support-library Play services 16): a marker placed on a GoogleMap, kept in the map's list until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> markersOfMap;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker, which passes its list of markers. */
    public Marker(MarkerOptions options, List<Marker> markersOfMap) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position");
        }
        this.markersOfMap = markersOfMap;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
    }

    public void remove() {
        markersOfMap.remove(this);
        infoWindowShown = false;
    }

    public void showInfoWindow() {
        infoWindowShown = markersOfMap.contains(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("no position");
        }
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
