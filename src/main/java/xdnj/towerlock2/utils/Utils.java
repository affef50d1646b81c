package xdnj.towerlock2.utils;

/**
 * Small helpers for what the server sends: text that may be missing, version numbers, distances.
 */
public class Utils {

    /**
     * Null becomes "", so a missing field shows as blank.
     */
    public static String checkEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when version1 is newer, -1 when older,
     * 0 when equal. Missing parts count as 0, so "1.2" equals "1.2.0"; an empty or null version is
     * older than any other.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version1.trim().isEmpty()) {
            return version2 == null || version2.trim().isEmpty() ? 0 : -1;
        }
        if (version2 == null || version2.trim().isEmpty()) {
            return 1;
        }
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            String p1 = i < parts1.length ? parts1[i] : "0";
            String p2 = i < parts2.length ? parts2[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(p1), Long.parseLong(p2));
            } catch (NumberFormatException e) {
                result = p1.compareTo(p2);
            }
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Metres between two points, each given as longitude then latitude.
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        return Distance.getDistance(lon1, lat1, lon2, lat2);
    }
}
