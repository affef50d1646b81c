package xdnj.towerlock2.InstalWorkers.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * /base/getAreasAndVendors: the vendors the account may add a base for. Each vendor goes to
 * SelectVendorsActivity as a Parcelable; tag "1" marks it as picked.
 */
public class AreasAndVendorsBean {

    private List<UserVendorlistBean> userVendorlist;

    public List<UserVendorlistBean> getUserVendorlist() {
        return userVendorlist;
    }

    public void setUserVendorlist(List<UserVendorlistBean> userVendorlist) {
        this.userVendorlist = userVendorlist;
    }

    public static class UserVendorlistBean implements Parcelable {
        private String id;
        private String vendorname;
        private String tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVendorname() {
            return vendorname;
        }

        public void setVendorname(String vendorname) {
            this.vendorname = vendorname;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public UserVendorlistBean() {
        }

        protected UserVendorlistBean(Parcel in) {
            id = in.readString();
            vendorname = in.readString();
            tag = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(vendorname);
            dest.writeString(tag);
        }

        public static final Creator<UserVendorlistBean> CREATOR = new Creator<UserVendorlistBean>() {
            @Override
            public UserVendorlistBean createFromParcel(Parcel source) {
                return new UserVendorlistBean(source);
            }

            @Override
            public UserVendorlistBean[] newArray(int size) {
                return new UserVendorlistBean[size];
            }
        };
    }
}
