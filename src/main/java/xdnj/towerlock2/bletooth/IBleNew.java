/*
 * Link-layer contract for a BLE device: initialise, check the adapter is on, scan and stop with a
 * LeScanCallback, connect by MAC and password, enable notifications, write WriteBean payloads,
 * then disconnect and release resources.
 */
package xdnj.towerlock2.bletooth;

import android.bluetooth.BluetoothAdapter;

public interface IBleNew {

    /**
     * 初始化
     */
     void initBluetooth();

    /**
     * 搜索蓝牙设备
     */
     void scan(BluetoothAdapter.LeScanCallback bCallback);

    /**
     * 停止搜索蓝牙设备
     */
     void stopScan(BluetoothAdapter.LeScanCallback bCallback);

    /**
     * 获取是否正在扫描
     */
     boolean isScanning();

    /**
     * 连接指定蓝牙设备
     */
     void connect(String mac,String password);

    /**
     * 当前是否连接上
     */
     boolean isConnected();

    /**
     * 发送操作数据给蓝牙设备
     */
    void writeValueForCharacteristic(WriteBean data);

    /**
     * 关闭连接
     */
     void disconnect();

    /**
     * 清空资源
     */
     void clean();

    /**
     * 设置通知
     */
     void setNotification();

    /**
     * 蓝牙是否开启
     */
     boolean isBluetoothEnabled();


}
