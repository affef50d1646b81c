/*
 * Carries a list of door records between Android components by parceling. The outer bean writes
 * its whole list with writeList and reads it back into a fresh ArrayList, using the ListBean class
 * loader so each element is rebuilt through ListBean.CREATOR. Each ListBean writes its eight
 * string fields in a fixed order that its parcel constructor reads back in the same order.
 */
package xdnj.towerlock2.discover;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DoorListBean implements Parcelable {


    /**
     * Stays null when the bean is built with the no-argument constructor; nothing here fills it
     * in.
     */
    private List<ListBean> list;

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
        // Elements are written one by one; the parcel constructor below must read them back with
        // readList to match this layout.
        dest.writeList(this.list);
    }

    public DoorListBean() {
    }

    protected DoorListBean(Parcel in) {
        // readList appends into an existing list, so a new ArrayList is made first; the ListBean
        // class loader lets the parcel find ListBean when rebuilding elements.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild a DoorListBean from a parcel or to
     * size an array of them.
     */
    public static final Creator<DoorListBean> CREATOR = new Creator<DoorListBean>() {
        @Override
        public DoorListBean createFromParcel(Parcel source) {
            return new DoorListBean(source);
        }

        @Override
        public DoorListBean[] newArray(int size) {
            return new DoorListBean[size];
        }
    };

    public static class ListBean implements Parcelable {

        private String lockId;
        private String bKey;
        private String nKey;
        private String doorName;
        private String resultCode;
        private String doorId;
        private String resultMsg;
        private String lockNo;

        /**
         * getbKey/setbKey and getBKey/setBKey, and likewise the two nKey pairs, read and write the
         * same field, so either spelling sees the same value.
         */
        public String getbKey() {
            return bKey;
        }

        public void setbKey(String bKey) {
            this.bKey = bKey;
        }

        public String getnKey() {
            return nKey;
        }

        public void setnKey(String nKey) {
            this.nKey = nKey;
        }

        public String getLockNo() {
            return lockNo;
        }

        public void setLockNo(String lockNo) {
            this.lockNo = lockNo;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getBKey() {
            return bKey;
        }

        public void setBKey(String bKey) {
            this.bKey = bKey;
        }

        public String getNKey() {
            return nKey;
        }

        public void setNKey(String nKey) {
            this.nKey = nKey;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public void setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the parcel layout; it must match the read order in the
            // parcel constructor field for field, or values land in the wrong fields.
            dest.writeString(this.lockId);
            dest.writeString(this.bKey);
            dest.writeString(this.nKey);
            dest.writeString(this.doorName);
            dest.writeString(this.resultCode);
            dest.writeString(this.doorId);
            dest.writeString(this.resultMsg);
            dest.writeString(this.lockNo);
        }

        public ListBean() {
        }

        /**
         * Reads the eight strings back in exactly the order writeToParcel wrote them.
         */
        protected ListBean(Parcel in) {
            this.lockId = in.readString();
            this.bKey = in.readString();
            this.nKey = in.readString();
            this.doorName = in.readString();
            this.resultCode = in.readString();
            this.doorId = in.readString();
            this.resultMsg = in.readString();
            this.lockNo = in.readString();
        }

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
