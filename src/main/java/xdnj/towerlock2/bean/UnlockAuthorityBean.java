/*
 * Holds nine values, eight strings and one int, and lets them travel inside an Android Parcel.
 * Fields are filled through the setters. writeToParcel then flattens them, and the Parcel
 * constructor, reached through CREATOR, rebuilds an object with the same values. The write and
 * read sequences must list the fields in the same order, because a Parcel stores values only by
 * position and has no field names.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnlockAuthorityBean implements Parcelable {

    private String bKey;
    private String lockNo;
    private String nKey;
    private String authResult;
    private String keyId;
    private String lockId;
    private int time;
    private String authId;
    private String bluetoothId;

    public String getBKey() {
        return bKey;
    }

    public void setBKey(String bKey) {
        this.bKey = bKey;
    }

    public String getLockNo() {
        return lockNo;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }

    public String getNKey() {
        return nKey;
    }

    public void setNKey(String nKey) {
        this.nKey = nKey;
    }

    public String getAuthResult() {
        return authResult;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getBluetoothId() {
        return bluetoothId;
    }

    public void setBluetoothId(String bluetoothId) {
        this.bluetoothId = bluetoothId;
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors, which is true here since only
        // strings and an int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the whole layout: eight strings with the int time between lockId and
        // authId. A field added later must go at the same position here and in the Parcel
        // constructor. A null string is written as null and is read back as null.
        dest.writeString(this.bKey);
        dest.writeString(this.lockNo);
        dest.writeString(this.nKey);
        dest.writeString(this.authResult);
        dest.writeString(this.keyId);
        dest.writeString(this.lockId);
        dest.writeInt(this.time);
        dest.writeString(this.authId);
        dest.writeString(this.bluetoothId);
    }

    /**
     * No-argument constructor; every string starts null and time starts at 0 until a setter runs.
     */
    public UnlockAuthorityBean() {
    }

    protected UnlockAuthorityBean(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, so for example the seventh read is the
        // int time; any mismatch shifts every later value onto the wrong field.
        this.bKey = in.readString();
        this.lockNo = in.readString();
        this.nKey = in.readString();
        this.authResult = in.readString();
        this.keyId = in.readString();
        this.lockId = in.readString();
        this.time = in.readInt();
        this.authId = in.readString();
        this.bluetoothId = in.readString();
    }

    /**
     * Android finds this factory through the field name CREATOR when rebuilding an instance.
     * newArray only allocates an array of the given size with null entries.
     */
    public static final Parcelable.Creator<UnlockAuthorityBean> CREATOR = new Parcelable.Creator<UnlockAuthorityBean>() {
        @Override
        public UnlockAuthorityBean createFromParcel(Parcel source) {
            return new UnlockAuthorityBean(source);
        }

        @Override
        public UnlockAuthorityBean[] newArray(int size) {
            return new UnlockAuthorityBean[size];
        }
    };
}
