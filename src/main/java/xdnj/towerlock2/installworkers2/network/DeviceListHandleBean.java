/*
 * Holds a list of device records, each pairing a Bluetooth id, device number, UUID and type code
 * with lock and door fields. The class only stores values: each getter returns the reference its
 * setter stored, and the outer list stays null until setDevice is called. DeviceBean carries the
 * same seven fields as GetDeviceByBaseNoBean.ListBean.DoorListBean and adds deviceNo, deviceUuid
 * and deviceType.
 */
package xdnj.towerlock2.installworkers2.network;

import java.util.List;

public class DeviceListHandleBean {
    private List<DeviceBean> device;

    public List<DeviceBean> getDevice() {
        return device;
    }

    public void setDevice(List<DeviceBean> device) {
        this.device = device;
    }

    /**
     * Plain value holder: every field is private with one getter and one setter and no checks, so
     * nulls and empty strings pass through unchanged.
     */
    public static class DeviceBean {
        /**
         * 蓝牙id
         */
        private String bluetooth_id;
        private String deviceNo;
        private String deviceUuid;
        /**
         * As a primitive, deviceType reads 0 until it is set, so an unset value cannot be told
         * apart from a real type code 0; lockmodle behaves the same way.
         */
        private int deviceType;
        private String lockId;
        private String nkey;
        private int lockmodle;
        private String doorName;
        /**
         * lockNo, lockId and nkey are separate Strings with no link enforced between them, so a
         * record may carry any mix of set and null values.
         */
        private String lockNo;
        private String doorId;

        public String getBluetooth_id() {
            return bluetooth_id;
        }

        public void setBluetooth_id(String bluetooth_id) {
            this.bluetooth_id = bluetooth_id;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getNkey() {
            return nkey;
        }

        public void setNkey(String nkey) {
            this.nkey = nkey;
        }

        public int getLockmodle() {
            return lockmodle;
        }

        public void setLockmodle(int lockmodle) {
            this.lockmodle = lockmodle;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public String getLockNo() {
            return lockNo;
        }

        public void setLockNo(String lockNo) {
            this.lockNo = lockNo;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }
    }
}
