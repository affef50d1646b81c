/*
 * Holds one work-order record and makes it Parcelable, so it can be written to and rebuilt from an
 * Android Parcel. writeToParcel writes twenty-one fields, twenty Strings and one int, in a fixed
 * sequence. The Parcel constructor reads them back in that same sequence, and CREATOR is the entry
 * point the framework uses to call that constructor. Getters and setters only read or store their
 * own field.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 解锁工单Bean
 */

public class MyOrderDetailsBean implements Parcelable {

    /**
     * Every field except id is a String and starts null. Parcel.writeString and readString carry
     * null through, so an unset field comes back null after the round trip.
     */
    private String baseCode;
    private String code;
    private String bdate;
    private String doorName;
    private String wocontent;
    private String tmobile;
    private String title;
    private String edate;
    private String baseLongitude;
    private String baseAdder;
    private String baseLatitude;
    private String tcontact;
    private String cmobile;
    private String contact;
    private int id;
    private String doorId;
    /**
     * The field is spelled LockId while its accessors are getLockId and setLockId. Anything that
     * reads the field by its name sees LockId.
     */
    private String LockId;
    private String baseName;
    private String refuseReason;
    private String status;
    private String basenum;

    public String getBasenum() {
        return basenum;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }


    public String getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(String baseCode) {
        this.baseCode = baseCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getWocontent() {
        return wocontent;
    }

    public void setWocontent(String wocontent) {
        this.wocontent = wocontent;
    }

    public String getTmobile() {
        return tmobile;
    }

    public void setTmobile(String tmobile) {
        this.tmobile = tmobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getBaseLongitude() {
        return baseLongitude;
    }

    public void setBaseLongitude(String baseLongitude) {
        this.baseLongitude = baseLongitude;
    }

    public String getBaseAdder() {
        return baseAdder;
    }

    public void setBaseAdder(String baseAdder) {
        this.baseAdder = baseAdder;
    }

    public String getBaseLatitude() {
        return baseLatitude;
    }

    public void setBaseLatitude(String baseLatitude) {
        this.baseLatitude = baseLatitude;
    }

    public String getTcontact() {
        return tcontact;
    }

    public void setTcontact(String tcontact) {
        this.tcontact = tcontact;
    }

    public String getCmobile() {
        return cmobile;
    }

    public void setCmobile(String cmobile) {
        this.cmobile = cmobile;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getLockId() {
        return LockId;
    }

    public void setLockId(String LockId) {
        this.LockId = LockId;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // This returns 0 because no field holds a file descriptor, which is the special content
        // this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the format. It must match the reads in the Parcel constructor
        // line for line, so adding, removing or reordering a field means changing both methods
        // together; otherwise every later field is read into the wrong slot.
        dest.writeString(this.baseCode);
        dest.writeString(this.code);
        dest.writeString(this.bdate);
        dest.writeString(this.doorName);
        dest.writeString(this.wocontent);
        dest.writeString(this.tmobile);
        dest.writeString(this.title);
        dest.writeString(this.edate);
        dest.writeString(this.baseLongitude);
        dest.writeString(this.baseAdder);
        dest.writeString(this.baseLatitude);
        dest.writeString(this.tcontact);
        dest.writeString(this.cmobile);
        dest.writeString(this.contact);
        // id is the only int and is written fifteenth, between contact and doorId. If the writer
        // and reader disagreed on its position, readInt and readString would consume mismatched
        // data.
        dest.writeInt(this.id);
        dest.writeString(this.doorId);
        dest.writeString(this.LockId);
        dest.writeString(this.baseName);
        dest.writeString(this.refuseReason);
        dest.writeString(this.status);
        dest.writeString(this.basenum);
    }

    /**
     * This constructor is for callers that build the bean through setters. Every String field
     * starts null and id starts at 0.
     */
    public MyOrderDetailsBean() {
    }

    /**
     * This constructor is reached through CREATOR. Being protected, it can also be called by
     * subclasses.
     */
    protected MyOrderDetailsBean(Parcel in) {
        this.baseCode = in.readString();
        this.code = in.readString();
        this.bdate = in.readString();
        this.doorName = in.readString();
        this.wocontent = in.readString();
        this.tmobile = in.readString();
        this.title = in.readString();
        this.edate = in.readString();
        this.baseLongitude = in.readString();
        this.baseAdder = in.readString();
        this.baseLatitude = in.readString();
        this.tcontact = in.readString();
        this.cmobile = in.readString();
        this.contact = in.readString();
        this.id = in.readInt();
        this.doorId = in.readString();
        this.LockId = in.readString();
        this.baseName = in.readString();
        this.refuseReason = in.readString();
        this.status = in.readString();
        this.basenum = in.readString();
    }

    /**
     * The framework looks up this static field by the name CREATOR when unparcelling, so it must
     * stay public static final under this name.
     */
    public static final Creator<MyOrderDetailsBean> CREATOR = new Creator<MyOrderDetailsBean>() {
        @Override
        public MyOrderDetailsBean createFromParcel(Parcel source) {
            return new MyOrderDetailsBean(source);
        }

        @Override
        public MyOrderDetailsBean[] newArray(int size) {
            return new MyOrderDetailsBean[size];
        }
    };
}
