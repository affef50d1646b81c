/*
 * Carries a result code and a list of base records and lets both be passed between Android
 * components inside a Parcel. The outer bean writes its result code and then the list, and its
 * Parcel constructor reads them back in the same order. Each list element is itself a Parcelable
 * BaseListBean with its own field-by-field write and read. Each CREATOR is how the platform
 * rebuilds an instance from a Parcel, so writeToParcel and the protected constructor of each class
 * form a pair that must stay in step.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MeterMachineRoomBean implements Parcelable {

    private String resultCode;
    /**
     * Null until set or read from a Parcel; after a Parcel read it is never null.
     */
    private List<BaseListBean> baseList;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    /**
     * Stores the given list reference, so later changes to that list show through this bean and
     * are written on the next writeToParcel.
     */
    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }


    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or every later
        // read lands on the wrong data.
        dest.writeString(this.resultCode);
        // writeList writes the element count and then each element with writeValue, which for a
        // Parcelable records its class name followed by the element's own writeToParcel output; a
        // null list writes only a count of -1.
        dest.writeList(this.baseList);
    }

    /**
     * Public no-arg constructor for normal use; the Parcel constructor below is used only through
     * CREATOR.
     */
    public MeterMachineRoomBean() {
    }

    protected MeterMachineRoomBean(Parcel in) {
        this.resultCode = in.readString();
        // The list is created before readList fills it, so the rebuilt object always has a
        // non-null list, and a null list written with count -1 reads back as this empty one.
        this.baseList = new ArrayList<BaseListBean>();
        // BaseListBean's class loader is passed so the element class can be found by its written
        // name and rebuilt through BaseListBean.CREATOR.
        in.readList(this.baseList, BaseListBean.class.getClassLoader());
    }

    /**
     * The platform looks up this public static field by the exact name CREATOR to rebuild
     * instances, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<MeterMachineRoomBean> CREATOR = new Parcelable.Creator<MeterMachineRoomBean>() {
        @Override
        public MeterMachineRoomBean createFromParcel(Parcel source) {
            return new MeterMachineRoomBean(source);
        }

        @Override
        public MeterMachineRoomBean[] newArray(int size) {
            // Only allocates a typed array of the given size filled with nulls for the platform to
            // fill.
            return new MeterMachineRoomBean[size];
        }
    };

    /**
     * One base record with 34 fields, mostly typed Object; it is Parcelable so a whole list of
     * them can travel inside the outer bean.
     */
    public static class BaseListBean implements Parcelable {

        /**
         * Object fields keep whatever runtime value was stored, and that runtime type decides how
         * writeValue encodes it.
         */
        private Object areaname;
        private Object authMode;
        private String baseAddr;
        private Object baseArea;
        private String baseLatitude;
        private String baseLongitude;
        private String baseName;
        private String baseNo;
        private Object basePropetry;
        private Object baseType;
        private String basenum;
        private Object belongCompany;
        private Object canProductPower;
        private Object createTime;
        private Object creater;
        private Object deviceFactory;
        private Object deviceMode;
        private Object doortype;
        private Object electricAddr;
        private Object hasMovringMonitor;
        private Object id;
        private Object isNewCreate;
        private Object locktype;
        private Object modifier;
        private Object modifyTime;
        private Object operator;
        private Object os;
        private Object powerMode;
        private Object powerNature;
        private Object remark;
        private Object shareInfo;
        private Object status;
        private Object switchUseStat;
        private Object tag;

        public Object getAreaname() {
            return areaname;
        }

        public void setAreaname(Object areaname) {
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

        public Object getBaseArea() {
            return baseArea;
        }

        public void setBaseArea(Object baseArea) {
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


        @Override
        public int describeContents() {
            // Returns 0, declaring no special contents such as file descriptors.
            return 0;
        }

        /**
         * String fields use writeString while Object fields use writeValue, which tags each value
         * with its type; writeValue throws a RuntimeException for a type it cannot marshal, so
         * only types Parcel supports, such as strings, boxed numbers, maps and lists, may be
         * stored in the Object fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null value writes only a null marker, and readValue returns null for it.
            dest.writeValue(this.areaname);
            dest.writeValue(this.authMode);
            // Each writeString must be matched by a readString at the same position in the
            // constructor, because readValue expects a type tag first and would misread a plain
            // string.
            dest.writeString(this.baseAddr);
            dest.writeValue(this.baseArea);
            dest.writeString(this.baseLatitude);
            dest.writeString(this.baseLongitude);
            dest.writeString(this.baseName);
            dest.writeString(this.baseNo);
            dest.writeValue(this.basePropetry);
            dest.writeValue(this.baseType);
            dest.writeString(this.basenum);
            dest.writeValue(this.belongCompany);
            dest.writeValue(this.canProductPower);
            dest.writeValue(this.createTime);
            dest.writeValue(this.creater);
            dest.writeValue(this.deviceFactory);
            dest.writeValue(this.deviceMode);
            dest.writeValue(this.doortype);
            dest.writeValue(this.electricAddr);
            dest.writeValue(this.hasMovringMonitor);
            dest.writeValue(this.id);
            dest.writeValue(this.isNewCreate);
            dest.writeValue(this.locktype);
            dest.writeValue(this.modifier);
            dest.writeValue(this.modifyTime);
            dest.writeValue(this.operator);
            dest.writeValue(this.os);
            dest.writeValue(this.powerMode);
            dest.writeValue(this.powerNature);
            dest.writeValue(this.remark);
            dest.writeValue(this.shareInfo);
            dest.writeValue(this.status);
            dest.writeValue(this.switchUseStat);
            // tag is written last and must stay the last value read; a new field has to be added
            // at the same position in both methods.
            dest.writeValue(this.tag);
        }

        /**
         * Public no-arg constructor for building a record in code; the Parcel constructor is only
         * for CREATOR.
         */
        public BaseListBean() {
        }

        /**
         * Reads the 34 fields in the exact order writeToParcel wrote them; moving or dropping one
         * read shifts every later field onto the wrong data.
         */
        protected BaseListBean(Parcel in) {
            // Object.class.getClassLoader() gives the platform's boot loader, so these readValue
            // calls can rebuild only platform types, and values kept in the Object fields must be
            // of types that need no app class to read back.
            this.areaname = in.readValue(Object.class.getClassLoader());
            this.authMode = in.readValue(Object.class.getClassLoader());
            // readString returns null where writeString wrote a null, so the String fields keep
            // their null state across the round trip.
            this.baseAddr = in.readString();
            this.baseArea = in.readValue(Object.class.getClassLoader());
            this.baseLatitude = in.readString();
            this.baseLongitude = in.readString();
            this.baseName = in.readString();
            this.baseNo = in.readString();
            this.basePropetry = in.readValue(Object.class.getClassLoader());
            this.baseType = in.readValue(Object.class.getClassLoader());
            this.basenum = in.readString();
            this.belongCompany = in.readValue(Object.class.getClassLoader());
            this.canProductPower = in.readValue(Object.class.getClassLoader());
            this.createTime = in.readValue(Object.class.getClassLoader());
            this.creater = in.readValue(Object.class.getClassLoader());
            this.deviceFactory = in.readValue(Object.class.getClassLoader());
            this.deviceMode = in.readValue(Object.class.getClassLoader());
            this.doortype = in.readValue(Object.class.getClassLoader());
            this.electricAddr = in.readValue(Object.class.getClassLoader());
            this.hasMovringMonitor = in.readValue(Object.class.getClassLoader());
            this.id = in.readValue(Object.class.getClassLoader());
            this.isNewCreate = in.readValue(Object.class.getClassLoader());
            this.locktype = in.readValue(Object.class.getClassLoader());
            this.modifier = in.readValue(Object.class.getClassLoader());
            this.modifyTime = in.readValue(Object.class.getClassLoader());
            this.operator = in.readValue(Object.class.getClassLoader());
            this.os = in.readValue(Object.class.getClassLoader());
            this.powerMode = in.readValue(Object.class.getClassLoader());
            this.powerNature = in.readValue(Object.class.getClassLoader());
            this.remark = in.readValue(Object.class.getClassLoader());
            this.shareInfo = in.readValue(Object.class.getClassLoader());
            this.status = in.readValue(Object.class.getClassLoader());
            this.switchUseStat = in.readValue(Object.class.getClassLoader());
            this.tag = in.readValue(Object.class.getClassLoader());
        }

        /**
         * Found by the platform under this exact name, as for the outer bean; reading the outer
         * bean's list uses it to rebuild each element of baseList.
         */
        public static final Creator<BaseListBean> CREATOR = new Creator<BaseListBean>() {
            @Override
            public BaseListBean createFromParcel(Parcel source) {
                return new BaseListBean(source);
            }

            @Override
            public BaseListBean[] newArray(int size) {
                // Allocates an empty array of the requested size for the platform to fill.
                return new BaseListBean[size];
            }
        };
    }
}
