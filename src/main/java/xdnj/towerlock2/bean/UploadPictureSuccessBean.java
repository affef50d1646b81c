/*
 * Models a resource record with picture fields and a nested list of similar records, and makes
 * both levels Parcelable. The outer object stores amount and resourcestate as ints, seven loosely
 * typed Object fields, four strings and a list of ListBean. Each ListBean carries the same names
 * but a string amount, string creater and createtime, an int id and a list of strings. On each
 * level, writeToParcel and the Parcel constructor must walk the fields in one fixed order. The
 * outer list goes through writeList, so each ListBean is written by its own writeToParcel and
 * rebuilt through its own CREATOR.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UploadPictureSuccessBean implements Parcelable {

    private int amount;
    /**
     * Declared as Object so whatever JSON shape arrives can be stored as it is. Parcelling such a
     * field works only for types that Parcel.writeValue can marshal.
     */
    private Object baseNo;
    private Object brief;
    private Object creater;
    private Object createtime;
    private Object id;
    private Object listPic;
    private Object modifier;
    private String name;
    private String resourcename;
    private String resourceno;
    private String resourcepic;
    private int resourcestate;
    /**
     * May be null while unset. A parcelled copy always comes back as a non-null list, which is
     * empty if null was written.
     */
    private List<ListBean> list;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Object getBaseNo() {
        return baseNo;
    }

    public void setBaseNo(Object baseNo) {
        this.baseNo = baseNo;
    }

    public Object getBrief() {
        return brief;
    }

    public void setBrief(Object brief) {
        this.brief = brief;
    }

    public Object getCreater() {
        return creater;
    }

    public void setCreater(Object creater) {
        this.creater = creater;
    }

    public Object getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getListPic() {
        return listPic;
    }

    public void setListPic(Object listPic) {
        this.listPic = listPic;
    }

    public Object getModifier() {
        return modifier;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getResourceno() {
        return resourceno;
    }

    public void setResourceno(String resourceno) {
        this.resourceno = resourceno;
    }

    public String getResourcepic() {
        return resourcepic;
    }

    public void setResourcepic(String resourcepic) {
        this.resourcepic = resourcepic;
    }

    public int getResourcestate() {
        return resourcestate;
    }

    public void setResourcestate(int resourcestate) {
        this.resourcestate = resourcestate;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Zero flags: nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer amount is an int while ListBean's amount is a String, so the two levels are
        // not interchangeable in the parcel layout.
        dest.writeInt(this.amount);
        // Each Object field is written with its type, so the strings, numbers, maps and lists that
        // Gson fills in are read back with the same values.
        dest.writeValue(this.baseNo);
        dest.writeValue(this.brief);
        dest.writeValue(this.creater);
        dest.writeValue(this.createtime);
        dest.writeValue(this.id);
        dest.writeValue(this.listPic);
        dest.writeValue(this.modifier);
        // The four strings follow the seven Object values; writeString keeps null, so a missing
        // name reads back as null.
        dest.writeString(this.name);
        dest.writeString(this.resourcename);
        dest.writeString(this.resourceno);
        dest.writeString(this.resourcepic);
        dest.writeInt(this.resourcestate);
        // writeList stores the size and then each ListBean together with its class name, so the
        // constructor needs ListBean's class loader to locate its CREATOR. A null list is stored
        // with size -1.
        dest.writeList(this.list);
    }

    /**
     * Leaves both ints at 0 and every reference null, the nested list included.
     */
    public UploadPictureSuccessBean() {
    }

    protected UploadPictureSuccessBean(Parcel in) {
        // Mirrors writeToParcel field by field. Changing one order without the other makes every
        // later read take the wrong value.
        this.amount = in.readInt();
        // The class loader of Object resolves only platform classes. That covers the standard
        // strings, numbers, maps and lists that writeValue marshals, but not an app-defined
        // Parcelable stored in these fields.
        this.baseNo = in.readValue(Object.class.getClassLoader());
        this.brief = in.readValue(Object.class.getClassLoader());
        this.creater = in.readValue(Object.class.getClassLoader());
        this.createtime = in.readValue(Object.class.getClassLoader());
        this.id = in.readValue(Object.class.getClassLoader());
        this.listPic = in.readValue(Object.class.getClassLoader());
        this.modifier = in.readValue(Object.class.getClassLoader());
        this.name = in.readString();
        this.resourcename = in.readString();
        this.resourceno = in.readString();
        this.resourcepic = in.readString();
        this.resourcestate = in.readInt();
        // readList appends into the list it is given, so a fresh ArrayList is made first. With
        // size -1 the loop adds nothing, which turns a written null into an empty list.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android finds this factory through the field name CREATOR. newArray only allocates an array
     * of the given size with null entries.
     */
    public static final Parcelable.Creator<UploadPictureSuccessBean> CREATOR = new Parcelable.Creator<UploadPictureSuccessBean>() {
        @Override
        public UploadPictureSuccessBean createFromParcel(Parcel source) {
            return new UploadPictureSuccessBean(source);
        }

        @Override
        public UploadPictureSuccessBean[] newArray(int size) {
            return new UploadPictureSuccessBean[size];
        }
    };

    /**
     * Element type of the outer list. The field names match the outer bean, but amount, creater
     * and createtime are strings, id is an int and list holds plain strings.
     */
    public static class ListBean implements Parcelable {

        private String amount;
        private Object baseNo;
        private Object brief;
        private String creater;
        private String createtime;
        private int id;
        private Object listPic;
        private Object modifier;
        private String name;
        private String resourcename;
        private String resourceno;
        private String resourcepic;
        private int resourcestate;
        /**
         * Parcelled with writeStringList, so each element must be a String or null.
         */
        private List<String> list;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Object getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(Object baseNo) {
            this.baseNo = baseNo;
        }

        public Object getBrief() {
            return brief;
        }

        public void setBrief(Object brief) {
            this.brief = brief;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getListPic() {
            return listPic;
        }

        public void setListPic(Object listPic) {
            this.listPic = listPic;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getResourcename() {
            return resourcename;
        }

        public void setResourcename(String resourcename) {
            this.resourcename = resourcename;
        }

        public String getResourceno() {
            return resourceno;
        }

        public void setResourceno(String resourceno) {
            this.resourceno = resourceno;
        }

        public String getResourcepic() {
            return resourcepic;
        }

        public void setResourcepic(String resourcepic) {
            this.resourcepic = resourcepic;
        }

        public int getResourcestate() {
            return resourcestate;
        }

        public void setResourcestate(int resourcestate) {
            this.resourcestate = resourcestate;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.amount);
            // As in the outer bean, these Object fields are written with their type.
            dest.writeValue(this.baseNo);
            dest.writeValue(this.brief);
            dest.writeString(this.creater);
            dest.writeString(this.createtime);
            dest.writeInt(this.id);
            // Unlike in the outer bean, this list sits right after id instead of at the end. The
            // constructor reads it at the same position, and both places must move together.
            dest.writeStringList(this.list);
            dest.writeValue(this.listPic);
            dest.writeValue(this.modifier);
            dest.writeString(this.name);
            dest.writeString(this.resourcename);
            dest.writeString(this.resourceno);
            dest.writeString(this.resourcepic);
            dest.writeInt(this.resourcestate);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            // Reads in writeToParcel's order: amount, two values, two strings, id, the string
            // list, two values, four strings, then resourcestate.
            this.amount = in.readString();
            this.baseNo = in.readValue(Object.class.getClassLoader());
            this.brief = in.readValue(Object.class.getClassLoader());
            this.creater = in.readString();
            this.createtime = in.readString();
            this.id = in.readInt();
            // createStringArrayList returns null when null was written, so a null list stays null
            // across a round trip, unlike the outer list.
            this.list = in.createStringArrayList();
            this.listPic = in.readValue(Object.class.getClassLoader());
            this.modifier = in.readValue(Object.class.getClassLoader());
            this.name = in.readString();
            this.resourcename = in.readString();
            this.resourceno = in.readString();
            this.resourcepic = in.readString();
            this.resourcestate = in.readInt();
        }

        /**
         * Reached by reflection through this field name when the outer readList rebuilds each
         * element. newArray only allocates a null-filled array.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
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
