/*
 * Holds one machine-room record as plain mutable state: room-level details, a list of ListBean
 * rows with full per-lock detail, and a separate list of LockListBean entries carrying only lock
 * and door identity. Every accessor just reads or writes its field, so nothing is validated,
 * copied or defaulted, and a field never set stays null. The two lists are independent, so whoever
 * fills the bean keeps them consistent. ListBean also carries a selection flag that no other
 * member of this file reads or writes.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class HomeMachineRoomBean {

    private String authMode;
    private String baseAddr;
    private String baseArea;
    /**
     * Coordinates are kept as Strings, so any numeric use means parsing by the reader, which must
     * also handle null or non-numeric text.
     */
    private String baseLatitude;
    private String baseLongitude;
    private String baseName;
    private String baseNo;
    /**
     * Typed Object, like baseType, deviceFactory, deviceMode, electricAddr, powerNature and
     * shareInfo. Any value can be stored, and a reader must check or cast its runtime type before
     * use.
     */
    private Object basePropetry;
    private Object baseType;
    /**
     * Stored separately from baseNo; no code here ties the two together, so setting one leaves the
     * other unchanged.
     */
    private String basenum;
    private String belongCompany;
    private Object deviceFactory;
    private Object deviceMode;
    private Object electricAddr;
    private String operator;
    private Object powerNature;
    private Object shareInfo;
    /**
     * Wildcard lists: readers get elements only as Object, and nothing but null can be added
     * through this reference. A caller that needs to build one does it with a concrete list type
     * and then passes it to the setter.
     */
    private List<?> baseImgfilelist;
    private List<?> baseResourceList;
    /**
     * ListBean and LockListBean share fields such as lockId, doorId and bluetoothId but are
     * separate types, so moving data between the two lists means copying field by field.
     */
    private List<ListBean> list;
    private List<LockListBean> lockList;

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

    public String getBasenum() {
        return basenum;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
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

    public Object getElectricAddr() {
        return electricAddr;
    }

    public void setElectricAddr(Object electricAddr) {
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

    public List<?> getBaseImgfilelist() {
        return baseImgfilelist;
    }

    public void setBaseImgfilelist(List<?> baseImgfilelist) {
        this.baseImgfilelist = baseImgfilelist;
    }

    public List<?> getBaseResourceList() {
        return baseResourceList;
    }

    public void setBaseResourceList(List<?> baseResourceList) {
        this.baseResourceList = baseResourceList;
    }

    /**
     * Returns the stored reference itself. Changes made through it, such as toggling a row's
     * selection, are seen by every other holder of this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the argument as given. After a null, getList returns null, so callers that iterate
     * must check first.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Returned by reference like the other lists, and null until setLockList is called.
     */
    public List<LockListBean> getLockList() {
        return lockList;
    }

    public void setLockList(List<LockListBean> lockList) {
        this.lockList = lockList;
    }

    /**
     * One row of per-lock detail: identity strings for the lock, door and base, key strings,
     * barcode and QR values, and many Object-typed fields. It is static nested, so it can be
     * created without a HomeMachineRoomBean instance. Its selection flag is its only primitive and
     * starts false.
     */
    public static class ListBean {

        private Object areaCode;
        private Object areaName;
        /**
         * Typed Object, while nKey and nKeynew below are String, so the key fields need different
         * handling when read.
         */
        private Object bKey;
        /**
         * Barcode and QR values are plain Strings. Nothing in the class derives one from the other
         * or from the file-name fields.
         */
        private String barcode;
        private Object baseName;
        private String baseNo;
        private String basenum;
        private Object batchId;
        private String bluetoothId;
        /**
         * Kept apart from bluetoothId; the class does nothing to keep the two in step.
         */
        private String bluetoothLockId;
        private Object cityCode;
        private Object companyId;
        private Object countyCode;
        private Object createTime;
        private Object creater;
        private String doorId;
        /**
         * A single Object, not a List, so whatever was stored comes back unconverted and must be
         * type-checked before it is iterated.
         */
        private Object doorList;
        private String doorName;
        private String id;
        /**
         * A String rather than a boolean, so tests against it are text comparisons, and null is a
         * possible third state.
         */
        private String isSetLock;
        private String lockId;
        private String lockModle;
        private String lockName;
        private String lockNo;
        private String lockType;
        /**
         * Held apart from status below; nothing here relates the two values.
         */
        private String lockstatus;
        private Object meid;
        private Object modifier;
        private Object modifyTime;
        private String nKey;
        /**
         * Stored alongside nKey with no link between them, so setting one leaves the other
         * unchanged.
         */
        private String nKeynew;
        private Object os;
        private Object provinceCode;
        private String qrcode;
        private String qrfilename;
        private Object resultCode;
        private Object resultMsg;
        private Object secretKey;
        private String status;
        private Object tag;
        private Object txmFileName;


        /**
         * Reports the selection flag. It is false until setSelected(true) runs, because a boolean
         * field defaults to false.
         */
        public boolean isSelected() {
            return isSelected;
        }

        /**
         * The parameter name differs from the field, so the plain assignment writes the field
         * without needing this.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Declared after its accessors, which Java allows; field order has no effect on behaviour.
         */
        private boolean isSelected;


        public Object getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        /**
         * Accessor names capitalise the letter after the first, so bKey is reached through getBKey
         * and setBKey, and nKey through getNKey and setNKey.
         */
        public Object getBKey() {
            return bKey;
        }

        public void setBKey(Object bKey) {
            this.bKey = bKey;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public Object getBaseName() {
            return baseName;
        }

        public void setBaseName(Object baseName) {
            this.baseName = baseName;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public Object getBatchId() {
            return batchId;
        }

        public void setBatchId(Object batchId) {
            this.batchId = batchId;
        }

        public String getBluetoothId() {
            return bluetoothId;
        }

        public void setBluetoothId(String bluetoothId) {
            this.bluetoothId = bluetoothId;
        }

        public String getBluetoothLockId() {
            return bluetoothLockId;
        }

        public void setBluetoothLockId(String bluetoothLockId) {
            this.bluetoothLockId = bluetoothLockId;
        }

        public Object getCityCode() {
            return cityCode;
        }

        public void setCityCode(Object cityCode) {
            this.cityCode = cityCode;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public Object getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(Object countyCode) {
            this.countyCode = countyCode;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public Object getDoorList() {
            return doorList;
        }

        public void setDoorList(Object doorList) {
            this.doorList = doorList;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsSetLock() {
            return isSetLock;
        }

        public void setIsSetLock(String isSetLock) {
            this.isSetLock = isSetLock;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getLockModle() {
            return lockModle;
        }

        public void setLockModle(String lockModle) {
            this.lockModle = lockModle;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public String getLockNo() {
            return lockNo;
        }

        public void setLockNo(String lockNo) {
            this.lockNo = lockNo;
        }

        public String getLockType() {
            return lockType;
        }

        public void setLockType(String lockType) {
            this.lockType = lockType;
        }

        public String getLockstatus() {
            return lockstatus;
        }

        public void setLockstatus(String lockstatus) {
            this.lockstatus = lockstatus;
        }

        public Object getMeid() {
            return meid;
        }

        public void setMeid(Object meid) {
            this.meid = meid;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getNKey() {
            return nKey;
        }

        public void setNKey(String nKey) {
            this.nKey = nKey;
        }

        public String getNKeynew() {
            return nKeynew;
        }

        public void setNKeynew(String nKeynew) {
            this.nKeynew = nKeynew;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public Object getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(Object provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getQrfilename() {
            return qrfilename;
        }

        public void setQrfilename(String qrfilename) {
            this.qrfilename = qrfilename;
        }

        public Object getResultCode() {
            return resultCode;
        }

        public void setResultCode(Object resultCode) {
            this.resultCode = resultCode;
        }

        public Object getResultMsg() {
            return resultMsg;
        }

        public void setResultMsg(Object resultMsg) {
            this.resultMsg = resultMsg;
        }

        public Object getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(Object secretKey) {
            this.secretKey = secretKey;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getTxmFileName() {
            return txmFileName;
        }

        public void setTxmFileName(Object txmFileName) {
            this.txmFileName = txmFileName;
        }
    }

    /**
     * A lighter lock entry with eight String fields covering lock identity, door identity,
     * bluetooth id and nKey. Unlike ListBean it has no selection flag and no Object-typed fields,
     * so every value is text or null.
     */
    public static class LockListBean {

        private String bluetoothId;
        private String doorId;
        private String doorName;
        private String lockId;
        private String lockModle;
        private String lockName;
        private String lockNo;
        private String nKey;


        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getLockModle() {
            return lockModle;
        }

        public void setLockModle(String lockModle) {
            this.lockModle = lockModle;
        }

        /**
         * The only key value this entry carries; ListBean also has bKey and nKeynew, which are not
         * copied here by any code in the class.
         */
        public String getNKey() {
            return nKey;
        }

        public void setNKey(String nKey) {
            this.nKey = nKey;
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

        public String getBluetoothId() {
            return bluetoothId;
        }

        public void setBluetoothId(String bluetoothId) {
            this.bluetoothId = bluetoothId;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }
    }
}
