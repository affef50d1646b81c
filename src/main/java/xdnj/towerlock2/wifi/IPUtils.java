package xdnj.towerlock2.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.SocketException;

/**
 * 局域网地址工具：WiFi 锁在手机所在网段，UDP 搜索与登录发往本网段的广播地址
 */
public class IPUtils {

    /**
     * 由当前 WiFi 的 DHCP 信息（地址与掩码）算出本网段广播地址（掩码为 0 时即 255.255.255.255）
     *
     * @throws SocketException 取不到网络信息时
     */
    public static String getIp(Context context) throws SocketException {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
        if (dhcp == null) {
            throw new SocketException("no WiFi network");
        }
        return intToIp((dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask);
    }

    /**
     * DhcpInfo 的地址为小端序整数
     */
    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
    }
}
