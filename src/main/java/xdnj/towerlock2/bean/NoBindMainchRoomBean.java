/*
 * Holds a single list of site records, each a flat set of fields with one getter and one setter
 * per field and no logic beyond storing and returning values. Most fields are typed Object, so
 * they accept a value of any type, and callers must test with instanceof or cast before use. A
 * wrong cast throws ClassCastException where the value is read, not when it is stored. Eight
 * fields are String and one is a boolean. Unlike the inner classes in NewHomemachineBean, the
 * record type here is a static nested class, so it can be created without any enclosing instance.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class NoBindMainchRoomBean {

    /**
     * Null until setBaseInfoList is called; the getter hands back the stored list itself, so
     * changes made through it reach this object.
     */
    private List<BaseInfoListBean> baseInfoList;

    public List<BaseInfoListBean> getBaseInfoList() {
        return baseInfoList;
    }

    public void setBaseInfoList(List<BaseInfoListBean> baseInfoList) {
        this.baseInfoList = baseInfoList;
    }

    /**
     * Because it is static, new NoBindMainchRoomBean.BaseInfoListBean() works with no outer
     * object, and instances keep no hidden reference to one.
     */
    public static class BaseInfoListBean {

        /**
         * areaName here is an Object while areaname below is a String; they are two independent
         * fields, and setting one never changes the other.
         */
        private Object areaName;
        private String areaname;
        private Object authMode;
        private String baseAddr;
        private String baseArea;
        /**
         * Typed Object, so a list stored here comes back as Object and needs a cast to List before
         * it can be iterated.
         */
        private Object baseDoorLockList;
        /**
         * baseLatitude and baseLongitude are separate from base_latitude and base_longitude
         * further down; each of the four is set and read on its own.
         */
        private Object baseLatitude;
        private Object baseLongitude;
        private String baseName;
        /**
         * baseNo and basenum are both String and stored independently; nothing here copies one
         * into the other or compares them.
         */
        private String baseNo;
        private Object basePropetry;
        private Object baseType;
        private Object base_latitude;
        private Object base_longitude;
        private String basenum;
        private Object belongCompany;
        private Object canProductPower;
        private Object companyId;
        private Object companyName;
        private Object createTime;
        private Object creater;
        private Object deviceFactory;
        private Object deviceMode;
        private Object doorName;
        private Object doors;
        private Object doortype;
        private Object electricAddr;
        private Object hasMovringMonitor;
        /**
         * id is Object, so a number comes back as whatever boxed type was stored, such as Integer
         * or Long; casting it to the other type throws ClassCastException.
         */
        private Object id;
        private Object isNewCreate;
        /**
         * list is also Object; like baseDoorLockList and terminalInfoList, it needs a cast before
         * its elements can be reached.
         */
        private Object list;
        private Object locktype;
        private Object modifier;
        private Object modifyTime;
        private String operator;
        private String operatorName;
        private Object operatorTempName;
        private Object os;
        private Object powerMode;
        private Object powerNature;
        private Object remark;
        private Object shareInfo;
        private Object status;
        /**
         * The only primitive field: it reads false until setStatusFlag(true) runs, so an unset
         * flag and an explicit false look the same.
         */
        private boolean statusFlag;
        private Object switchUseStat;
        private Object tag;
        private Object terminalInfoList;
        private Object vendorname;

        /**
         * Returns the stored Object as is, or null when it was never set.
         */
        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public Object getAuthMode() {
            return authMode;
        }

        public void setAuthMode(Object authMode) {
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

        public Object getBaseDoorLockList() {
            return baseDoorLockList;
        }

        public void setBaseDoorLockList(Object baseDoorLockList) {
            this.baseDoorLockList = baseDoorLockList;
        }

        public Object getBaseLatitude() {
            return baseLatitude;
        }

        public void setBaseLatitude(Object baseLatitude) {
            this.baseLatitude = baseLatitude;
        }

        public Object getBaseLongitude() {
            return baseLongitude;
        }

        public void setBaseLongitude(Object baseLongitude) {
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

        /**
         * Object-typed, so a caller comparing it with a number must first check its runtime type.
         */
        public Object getBaseType() {
            return baseType;
        }

        public void setBaseType(Object baseType) {
            this.baseType = baseType;
        }

        public Object getBase_latitude() {
            return base_latitude;
        }

        public void setBase_latitude(Object base_latitude) {
            this.base_latitude = base_latitude;
        }

        public Object getBase_longitude() {
            return base_longitude;
        }

        public void setBase_longitude(Object base_longitude) {
            this.base_longitude = base_longitude;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public Object getBelongCompany() {
            return belongCompany;
        }

        public void setBelongCompany(Object belongCompany) {
            this.belongCompany = belongCompany;
        }

        public Object getCanProductPower() {
            return canProductPower;
        }

        public void setCanProductPower(Object canProductPower) {
            this.canProductPower = canProductPower;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        /**
         * createTime and modifyTime are Object, so no date format or parsing is applied when they
         * are stored or read.
         */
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

        public Object getDoorName() {
            return doorName;
        }

        public void setDoorName(Object doorName) {
            this.doorName = doorName;
        }

        public Object getDoors() {
            return doors;
        }

        public void setDoors(Object doors) {
            this.doors = doors;
        }

        public Object getDoortype() {
            return doortype;
        }

        public void setDoortype(Object doortype) {
            this.doortype = doortype;
        }

        public Object getElectricAddr() {
            return electricAddr;
        }

        public void setElectricAddr(Object electricAddr) {
            this.electricAddr = electricAddr;
        }

        public Object getHasMovringMonitor() {
            return hasMovringMonitor;
        }

        public void setHasMovringMonitor(Object hasMovringMonitor) {
            this.hasMovringMonitor = hasMovringMonitor;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getIsNewCreate() {
            return isNewCreate;
        }

        public void setIsNewCreate(Object isNewCreate) {
            this.isNewCreate = isNewCreate;
        }

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public Object getLocktype() {
            return locktype;
        }

        public void setLocktype(Object locktype) {
            this.locktype = locktype;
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

        /**
         * operator and operatorName are String fields stored separately; operatorTempName below is
         * an Object.
         */
        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public Object getOperatorTempName() {
            return operatorTempName;
        }

        public void setOperatorTempName(Object operatorTempName) {
            this.operatorTempName = operatorTempName;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public Object getPowerMode() {
            return powerMode;
        }

        public void setPowerMode(Object powerMode) {
            this.powerMode = powerMode;
        }

        public Object getPowerNature() {
            return powerNature;
        }

        public void setPowerNature(Object powerNature) {
            this.powerNature = powerNature;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(Object shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * status is an Object while statusFlag below is a boolean; the two are independent, and
         * neither setter touches the other.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Named with is rather than get, following the JavaBeans pattern for boolean properties.
         */
        public boolean isStatusFlag() {
            return statusFlag;
        }

        public void setStatusFlag(boolean statusFlag) {
            this.statusFlag = statusFlag;
        }

        public Object getSwitchUseStat() {
            return switchUseStat;
        }

        public void setSwitchUseStat(Object switchUseStat) {
            this.switchUseStat = switchUseStat;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * Returns the stored Object unchanged; any list held here must be cast before use, as with
         * list and baseDoorLockList.
         */
        public Object getTerminalInfoList() {
            return terminalInfoList;
        }

        public void setTerminalInfoList(Object terminalInfoList) {
            this.terminalInfoList = terminalInfoList;
        }

        public Object getVendorname() {
            return vendorname;
        }

        /**
         * Like every other setter here, it assigns the argument directly with no null check or
         * conversion.
         */
        public void setVendorname(Object vendorname) {
            this.vendorname = vendorname;
        }
    }
}
