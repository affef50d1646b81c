/*
 * Holds one page of a paged list of base records plus its paging counters, and moves it between
 * Android components as a Parcelable. The outer writeToParcel writes four ints and then the list
 * through writeList. The Parcel constructor reads them back in the same order, loading elements
 * with ListBean's class loader so each ListBean is recreated through its own CREATOR. Each
 * ListBean in turn writes eleven strings followed by two generic lists, and its constructor
 * mirrors that order exactly.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AllBaseListBean implements Parcelable {
    private int pageCount;
    private int pageNo;
    private int recordCount;
    private int pageSize;
    /**
     * Null on a bean built with the no-arg constructor until setList runs. A bean rebuilt from a
     * parcel always holds a freshly created ArrayList, so it is never null there.
     */
    private List<ListBean> list;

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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pageCount);
        parcel.writeInt(this.pageNo);
        parcel.writeInt(this.recordCount);
        parcel.writeInt(this.pageSize);
        // writeList serialises each element with Parcel.writeValue, so every element must be a
        // type Parcel can write, such as a ListBean; any other type makes the call throw.
        parcel.writeList(this.list);
    }

    public AllBaseListBean() {
    }

    /**
     * A Parcel is read by position, so the fields are read as in writeToParcel: four ints
     * (pageCount, pageNo, recordCount, pageSize), then the list.
     */
    protected AllBaseListBean(Parcel in) {
        this.pageCount = in.readInt();
        this.pageNo = in.readInt();
        this.recordCount = in.readInt();
        this.pageSize = in.readInt();
        // A new list is created first because readList appends into the list it is given rather
        // than returning one.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AllBaseListBean> CREATOR = new Parcelable.Creator<AllBaseListBean>() {
        @Override
        public AllBaseListBean createFromParcel(Parcel source) {
            return new AllBaseListBean(source);
        }

        @Override
        public AllBaseListBean[] newArray(int size) {
            return new AllBaseListBean[size];
        }
    };

    /**
     * One base record. Every field is parcelled, so a round trip keeps all eleven strings and both
     * lists.
     */
    public static class ListBean implements Parcelable {

        private String authMode;
        private String baseAddr;
        private String baseArea;
        private String baseLatitude;
        private String baseLongitude;
        private String baseName;
        private String baseNo;
        private String baseType;
        private String basenum;
        private String filelists;
        private String operator;
        /**
         * Declared as List<?>, so the element type is unknown here. Whatever is stored must still
         * be writable by Parcel.writeValue when the bean is parcelled.
         */
        private List<?> baseImgfilelist;
        private List<?> lockList;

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

        /**
         * Returns the String field typed as Object, so callers need a cast or toString to use it
         * as text, while the setter takes a String.
         */
        public Object getBaseType() {
            return baseType;
        }

        public void setBaseType(String baseType) {
            this.baseType = baseType;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        /**
         * Like getBaseType, returns a String field typed as Object.
         */
        public Object getFilelists() {
            return filelists;
        }

        public void setFilelists(String filelists) {
            this.filelists = filelists;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public List<?> getBaseImgfilelist() {
            return baseImgfilelist;
        }

        public void setBaseImgfilelist(List<?> baseImgfilelist) {
            this.baseImgfilelist = baseImgfilelist;
        }

        public List<?> getLockList() {
            return lockList;
        }

        public void setLockList(List<?> lockList) {
            this.lockList = lockList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The strings are written in declaration order and the two lists go last. ListBean's
            // Parcel constructor must read them in this same sequence.
            parcel.writeString(this.authMode);
            parcel.writeString(this.baseAddr);
            parcel.writeString(this.baseArea);
            parcel.writeString(this.baseLatitude);
            parcel.writeString(this.baseLongitude);
            parcel.writeString(this.baseName);
            parcel.writeString(this.baseNo);
            parcel.writeString(this.baseType);
            parcel.writeString(this.basenum);
            parcel.writeString(this.filelists);
            parcel.writeString(this.operator);
            parcel.writeList(this.baseImgfilelist);
            parcel.writeList(this.lockList);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.authMode = in.readString();
            this.baseAddr = in.readString();
            this.baseArea = in.readString();
            this.baseLatitude = in.readString();
            this.baseLongitude = in.readString();
            this.baseName = in.readString();
            this.baseNo = in.readString();
            this.baseType = in.readString();
            this.basenum = in.readString();
            this.filelists = in.readString();
            this.operator = in.readString();
            // 读取写入时附带的两个列表，保证后续数据位置正确
            List<Object> imgList = new ArrayList<Object>();
            // ListBean's own class loader is passed so that Parcelable elements inside these lists
            // can be located when they are unmarshalled.
            in.readList(imgList, ListBean.class.getClassLoader());
            this.baseImgfilelist = imgList;
            List<Object> locks = new ArrayList<Object>();
            in.readList(locks, ListBean.class.getClassLoader());
            this.lockList = locks;
        }

        /**
         * Found by Parcel when the outer list is read: writeValue records each element's class,
         * and the reader looks up this static CREATOR on that class.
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
