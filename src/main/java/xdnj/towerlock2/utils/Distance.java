package xdnj.towerlock2.utils;

/**
 * Great-circle distance on a sphere of radius 6378137 m.
 */
public class Distance {

    private static final double EARTH_RADIUS = 6378137;

    /**
     * 转化为弧度(rad)
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两经纬度之间的距离
     *
     * @param lon1 第一点的经度
     * @param lat1 第一点的纬度
     * @param lon2 第二点的经度
     * @param lat2 第二点的纬度
     * @return 返回的距离，单位m
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        // Haversine form. s is the central angle in radians before it is scaled by the radius.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to 4 decimal places of a metre, e.g. 1234.567891 becomes 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }


    /**
     * Longitude comes before latitude in each pair passed to getDistance.
     */
    public static void main(String[] args) {
        double lon1 = 108.90000;
        double lat1 = 34.10000;
        double lon2 = 115.464806;
        double lat2 = 38.873891;
        LogUtils.i("经纬度结果:" + getDistance(lon1, lat1, lon2, lat2));
        LogUtils.i("经纬度结果:" + getDistance(0, 0, 0, 0));
    }
}
