/*
 * Holds one paged result: a has-next flag, a page count, a total count, loosely typed extra data
 * and a list of ListBean rows. It is built from JSON by objectFromData and can be written to and
 * rebuilt from an Android Parcel. Parceling flows from the outer writeToParcel into writeList,
 * which writes each ListBean through its own writeToParcel. Reading runs the outer Parcel
 * constructor, which fills a fresh list through readList and ListBean.CREATOR. Each class's Parcel
 * constructor must read exactly the sequence of types its writeToParcel wrote.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecordViewManagerBean implements Parcelable {

    /**
     * Untyped, so after Gson parsing it may be a map, list, string, number, boolean or null, and
     * writeValue below must be able to marshal whatever it holds.
     */
    private Object extData;
    private boolean hasNext;
    /**
     * pages and totalRecords are primitives and read 0 when their JSON keys are absent.
     */
    private int pages;
    private int totalRecords;
    private List<ListBean> list;

    /**
     * Builds a fresh Gson on each call; Gson uses the no-argument constructor below and then sets
     * the private fields by reflection, so the setters are never involved.
     */
    public static RecordViewManagerBean objectFromData(String str) {

        return new Gson().fromJson(str, RecordViewManagerBean.class);
    }

    public Object getExtData() {
        return extData;
    }

    public void setExtData(Object extData) {
        this.extData = extData;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its runtime type before the data, which lets readValue in
        // the constructor recover it without a declared type; it throws for a type it cannot
        // marshal.
        dest.writeValue(this.extData);
        // The flag travels as one byte, 1 for true and 0 for false, and the constructor decodes it
        // with a != 0 test.
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pages);
        dest.writeInt(this.totalRecords);
        // writeList writes the size, or -1 for null, then each ListBean through writeValue, which
        // stores its class name and calls ListBean.writeToParcel.
        dest.writeList(this.list);
    }

    /**
     * Leaves list null until setList is called; objectFromData also starts from this constructor.
     */
    public RecordViewManagerBean() {
    }

    protected RecordViewManagerBean(Parcel in) {
        // Object's class loader resolves only platform classes, which is enough for strings,
        // numbers, maps and lists but not for app Parcelables.
        this.extData = in.readValue(Object.class.getClassLoader());
        this.hasNext = in.readByte() != 0;
        this.pages = in.readInt();
        this.totalRecords = in.readInt();
        // readList appends into an existing list, so one is created first; as a result, a list
        // written as null comes back as an empty list rather than null.
        this.list = new ArrayList<ListBean>();
        // ListBean's loader lets each stored class name resolve to ListBean, so its CREATOR builds
        // each row.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Found by name when a RecordViewManagerBean is read from a Parcel; createFromParcel simply
     * runs the Parcel constructor.
     */
    public static final Parcelable.Creator<RecordViewManagerBean> CREATOR = new Parcelable.Creator<RecordViewManagerBean>() {
        @Override
        public RecordViewManagerBean createFromParcel(Parcel source) {
            return new RecordViewManagerBean(source);
        }

        @Override
        public RecordViewManagerBean[] newArray(int size) {
            return new RecordViewManagerBean[size];
        }
    };

    /**
     * One row of the list. Many fields are typed Object, so their runtime type depends on the JSON
     * Gson read; those go through writeValue and readValue, which carry a type tag, while the
     * String and int fields use the plain writers.
     */
    public static class ListBean implements Parcelable {
        private String areaName;
        private Object baseArea;
        private Object baseAreaName;
        private String baseName;
        private String baseNo;
        private String createTime;
        private Object creater;
        private String doorContactStatus;
        private String doorName;
        /**
         * A JSON number read by Gson into an Object field arrives as a Double, so an id of 12
         * comes back as 12.0.
         */
        private Object id;
        private Object informDesc;
        private int informStatus;
        private String lockBoltStatus;
        private String lockId;
        private int lockStatus;
        private String lockStatusLogId;

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        private Object lockType;
        private Object modifier;
        private Object modifyTime;
        private String operator;
        private String operatorPhone;
        private Object os;
        private Object tag;
        /**
         * Declared last and parceled last; it is the only field the public constructor sets.
         */
        private String basenum;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public Object getBaseArea() {
            return baseArea;
        }

        public void setBaseArea(Object baseArea) {
            this.baseArea = baseArea;
        }

        public Object getBaseAreaName() {
            return baseAreaName;
        }

        public void setBaseAreaName(Object baseAreaName) {
            this.baseAreaName = baseAreaName;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public String getDoorContactStatus() {
            return doorContactStatus;
        }

        public void setDoorContactStatus(String doorContactStatus) {
            this.doorContactStatus = doorContactStatus;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getInformDesc() {
            return informDesc;
        }

        public void setInformDesc(Object informDesc) {
            this.informDesc = informDesc;
        }

        public int getInformStatus() {
            return informStatus;
        }

        public void setInformStatus(int informStatus) {
            this.informStatus = informStatus;
        }

        public String getLockBoltStatus() {
            return lockBoltStatus;
        }

        public void setLockBoltStatus(String lockBoltStatus) {
            this.lockBoltStatus = lockBoltStatus;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getLockStatusLogId() {
            return lockStatusLogId;
        }

        public void setLockStatusLogId(String lockStatusLogId) {
            this.lockStatusLogId = lockStatusLogId;
        }

        public Object getLockType() {
            return lockType;
        }

        public void setLockType(Object lockType) {
            this.lockType = lockType;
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

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatorPhone() {
            return operatorPhone;
        }

        public void setOperatorPhone(String operatorPhone) {
            this.operatorPhone = operatorPhone;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor field for field; because the Object
            // fields use writeValue, which adds a type tag, switching one of them to writeString
            // without changing the reader would misalign every read after it.
            dest.writeString(this.areaName);
            dest.writeValue(this.baseArea);
            dest.writeValue(this.baseAreaName);
            dest.writeString(this.baseName);
            dest.writeString(this.baseNo);
            dest.writeString(this.createTime);
            dest.writeValue(this.creater);
            dest.writeString(this.doorContactStatus);
            dest.writeString(this.doorName);
            dest.writeValue(this.id);
            dest.writeValue(this.informDesc);
            dest.writeInt(this.informStatus);
            dest.writeString(this.lockBoltStatus);
            dest.writeString(this.lockId);
            dest.writeInt(this.lockStatus);
            dest.writeString(this.lockStatusLogId);
            dest.writeValue(this.lockType);
            dest.writeValue(this.modifier);
            dest.writeValue(this.modifyTime);
            dest.writeString(this.operator);
            dest.writeString(this.operatorPhone);
            dest.writeValue(this.os);
            dest.writeValue(this.tag);
            dest.writeString(this.basenum);
        }

        /**
         * The only public constructor takes just basenum and leaves the rest null or 0. With no
         * no-argument constructor, Gson creates ListBean rows without running any constructor, so
         * every field it does not find in the JSON keeps its default.
         */
        public ListBean(String basenum) {
            this.basenum = basenum;
        }
        /**
         * Mirrors writeToParcel with one read per write, from areaName to basenum; each readValue
         * uses Object's loader, which covers platform types such as String, Double or Map.
         */
        protected ListBean(Parcel in) {
            this.areaName = in.readString();
            this.baseArea = in.readValue(Object.class.getClassLoader());
            this.baseAreaName = in.readValue(Object.class.getClassLoader());
            this.baseName = in.readString();
            this.baseNo = in.readString();
            this.createTime = in.readString();
            this.creater = in.readValue(Object.class.getClassLoader());
            this.doorContactStatus = in.readString();
            this.doorName = in.readString();
            this.id = in.readValue(Object.class.getClassLoader());
            this.informDesc = in.readValue(Object.class.getClassLoader());
            this.informStatus = in.readInt();
            this.lockBoltStatus = in.readString();
            this.lockId = in.readString();
            this.lockStatus = in.readInt();
            this.lockStatusLogId = in.readString();
            this.lockType = in.readValue(Object.class.getClassLoader());
            this.modifier = in.readValue(Object.class.getClassLoader());
            this.modifyTime = in.readValue(Object.class.getClassLoader());
            this.operator = in.readString();
            this.operatorPhone = in.readString();
            this.os = in.readValue(Object.class.getClassLoader());
            this.tag = in.readValue(Object.class.getClassLoader());
            this.basenum = in.readString();
        }

        /**
         * Used by readList in the outer constructor, through the class name that writeValue
         * stored, to rebuild each row.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
