/*
 * Wraps one nested OpenLogmesgBean record of strings, two ints and a string list in an outer
 * Parcelable, so the pair can be written to and rebuilt from an Android Parcel. The outer
 * writeToParcel hands the nested record to Parcel.writeParcelable, which calls the nested
 * writeToParcel. On the way back, each CREATOR runs the matching protected Parcel constructor.
 * Each Parcel constructor must read values in exactly the order and types its writeToParcel wrote
 * them, because a Parcel is a flat stream with no field names.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpenRecordDetailBean implements Parcelable {

    /**
     * The only state of the outer bean; it is null after the default constructor and also after
     * unparceling a null value.
     */
    private OpenLogmesgBean OpenLogmesg;

    public OpenLogmesgBean getOpenLogmesg() {
        return OpenLogmesg;
    }

    public void setOpenLogmesg(OpenLogmesgBean OpenLogmesg) {
        this.OpenLogmesg = OpenLogmesg;
    }

    @Override
    public int describeContents() {
        // Zero flags that neither this bean nor its nested record carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested class name before its fields, which lets
        // readParcelable pick OpenLogmesgBean.CREATOR later; a null value is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.OpenLogmesg, flags);
    }

    /**
     * Leaves OpenLogmesg null until setOpenLogmesg is called.
     */
    public OpenRecordDetailBean() {
    }

    protected OpenRecordDetailBean(Parcel in) {
        // The class loader lets readParcelable resolve the class name stored in the parcel to
        // OpenLogmesgBean before calling its CREATOR.
        this.OpenLogmesg = in.readParcelable(OpenLogmesgBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by its exact name CREATOR when unmarshalling;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates a typed
     * array of nulls.
     */
    public static final Parcelable.Creator<OpenRecordDetailBean> CREATOR = new Parcelable.Creator<OpenRecordDetailBean>() {
        @Override
        public OpenRecordDetailBean createFromParcel(Parcel source) {
            return new OpenRecordDetailBean(source);
        }

        @Override
        public OpenRecordDetailBean[] newArray(int size) {
            return new OpenRecordDetailBean[size];
        }
    };

    /**
     * Flat record of one open-log entry; every field except id and openResult is a reference, so
     * only those two ints can never be null, and they default to 0.
     */
    public static class OpenLogmesgBean implements Parcelable {
        private String otherAccount;

        public String getOtherAccount() {
            return otherAccount;
        }

        public void setOtherAccount(String otherAccount) {
            this.otherAccount = otherAccount;
        }

        public String getOpenReason() {
            return openReason;
        }

        public void setOpenReason(String openReason) {
            this.openReason = openReason;
        }

        /**
         * Fields are declared in scattered order, which has no effect on parceling; the stream
         * order comes from writeToParcel alone.
         */
        private String openReason;
        private String account;
        private String agentAccount;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAgentAccount() {
            return agentAccount;
        }

        public void setAgentAccount(String agentAccount) {
            this.agentAccount = agentAccount;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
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

        public String getCreateTime() {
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

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJobOrder() {
            return jobOrder;
        }

        public void setJobOrder(String jobOrder) {
            this.jobOrder = jobOrder;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getOpenResult() {
            return openResult;
        }

        public void setOpenResult(int openResult) {
            this.openResult = openResult;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getServiceCompId() {
            return serviceCompId;
        }

        public void setServiceCompId(String serviceCompId) {
            this.serviceCompId = serviceCompId;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<String> getFilename() {
            return filename;
        }

        public void setFilename(List<String> filename) {
            this.filename = filename;
        }

        private String applyType;
        private String authType;
        private String baseNo;
        private String basenum;
        private String createTime;
        private String creater;
        private String doorName;
        /**
         * Primitive, so it can never be null and is 0 until set.
         */
        private int id;
        private String jobOrder;
        private String lockId;
        private String logId;
        private String modifier;
        private String modifyTime;
        private int openResult;
        private String openTime;
        private String openType;
        private String os;
        private String outTime;
        private String serviceCompId;
        private String tag;
        private String userName;
        /**
         * Parceled as a list of strings; a null list survives the round trip as null.
         */
        private List<String> filename;

        public OpenLogmesgBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in a fixed sequence that the Parcel constructor below mirrors step
            // for step; adding, dropping or reordering a line here without the same change there
            // shifts every later read onto the wrong value, for example swapping id and jobOrder
            // would make readInt take a string's length prefix as the id.
            dest.writeString(this.account);

            dest.writeString(this.applyType);
            dest.writeString(this.authType);
            dest.writeString(this.baseNo);
            dest.writeString(this.basenum);
            dest.writeString(this.createTime);
            dest.writeString(this.creater);
            dest.writeString(this.doorName);
            // The two ints go in as raw 4-byte values, so their place in the sequence matters as
            // much as the strings' places.
            dest.writeInt(this.id);
            dest.writeString(this.jobOrder);
            dest.writeString(this.lockId);
            dest.writeString(this.logId);
            dest.writeString(this.modifier);
            dest.writeString(this.modifyTime);
            dest.writeInt(this.openResult);
            dest.writeString(this.openTime);
            dest.writeString(this.openType);
            dest.writeString(this.os);
            dest.writeString(this.outTime);
            dest.writeString(this.serviceCompId);
            dest.writeString(this.tag);
            dest.writeString(this.userName);
            // writeStringList writes the element count first, or -1 for a null list, then each
            // string.
            dest.writeStringList(this.filename);
        }

        protected OpenLogmesgBean(Parcel in) {
            // Reads back in the same order writeToParcel used, starting with account and ending
            // with filename.
            this.account = in.readString();

            this.applyType = in.readString();
            this.authType = in.readString();
            this.baseNo = in.readString();
            this.basenum = in.readString();
            this.createTime = in.readString();
            this.creater = in.readString();
            this.doorName = in.readString();
            this.id = in.readInt();
            this.jobOrder = in.readString();
            this.lockId = in.readString();
            this.logId = in.readString();
            this.modifier = in.readString();
            this.modifyTime = in.readString();
            this.openResult = in.readInt();
            this.openTime = in.readString();
            this.openType = in.readString();
            this.os = in.readString();
            this.outTime = in.readString();
            this.serviceCompId = in.readString();
            this.tag = in.readString();
            this.userName = in.readString();
            // createStringArrayList returns null when the stored count is -1, otherwise a fresh
            // ArrayList with the strings in their original order.
            this.filename = in.createStringArrayList();
        }

        /**
         * Looked up by name when a Parcel reader meets this class, as in the outer bean's
         * readParcelable call.
         */
        public static final Parcelable.Creator<OpenLogmesgBean> CREATOR = new Parcelable.Creator<OpenLogmesgBean>() {
            @Override
            public OpenLogmesgBean createFromParcel(Parcel source) {
                return new OpenLogmesgBean(source);
            }

            @Override
            public OpenLogmesgBean[] newArray(int size) {
                return new OpenLogmesgBean[size];
            }
        };
    }
}
