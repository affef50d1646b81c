/*
 * Holds the details of one base record, including its image entries, and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens every field into a Parcel and the
 * Parcel constructor reads them back. Both must list the fields in the same order with matching
 * read and write types, or every later value is shifted. CREATOR is the hook through which Android
 * rebuilds instances from a Parcel. The nested ImglistBean follows the same pattern and is stored
 * in imglist through writeList and readList, while imglist3 is a plain list of strings.
 */
package xdnj.towerlock2.activity.electricinspection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are private, with getters and setters that do no checks, so any value, null included, is
 * stored and parcelled as it stands.
 */
public class BaseDetailsNewBean implements Parcelable {

    private String textdescription;
    /**
     * startingtime and completiontime are longs and go through writeLong and readLong, so a change
     * to either type has to be made on both sides of the parcel code together.
     */
    private long startingtime;
    private String baseArea;
    private String modifier;
    private String belongCompany;
    private String baseLongitude;
    private String operator;
    private int baseType;
    private long completiontime;
    private String authMode;
    private String baseLatitude;
    private String baseNo;
    private String areaName;
    private String creater;
    private String baseTypeName;
    private String basenum;
    private String baseAddr;
    private int id;
    private String baseName;
    /**
     * AREA is an int kept apart from the String fields baseArea and areaName; in the parcel it
     * comes right after imglist.
     */
    private int AREA;
    private int whether;
    private String BelongedareaName;
    /**
     * height, acreage and imglist3 are written last by writeToParcel and read last by the Parcel
     * constructor.
     */
    private String height;
    private String acreage;
    /**
     * After unparcelling this is never null, because the constructor assigns a new ArrayList and
     * readList only adds to it.
     */
    private List<ImglistBean> imglist;
    /**
     * createStringArrayList returns null when the list was written as null, so unlike imglist this
     * field can be null after unparcelling.
     */
    private List<String> imglist3;

    public List<String> getImglist3() {
        return imglist3;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setImglist3(List<String> imglist3) {
        this.imglist3 = imglist3;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public int getAREA() {
        return AREA;
    }

    public void setAREA(int AREA) {
        this.AREA = AREA;
    }

    public int getWhether() {
        return whether;
    }

    public void setWhether(int whether) {
        this.whether = whether;
    }

    public String getBelongedareaName() {
        return BelongedareaName;
    }

    public void setBelongedareaName(String belongedareaName) {
        BelongedareaName = belongedareaName;
    }

    public String getTextdescription() {
        return textdescription;
    }

    public void setTextdescription(String textdescription) {
        this.textdescription = textdescription;
    }

    public long getStartingtime() {
        return startingtime;
    }

    public void setStartingtime(long startingtime) {
        this.startingtime = startingtime;
    }

    public String getBaseArea() {
        return baseArea;
    }

    public void setBaseArea(String baseArea) {
        this.baseArea = baseArea;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getBelongCompany() {
        return belongCompany;
    }

    public void setBelongCompany(String belongCompany) {
        this.belongCompany = belongCompany;
    }

    public String getBaseLongitude() {
        return baseLongitude;
    }

    public void setBaseLongitude(String baseLongitude) {
        this.baseLongitude = baseLongitude;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getBaseType() {
        return baseType;
    }

    public void setBaseType(int baseType) {
        this.baseType = baseType;
    }

    public long getCompletiontime() {
        return completiontime;
    }

    public void setCompletiontime(long completiontime) {
        this.completiontime = completiontime;
    }

    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public String getBaseLatitude() {
        return baseLatitude;
    }

    public void setBaseLatitude(String baseLatitude) {
        this.baseLatitude = baseLatitude;
    }

    public String getBaseNo() {
        return baseNo;
    }

    public void setBaseNo(String baseNo) {
        this.baseNo = baseNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getBaseTypeName() {
        return baseTypeName;
    }

    public void setBaseTypeName(String baseTypeName) {
        this.baseTypeName = baseTypeName;
    }

    public String getBasenum() {
        return basenum;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }

    public String getBaseAddr() {
        return baseAddr;
    }

    public void setBaseAddr(String baseAddr) {
        this.baseAddr = baseAddr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public List<ImglistBean> getImglist() {
        return imglist;
    }

    public void setImglist(List<ImglistBean> imglist) {
        this.imglist = imglist;
    }


    /**
     * Static nested class, so it and its CREATOR exist without an enclosing BaseDetailsNewBean,
     * which readList needs when it rebuilds the list elements.
     */
    public static class ImglistBean implements Parcelable {

        private String baseNo;
        private String createTime;
        private String creater;
        private long creatertime;
        private int id;
        private String imgurl;
        private String modifier;
        /**
         * modifyTime and modifytime are separate fields that differ only in letter case; each has
         * its own accessors and its own slot in the parcel order.
         */
        private String modifyTime;
        private String modifytime;
        private String os;
        private int picturetype;
        private String status;
        private String tag;

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        /**
         * Returns the String field typed as Object, so a caller needs a cast to use it as text.
         * The same holds for getModifier, getModifyTime, getModifytime, getOs, getStatus and
         * getTag.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public long getCreatertime() {
            return creatertime;
        }

        public void setCreatertime(long creatertime) {
            this.creatertime = creatertime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public int getPicturetype() {
            return picturetype;
        }

        public void setPicturetype(int picturetype) {
            this.picturetype = picturetype;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Zero means the parcelled content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.baseNo);
            dest.writeString(this.createTime);
            dest.writeString(this.creater);
            dest.writeLong(this.creatertime);
            dest.writeInt(this.id);
            dest.writeString(this.imgurl);
            dest.writeString(this.modifier);
            dest.writeString(this.modifyTime);
            dest.writeString(this.modifytime);
            dest.writeString(this.os);
            dest.writeInt(this.picturetype);
            dest.writeString(this.status);
            dest.writeString(this.tag);
        }

        /**
         * Leaves string fields null and numeric fields zero.
         */
        public ImglistBean() {
        }

        /**
         * Protected, so code outside the class hierarchy and package reaches it through CREATOR.
         */
        protected ImglistBean(Parcel in) {
            this.baseNo = in.readString();
            this.createTime = in.readString();
            this.creater = in.readString();
            this.creatertime = in.readLong();
            this.id = in.readInt();
            this.imgurl = in.readString();
            this.modifier = in.readString();
            this.modifyTime = in.readString();
            this.modifytime = in.readString();
            this.os = in.readString();
            this.picturetype = in.readInt();
            this.status = in.readString();
            this.tag = in.readString();
        }

        /**
         * Parcel uses this field to rebuild each element when readList meets an ImglistBean that
         * writeList stored.
         */
        public static final Creator<ImglistBean> CREATOR = new Creator<ImglistBean>() {
            @Override
            public ImglistBean createFromParcel(Parcel source) {
                return new ImglistBean(source);
            }

            @Override
            public ImglistBean[] newArray(int size) {
                return new ImglistBean[size];
            }
        };
    }


    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<BaseDetailsNewBean> CREATOR = new Creator<BaseDetailsNewBean>() {
        @Override
        public BaseDetailsNewBean createFromParcel(Parcel source) {
            return new BaseDetailsNewBean(source);
        }

        @Override
        public BaseDetailsNewBean[] newArray(int size) {
            return new BaseDetailsNewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.textdescription);
        dest.writeLong(this.startingtime);
        dest.writeString(this.baseArea);
        dest.writeString(this.modifier);
        dest.writeString(this.belongCompany);
        dest.writeString(this.baseLongitude);
        dest.writeString(this.operator);
        dest.writeInt(this.baseType);
        dest.writeLong(this.completiontime);
        dest.writeString(this.authMode);
        dest.writeString(this.baseLatitude);
        dest.writeString(this.baseNo);
        dest.writeString(this.areaName);
        dest.writeString(this.creater);
        dest.writeString(this.baseTypeName);
        dest.writeString(this.basenum);
        dest.writeString(this.baseAddr);
        dest.writeInt(this.id);
        dest.writeString(this.baseName);
        // writeList stores each element together with its class name, which is why the reading
        // side passes a class loader.
        dest.writeList(this.imglist);
        dest.writeInt(this.AREA);
        dest.writeInt(this.whether);
        dest.writeString(this.BelongedareaName);
        dest.writeString(this.height);
        dest.writeString(this.acreage);
        dest.writeStringList(this.imglist3);
    }

    public BaseDetailsNewBean() {
    }

    /**
     * Mirrors writeToParcel step for step. For example, baseType is read with readInt right after
     * operator, just as writeInt wrote it there.
     */
    protected BaseDetailsNewBean(Parcel in) {
        this.textdescription = in.readString();
        this.startingtime = in.readLong();
        this.baseArea = in.readString();
        this.modifier = in.readString();
        this.belongCompany = in.readString();
        this.baseLongitude = in.readString();
        this.operator = in.readString();
        this.baseType = in.readInt();
        this.completiontime = in.readLong();
        this.authMode = in.readString();
        this.baseLatitude = in.readString();
        this.baseNo = in.readString();
        this.areaName = in.readString();
        this.creater = in.readString();
        this.baseTypeName = in.readString();
        this.basenum = in.readString();
        this.baseAddr = in.readString();
        this.id = in.readInt();
        this.baseName = in.readString();
        // readList adds into an existing list instead of returning one, so the list has to be
        // created first.
        this.imglist = new ArrayList<ImglistBean>();
        // The class loader lets Parcel find ImglistBean and its CREATOR for each element.
        in.readList(this.imglist, ImglistBean.class.getClassLoader());
        this.AREA = in.readInt();
        this.whether = in.readInt();
        this.BelongedareaName = in.readString();
        this.height = in.readString();
        this.acreage = in.readString();
        this.imglist3 = in.createStringArrayList();
    }
}
