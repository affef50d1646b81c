/*
 * Holds one page of open-door log entries, with its page count, page number and page size, and can
 * be passed between Android components as a Parcelable. The outer object writes its three ints and
 * then the entry list, and each ListBean entry writes its twelve fields itself. On the receiving
 * side the list is rebuilt through ListBean's CREATOR. The getters and setters carry no logic, so
 * the Parcel read and write order is the main rule the code keeps.
 */
package xdnj.towerlock2.activity.openrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OpenDoorByBaseNoBean implements Parcelable {

    private int pageCount;
    private int pageNo;
    private int pageSize;

    /**
     * Entries of this page, in the order they were set; the Parcel write and read keep that order.
     */
    private List<ListBean> List;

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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One open-door log entry. The long fields outtime and opentime and the int fields basetype
     * and openresult use their own Parcel types, so changing a field's Java type also means
     * changing both writeToParcel and the Parcel constructor.
     */
    public static class ListBean implements Parcelable {
        private String opendooraccount;
        private String doorname;
        private String baseno;
        private long outtime;
        private String basename;
        private int basetype;
        private String logid;
        private String doorid;
        private long opentime;
        private int openresult;
        private String opentype;
        private String basetypename;

        public String getBasetypename() {
            return basetypename;
        }

        public void setBasetypename(String basetypename) {
            this.basetypename = basetypename;
        }

        public String getOpendooraccount() {
            return opendooraccount;
        }

        public void setOpendooraccount(String opendooraccount) {
            this.opendooraccount = opendooraccount;
        }

        public String getDoorname() {
            return doorname;
        }

        public void setDoorname(String doorname) {
            this.doorname = doorname;
        }

        public String getBaseno() {
            return baseno;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

        public long getOuttime() {
            return outtime;
        }

        public void setOuttime(long outtime) {
            this.outtime = outtime;
        }

        /**
         * This accessor pair reads and writes the basename field despite its spelling;
         * basetypename has its own pair above.
         */
        public String getBasenme() {
            return basename;
        }

        public void setBasenme(String basenme) {
            this.basename = basenme;
        }

        public int getBasetype() {
            return basetype;
        }

        public void setBasetype(int basetype) {
            this.basetype = basetype;
        }

        public String getLogid() {
            return logid;
        }

        public void setLogid(String logid) {
            this.logid = logid;
        }

        public String getDoorid() {
            return doorid;
        }

        public void setDoorid(String doorid) {
            this.doorid = doorid;
        }

        public long getOpentime() {
            return opentime;
        }

        public void setOpentime(long opentime) {
            this.opentime = opentime;
        }

        public int getOpenresult() {
            return openresult;
        }

        public void setOpenresult(int openresult) {
            this.openresult = openresult;
        }

        public String getOpentype() {
            return opentype;
        }

        public void setOpentype(String opentype) {
            this.opentype = opentype;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order that the Parcel constructor below reads back one
            // for one. Adding, removing or reordering a field here without the same change there
            // shifts every later value, for example reading a long where an int was written.
            dest.writeString(this.opendooraccount);
            dest.writeString(this.doorname);
            dest.writeString(this.baseno);
            dest.writeLong(this.outtime);
            dest.writeString(this.basename);
            dest.writeInt(this.basetype);
            dest.writeString(this.logid);
            dest.writeString(this.doorid);
            dest.writeLong(this.opentime);
            dest.writeInt(this.openresult);
            dest.writeString(this.opentype);
            dest.writeString(this.basetypename);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.opendooraccount = in.readString();
            this.doorname = in.readString();
            this.baseno = in.readString();
            this.outtime = in.readLong();
            this.basename = in.readString();
            this.basetype = in.readInt();
            this.logid = in.readString();
            this.doorid = in.readString();
            this.opentime = in.readLong();
            this.openresult = in.readInt();
            this.opentype = in.readString();
            this.basetypename = in.readString();
        }

        /**
         * Android looks up this CREATOR when rebuilding a ListBean from a Parcel, including when
         * the outer bean's readList reaches each entry.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageCount);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        // writeList writes the element count and then each entry together with its class name, so
        // ListBean must stay Parcelable. A null list is written as a count of -1.
        dest.writeList(this.List);
    }

    public OpenDoorByBaseNoBean() {
    }

    protected OpenDoorByBaseNoBean(Parcel in) {
        this.pageCount = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is created first; the class
        // loader lets Parcel find ListBean's CREATOR. When -1 was written for a null list, no
        // entries are read and the field ends up as an empty list, not null.
        this.List = new ArrayList<ListBean>();
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    /**
     * Delegates to the protected Parcel constructor; newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<OpenDoorByBaseNoBean> CREATOR = new Parcelable.Creator<OpenDoorByBaseNoBean>() {
        @Override
        public OpenDoorByBaseNoBean createFromParcel(Parcel source) {
            return new OpenDoorByBaseNoBean(source);
        }

        @Override
        public OpenDoorByBaseNoBean[] newArray(int size) {
            return new OpenDoorByBaseNoBean[size];
        }
    };
}
