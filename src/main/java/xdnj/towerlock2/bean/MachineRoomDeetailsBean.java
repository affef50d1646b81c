/*
 * Represents detail for one machine room and builds itself from JSON text through Gson.
 * objectFromData hands the string to a fresh Gson instance, which fills fields by matching JSON
 * keys to field names, nested lockList entries included. The nested LockListBean has its own
 * objectFromData for parsing a single lock entry, and everything else is plain getters and
 * setters.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

import java.util.List;

public class MachineRoomDeetailsBean {

    private String authMode;
    private String baseAddr;
    private String baseArea;
    private String baseLatitude;
    private String baseLongitude;
    private String baseName;
    private String baseNo;
    /**
     * Object-typed fields take Gson's untyped form: a JSON string becomes String, a number becomes
     * Double, an object becomes a map and an array becomes a list.
     */
    private Object basePropetry;
    private Object baseType;
    private String belongCompany;
    private Object deviceFactory;
    private Object deviceMode;
    /**
     * Declared String here, so Gson reads a JSON number or boolean under this key as text.
     * HomeMachineRoomBean keeps the same name as Object.
     */
    private String electricAddr;
    private String operator;
    private Object powerNature;
    private Object shareInfo;
    /**
     * Gson fills this with LockListBean instances from the JSON array under lockList, using the
     * field's generic type to pick the element class.
     */
    private List<LockListBean> lockList;

    /**
     * Gson writes fields directly by name, without calling the setters. A missing key leaves its
     * field null and an unknown key is ignored, null input returns null, and malformed text throws
     * JsonSyntaxException. A new Gson is built on every call.
     */
    public static MachineRoomDeetailsBean objectFromData(String str) {

        return new Gson().fromJson(str, MachineRoomDeetailsBean.class);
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

    /**
     * Static nested and separate from HomeMachineRoomBean.LockListBean, which has more fields.
     * Only lockId, nKey, lockNo and lockName are read from each entry; other keys in the JSON are
     * dropped.
     */
    public static class LockListBean {

        private String lockId;
        private String nKey;
        private String lockNo;
        private String lockName;

        /**
         * Parses one lock object on its own, under the same Gson rules as the outer
         * objectFromData.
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
