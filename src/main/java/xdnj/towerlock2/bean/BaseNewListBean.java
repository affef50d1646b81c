/*
 * Holds one page of base records with paging counters and a result code, exposed through getters
 * and setters. The outer class is not Parcelable; only each BaseListBean record is. A record's
 * parcel form keeps just six strings (address, latitude, longitude, name, baseNo and basenum),
 * written and read in the same order. Every other field of a record, including the two count
 * strings and the door list, is null on a record rebuilt from a parcel. The record's only declared
 * constructor takes a Parcel.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaseNewListBean {
    /**
     * The int counters default to 0 until a setter runs, so 0 cannot be told apart from a value
     * that was never set.
     */
    private int pageCount;
    private int pageNo;
    private int recordCount;
    /**
     * Held as a String, unlike the int counters around it, so comparisons against it must be
     * string comparisons.
     */
    private String resultCode;
    private int pageSize;
    /**
     * Null until setBaseList is called; no getter here substitutes an empty list.
     */
    private List<BaseListBean> baseList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change this
     * page.
     */
    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    /**
     * A Parcelable record whose CREATOR feeds the protected Parcel constructor. That constructor
     * is the class's only declared one, so every record built in this file goes through a Parcel.
     */
    public static class BaseListBean implements Parcelable {
        /**
         * Declared as a static field at the top of the class; Parcel locates it by the name
         * CREATOR, not by its position.
         */
        public static final Parcelable.Creator<BaseListBean> CREATOR = new Parcelable.Creator<BaseListBean>() {
            @Override
            public BaseListBean createFromParcel(Parcel in) {
                return new BaseListBean(in);
            }

            @Override
            public BaseListBean[] newArray(int size) {
                return new BaseListBean[size];
            }
        };

        /**
         * Most fields are typed Object, so a getter returns whatever its setter stored, unchanged;
         * callers must check the runtime type before using a value.
         */
        private Object alarmstatus;
        private Object authMode;
        private String baseAddr;
        private Object baseArea;
        private String baseLatitude;
        private String baseLongitude;
        private String baseName;
        private String baseNo;
        private Object basePropetry;
        private Object baseType;
        private Object baseWaringList;
        private String basenum;
        private Object belongCompany;
        private Object canProductPower;
        private Object createTime;
        private Object creater;
        private Object deviceFactory;
        private Object deviceMode;
        /**带附着型蓝牙锁基站的数量*/
        private String devicecount;
        /**有智能电表的基站的数量*/
        private String elemetercount;
        private Object electricAddr;
        private Object hasMovringMonitor;
        private Object id;
        private Object isNewCreate;
        private Object maintenanceTime;
        private Object modifier;
        private Object modifyTime;
        private Object operator;
        private Object os;
        private Object powerMode;
        private Object powerNature;
        private Object shareInfo;
        private Object status;
        private Object switchUseStat;
        private Object tag;
        /**
         * The element type is unknown (List<?>), and the list is not parcelled, so a record
         * rebuilt from a parcel has no door list.
         */
        private List<?> doorList;

        /**
         * Returns the count as a String exactly as stored, without parsing it. Callers must
         * convert it (for example with Integer.parseInt) and must handle null on records rebuilt
         * from a parcel.
         */
        public String getDevicecount() {
            return devicecount;
        }

        public void setDevicecount(String devicecount) {
            this.devicecount = devicecount;
        }

        /**
         * Like getDevicecount: an unparsed String that is null on records rebuilt from a parcel.
         */
        public String getElemetercount() {
            return elemetercount;
        }

        public void setElemetercount(String elemetercount) {
            this.elemetercount = elemetercount;
        }

        /**
         * Reads exactly the six strings writeToParcel writes, in the same order: baseAddr,
         * baseLatitude, baseLongitude, baseName, baseNo, basenum. Strings in a Parcel carry no
         * names, so swapping two reads, for example latitude and longitude, would silently
         * exchange the coordinates.
         */
        protected BaseListBean(Parcel in) {
            baseAddr = in.readString();
            baseLatitude = in.readString();
            baseLongitude = in.readString();
            baseName = in.readString();
            baseNo = in.readString();
            // Any other field must be added both here and in writeToParcel at the same position,
            // or every later read shifts.
            basenum = in.readString();
        }

        public Object getAlarmstatus() {
            return alarmstatus;
        }

        public void setAlarmstatus(Object alarmstatus) {
            this.alarmstatus = alarmstatus;
        }

        /**
         * authMode is Object here but String in AllBaseListBean.ListBean, so values cannot be
         * copied between the two record types without a conversion.
         */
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

        public Object getBaseArea() {
            return baseArea;
        }

        public void setBaseArea(Object baseArea) {
            this.baseArea = baseArea;
        }

        /**
         * Coordinates are kept as strings; nothing here parses them or checks their range.
         */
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

        public Object getBaseWaringList() {
            return baseWaringList;
        }

        public void setBaseWaringList(Object baseWaringList) {
            this.baseWaringList = baseWaringList;
        }

        /**
         * basenum is a separate field from baseNo, and both are parcelled.
         */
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

        /**
         * id is not among the parcelled fields, so it is null after a parcel round trip.
         */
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

        public Object getMaintenanceTime() {
            return maintenanceTime;
        }

        public void setMaintenanceTime(Object maintenanceTime) {
            this.maintenanceTime = maintenanceTime;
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

        public Object getOperator() {
            return operator;
        }

        public void setOperator(Object operator) {
            this.operator = operator;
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

        public Object getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(Object shareInfo) {
            this.shareInfo = shareInfo;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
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
         * Returns the stored list itself, and the setter stores the given reference, so changes
         * through either side affect this record.
         */
        public List<?> getDoorList() {
            return doorList;
        }

        public void setDoorList(List<?> doorList) {
            this.doorList = doorList;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes the six parcelled fields in the order the Parcel constructor reads them. The
            // flags argument is ignored.
            parcel.writeString(baseAddr);
            parcel.writeString(baseLatitude);
            parcel.writeString(baseLongitude);
            parcel.writeString(baseName);
            parcel.writeString(baseNo);
            parcel.writeString(basenum);
        }
    }
}
