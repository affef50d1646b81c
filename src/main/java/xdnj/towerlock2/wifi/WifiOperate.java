/*
 * Builds command requests for a lock reached over the network and hands them to the shared
 * SocketModule. Each method fills a fresh WriteBean with a command id and its fields, then sends
 * it. Device search, login and the notify-to-read-config message go out through sendUDP.
 * Provisioning, unlocking, time setting, info, log, key and ID changes go out through sendTcpMsg.
 * The integer passed after the bean is forwarded unchanged to the socket module, and the unlock,
 * time-set and key-reset requests use the three-argument overload. No method waits for or returns
 * a reply.
 */
package xdnj.towerlock2.wifi;

import java.util.Date;

import xdnj.towerlock2.bletooth.WriteBean;

public class WifiOperate {

    public static int BLUETOOTH_TYPE_SD = 28;
    public static int BLUETOOTH_TYPE_SDK = 29;

    /**
     * Command ids written into WriteBean.setCmd. Several methods use the same numbers as literals:
     * wifiGetLockDetails sends 8 (QUERY_LOCK_CMD), wifiReadLog sends 4 (UPLOAD_LOG_CMD),
     * wifiResetSecret sends 10 (RESET_SECRET_CMD) and wifiResetLockId sends 11
     * (MODIFY_IDENTIFY_CMD).
     */
    public static int GET_STATE_CMD = 1;
    public static int INIT_LOCK_CMD = 2;
    public static int OS_LOCK_CMD = 3;
    public static int UPLOAD_LOG_CMD = 4;
    public static int AUTH_KEY_CMD = 5;
    public static int GET_BATTERY_CMD = 6;
    public static int BIND_KEY_CMD = 7;
    public static int QUERY_LOCK_CMD = 8;
    public static int ADJUST_DATE_LOCK_CMD = 9;
    public static int RESET_SECRET_CMD = 10;
    public static int MODIFY_IDENTIFY_CMD = 11;
    public static int ADJUST_DATE_KEY_CMD = 12;
    public static int RENAME_BLE_CMD = 13;
    public static int WRITE_AUTH_CMD = 0x1e;
    public static int READ_RECORD = 0x1f;
    private static final String DEFAULT_NKEY = "XDYS1234";
    public static final int WIFI_LOCK = 0x2a;
    public static final int NOTIFICATE_DEVICE_CMD = 0x31;//通知设备读配置
    public static final int SEARCH_ONLINE_DEVICE_CMD = 0x32;//搜索局域网设备
    public static final int LOGIN_DEVICE_CMD = 0x33;//登录设备


    /**
     * Taken from SocketModule.getInstance, so every WifiOperate instance sends through the same
     * module object.
     */
    SocketModule wifiModule = SocketModule.getInstance();

    //搜索局域网设备(udp)
    public void wifiSearchOnlineDevice() {
        WriteBean writeBean = new WriteBean();
        // 0x32 is the same value as SEARCH_ONLINE_DEVICE_CMD, and the bean carries no MAC or key
        // here; login (0x33) and notify (0x31) add the MAC, and notify also adds the login key.
        writeBean.setCmd(0x32);
        wifiModule.sendUDP(writeBean, 0xe);
    }


    //登录设备(udp)
    public void wifiConnectDevice(String mac) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(0x33);
        writeBean.setMac(mac);
        wifiModule.sendUDP(writeBean, 0xf);
    }


    //通知设备读配置(udp)
    public void wifiNotifyDevice(String mac,String loginKey) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(0x31);
        writeBean.setMac(mac);
        writeBean.setLoginKey(loginKey);
        wifiModule.sendUDP(writeBean, 0xf);
    }
    //配网
    public void wifiInitDevice(String SSID,String wifiPassword,String nkey) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(INIT_LOCK_CMD);
        writeBean.setSSID(SSID);
        writeBean.setnKey(nkey);
        writeBean.setWifiPassword(wifiPassword);
        wifiModule.sendTcpMsg(writeBean, 0xf);

    }

    //一键开门
    public void wifiOpenLock(String lockId, String nkey) {
        WriteBean writeBean = new WriteBean();
        // The user code and status are fixed, so every unlock from this method sends user code
        // "1111" and status "1" together with the caller's lock ID and key.
        writeBean.setUserCode("1111");
        writeBean.setStatus("1");
        writeBean.setLockId(lockId);
        writeBean.setnKey(nkey);
        writeBean.setCmd(OS_LOCK_CMD);
        wifiModule.sendTcpMsg(writeBean, 0xf, 0xf);
    }

    //校时
    public void wifiAdjust(String nkey) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(ADJUST_DATE_LOCK_CMD);
        // The time is the current device time as Date.toString text (pattern "EEE MMM dd HH:mm:ss
        // zzz yyyy" in the default time zone), not a numeric timestamp.
        writeBean.setTime("" + (new Date()).toString());
        writeBean.setnKey(nkey);
        wifiModule.sendTcpMsg(writeBean, 0xf, 0xf);
    }


    //获取锁的基本信息

    public void wifiGetLockInfo(String nkey) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(GET_STATE_CMD);
        writeBean.setnKey(nkey);
        wifiModule.sendTcpMsg(writeBean, 0x27);
    }

    public void wifiGetLockDetails(String nkey) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(8);
        writeBean.setnKey(nkey);
        wifiModule.sendTcpMsg(writeBean, 0x1d);
    }


    //读取日志
    public void wifiReadLog(String nkey) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(4);
        writeBean.setnKey(nkey);
        wifiModule.sendTcpMsg(writeBean, 0x2f);
    }

    //重置密钥
    public void wifiResetSecret(String nkey, String newNkey) {
        WriteBean writeBean = new WriteBean();
        writeBean.setCmd(10);
        writeBean.setNewNkey(newNkey);
        writeBean.setnKey(nkey);
        wifiModule.sendTcpMsg(writeBean, 0xf, 0xf);
    }

    //修改门锁标识号
    public void wifiResetLockId(String newLockId) {
        WriteBean writeBean = new WriteBean();
        // Unlike the other TCP requests, this one sets no nKey on the bean; only the command and
        // the new lock ID are sent.
        writeBean.setCmd(11);
        writeBean.setLockId(newLockId);
        wifiModule.sendTcpMsg(writeBean, 0x17);
    }


}
