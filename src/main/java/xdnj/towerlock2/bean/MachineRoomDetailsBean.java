/*
 * Holds the details of one machine room record parsed from JSON, including its list of locks.
 * objectFromData hands a JSON string to Gson, which fills each field by matching JSON keys to
 * field names exactly and builds each lockList element as a LockListBean. Everything else is plain
 * getters and setters with no checks. The nested LockListBean can also be parsed on its own from a
 * single JSON object.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

import java.util.List;

public class MachineRoomDetailsBean {

    private String authMode;
    private String baseAddr;
    private String baseArea;
    private String baseLatitude;
    private String baseLongitude;
    private String baseName;
    private String baseNo;
    /**
     * Fields typed Object take whatever Gson makes of the JSON value: a string stays a String, a
     * number becomes a Double, an object becomes a map and an array becomes a list, so callers
     * must check the runtime type before casting.
     */
    private Object basePropetry;
    private Object baseType;
    private String belongCompany;
    private Object deviceFactory;
    private Object deviceMode;
    private String electricAddr;
    private String operator;
    private Object powerNature;
    private Object shareInfo;
    /**
     * Stays null when the JSON has no lockList key, while an empty JSON array gives an empty list,
     * so callers have to tell the two cases apart.
     */
    private List<LockListBean> lockList;

    /**
     * Builds a fresh Gson on each call; malformed JSON makes Gson throw JsonSyntaxException, and
     * keys absent from the JSON leave their fields null.
     */
    public static MachineRoomDetailsBean objectFromData(String str) {

        return new Gson().fromJson(str, MachineRoomDetailsBean.class);
    }


    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public String getBaseAddr() {
        return baseAddr;
    }

    public void setBaseAddr(String baseAddr) {
        this.baseAddr = baseAddr;
    }

    public String getBaseArea() {
        return baseArea;
    }

    public void setBaseArea(String baseArea) {
        this.baseArea = baseArea;
    }

    public String getBaseLatitude() {
        return baseLatitude;
    }

    public void setBaseLatitude(String baseLatitude) {
        this.baseLatitude = baseLatitude;
    }

    public String getBaseLongitude() {
        return baseLongitude;
    }

    public void setBaseLongitude(String baseLongitude) {
        this.baseLongitude = baseLongitude;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getBaseNo() {
        return baseNo;
    }

    public void setBaseNo(String baseNo) {
        this.baseNo = baseNo;
    }

    public Object getBasePropetry() {
        return basePropetry;
    }

    public void setBasePropetry(Object basePropetry) {
        this.basePropetry = basePropetry;
    }

    public Object getBaseType() {
        return baseType;
    }

    public void setBaseType(Object baseType) {
        this.baseType = baseType;
    }

    public String getBelongCompany() {
        return belongCompany;
    }

    public void setBelongCompany(String belongCompany) {
        this.belongCompany = belongCompany;
    }

    public Object getDeviceFactory() {
        return deviceFactory;
    }

    public void setDeviceFactory(Object deviceFactory) {
        this.deviceFactory = deviceFactory;
    }

    public Object getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(Object deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getElectricAddr() {
        return electricAddr;
    }

    public void setElectricAddr(String electricAddr) {
        this.electricAddr = electricAddr;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Object getPowerNature() {
        return powerNature;
    }

    public void setPowerNature(Object powerNature) {
        this.powerNature = powerNature;
    }

    public Object getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(Object shareInfo) {
        this.shareInfo = shareInfo;
    }

    public List<LockListBean> getLockList() {
        return lockList;
    }

    public void setLockList(List<LockListBean> lockList) {
        this.lockList = lockList;
    }

    public static class LockListBean {

        private String lockId;
        private String lockNo;
        private String lockName;
        /**
         * Gson matches the JSON key nKey to this field by the field's own name; the accessor names
         * getNKey and setNKey play no part in parsing.
         */
        private String nKey;

        /**
         * Parses one lock entry on its own, with the same exact-name key matching and the same
         * null handling for missing keys as the outer objectFromData.
         */
        public static LockListBean objectFromData(String str) {

            return new Gson().fromJson(str, LockListBean.class);
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getNKey() {
            return nKey;
        }

        public void setNKey(String nKey) {
            this.nKey = nKey;
        }


        public String getLockNo() {
            return lockNo;
        }

        public void setLockNo(String lockNo) {
            this.lockNo = lockNo;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }
    }
}
