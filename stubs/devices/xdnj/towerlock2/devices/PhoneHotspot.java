// Stand-in for the phone's own WiFi hotspot under Robolectric, whose WifiManager shadow keeps no hotspot: the soft AP
// that the app starts (startSoftAp, with its configuration) or stops is kept, and isWifiApEnabled, getWifiApState and
// getWifiApConfiguration report it. A test registers it with @Config(shadows = PhoneHotspot.class).
package xdnj.towerlock2.devices;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class PhoneHotspot extends ShadowWifiManager {
    private volatile boolean on;

    @Implementation
    protected boolean startSoftAp(WifiConfiguration config) {
        setWifiApConfiguration(config);
        on = true;
        return true;
    }

    @Implementation
    protected boolean stopSoftAp() {
        on = false;
        return true;
    }

    @Implementation
    protected int getWifiApState() {
        return on ? WifiManager.WIFI_AP_STATE_ENABLED : WifiManager.WIFI_AP_STATE_DISABLED;
    }

    @Implementation
    protected boolean isWifiApEnabled() {
        return on;
    }
}
