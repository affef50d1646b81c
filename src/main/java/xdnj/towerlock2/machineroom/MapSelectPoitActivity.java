package xdnj.towerlock2.machineroom;

import xdnj.towerlock2.activity.googlemap.GoogleMapSelectPoitActivity;
import xdnj.towerlock2.utils.GPSUtils;
import xdnj.towerlock2.utils.Gps;

/**
 * Point picker for AMap (Chinese-language devices): the same screen as the Google one, but the
 * phone's WGS-84 fix is shown in AMap's GCJ-02 coordinates.
 */
public class MapSelectPoitActivity extends GoogleMapSelectPoitActivity {

    @Override
    protected double[] toMapPoint(double lat, double lng) {
        Gps gps = GPSUtils.gps84_To_Gcj02(lat, lng);
        return new double[]{gps.getWgLat(), gps.getWgLon()};
    }
}
