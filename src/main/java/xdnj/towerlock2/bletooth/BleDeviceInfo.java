package xdnj.towerlock2.bletooth;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的蓝牙设备及其信号强度
 */
public class BleDeviceInfo {
    private BluetoothDevice bluetoothDevice;
    private int rssi;

    public BleDeviceInfo(BluetoothDevice bluetoothDevice, int rssi) {
        this.bluetoothDevice = bluetoothDevice;
        this.rssi = rssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public int getRssi() {
        return rssi;
    }
}
