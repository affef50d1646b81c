package xdnj.towerlock2.wx_share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 微信分享：把开门数据以文本发给微信好友
 */
public class WxShareConstants {
    /**
     * 微信的包名和发给好友的界面
     */
    public static final String WX_PACKAGE = "com.tencent.mm";
    public static final String WX_SHARE_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    /**
     * 分享的文本是标题、开门数据和说明，一项一行；没装微信时让用户选择分享的应用
     */
    public static void sendWxShare(Activity activity, String data, String title, String description) {
        StringBuilder text = new StringBuilder(title).append('\n').append(data);
        if (description != null && !"".equals(description)) {
            text.append('\n').append(description);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (isWxInstalled(activity)) {
            intent.setComponent(new ComponentName(WX_PACKAGE, WX_SHARE_UI));
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }

    private static boolean isWxInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
