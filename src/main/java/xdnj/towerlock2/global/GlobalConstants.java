/*
 * Shared constants: server endpoint URLs built from one prefix, plus keys for the first-launch
 * flag and the SharedPreferences file name.
 */
package xdnj.towerlock2.global;

public class GlobalConstants
{
    // 服务器地址
    public static final String URL_PREFIX = "http://192.168.13.60:8080/zhbj";
    /**
     * Each endpoint is the prefix plus a JSON path, so changing the prefix moves all of them.
     */
    public static final String URL_CATEGORY = URL_PREFIX
            + "/categories.json";
    public static final String URL_PHOTOS = URL_PREFIX + "/photos/photos_1"
            + ".json";

    // 首次进入软件
    public static final String KEY_FIRST_IN = "isFirstIn";

    // SharedPreferences
    public static final String KEY_SP_FILENAME = "config";
}
