// Stand-in for the map renderer: Play services maps' UiSettings (maps is served only for androidx,
// which cannot sit beside the support-library Play services 16): which map controls are shown.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
