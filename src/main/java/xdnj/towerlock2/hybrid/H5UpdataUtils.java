/*
 * Reads the H5 version number saved by SharePrefrenceUtils and returns it, or an empty string when
 * nothing usable is stored.
 */
package xdnj.towerlock2.hybrid;

import android.content.Context;

import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class H5UpdataUtils {
    public static String ADD = "h5.zip";

    public static void upload(Context context, String srcPath) {

    }

    public static String getVersion() {
        // Both a null and an empty stored value lead to the empty-string return.
        if (SharePrefrenceUtils.getInstance().getH5VersionNo() != null && !"".equals(SharePrefrenceUtils.getInstance().getH5VersionNo())) {
            String sa = SharePrefrenceUtils.getInstance().getH5VersionNo();
            return sa;
        }
        return "";
    }
}
