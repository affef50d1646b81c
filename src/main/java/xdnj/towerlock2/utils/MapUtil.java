package xdnj.towerlock2.utils;

/**
 * The map screens' form of GPSUtils' WGS-84 to GCJ-02 conversion: the result as {lat, lon}.
 */
public class MapUtil {

    public static double[] gps84_To_Gcj02(double lat, double lon) {
        Gps gps = GPSUtils.gps84_To_Gcj02(lat, lon);
        return new double[]{gps.getWgLat(), gps.getWgLon()};
    }
}
