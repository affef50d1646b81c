package xdnj.towerlock2.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

import xdnj.towerlock2.utils.LogUtils;

/**
 * 手机热点管理：WiFi 锁连接手机开出的热点（如 "XDYSLINK"）。热点接口是系统隐藏接口，经反射调用，
 * 系统不提供时各方法按热点未开处理。
 */
public class XDWifiManager {

    private WifiManager wifiManager;

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 名为 ssid 的热点是否已开
     */
    public static boolean isWifiApOpen(Context context, String ssid) {
        WifiManager manager = wifi(context);
        try {
            boolean enabled = (Boolean) manager.getClass().getMethod("isWifiApEnabled").invoke(manager);
            WifiConfiguration config = (WifiConfiguration) manager.getClass().getMethod("getWifiApConfiguration").invoke(manager);
            return enabled && config != null && ssid.equals(config.SSID);
        } catch (Exception e) {
            LogUtils.e("isWifiApOpen:" + e);
            return false;
        }
    }

    /**
     * 开一个名为 ssid 的开放热点（先关闭 WiFi）
     */
    public void createWifi(Context context, String ssid) {
        wifiManager = wifi(context);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        setWifiApEnabled(config, true);
    }

    /**
     * createWifi 开出的热点是否已开
     */
    public boolean isOpenHost() {
        if (wifiManager == null) {
            return false;
        }
        try {
            return (Boolean) wifiManager.getClass().getMethod("isWifiApEnabled").invoke(wifiManager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 关闭热点
     */
    public void closeWifiHotspot(Context context) {
        wifiManager = wifi(context);
        setWifiApEnabled(null, false);
    }

    private void setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        try {
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            method.invoke(wifiManager, config, enabled);
        } catch (NoSuchMethodException e) {
            // Android 8 起系统不再有 setWifiApEnabled，改用其后继 startSoftAp / stopSoftAp
            try {
                if (enabled) {
                    wifiManager.getClass().getMethod("startSoftAp", WifiConfiguration.class).invoke(wifiManager, config);
                } else {
                    wifiManager.getClass().getMethod("stopSoftAp").invoke(wifiManager);
                }
            } catch (Exception e1) {
                LogUtils.e("startSoftAp:" + e1);
            }
        } catch (Exception e) {
            LogUtils.e("setWifiApEnabled:" + e);
        }
    }
}
