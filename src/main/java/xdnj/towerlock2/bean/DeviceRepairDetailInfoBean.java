/*
 * Carries a result code and a list of device types through an Android Parcel. Each device type has
 * a content string, a repair type, an id and a list of repair entries. In each of the three
 * classes, writeToParcel writes the fields and the Parcel constructor reads them back in the same
 * order, and the platform calls the class's CREATOR to rebuild it. Lists go through writeList,
 * which records each element's class, so readList can find that class's CREATOR through the
 * supplied class loader.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeviceRepairDetailInfoBean implements Parcelable {


    private String resultCode;
    private List<DeviceTypeListBean> deviceTypeList;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<DeviceTypeListBean> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(List<DeviceTypeListBean> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }


    /**
     * Static nested class, so CREATOR can build instances without an enclosing
     * DeviceRepairDetailInfoBean.
     */
    public static class DeviceTypeListBean implements Parcelable {

        private String concent;
        private int devicerepairtype;
        private int id;
        private List<RepairsInfoListBean> repairsInfoList;

        public String getConcent() {
            return concent;
        }

        public void setConcent(String concent) {
            this.concent = concent;
        }

        public int getDevicerepairtype() {
            return devicerepairtype;
        }

        public void setDevicerepairtype(int devicerepairtype) {
            this.devicerepairtype = devicerepairtype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<RepairsInfoListBean> getRepairsInfoList() {
            return repairsInfoList;
        }

        public void setRepairsInfoList(List<RepairsInfoListBean> repairsInfoList) {
            this.repairsInfoList = repairsInfoList;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is concent, devicerepairtype, id, then the repair list. A Parcel stores
         * no field names, so the Parcel constructor must read in exactly this order or it gets the
         * wrong values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.concent);
            dest.writeInt(this.devicerepairtype);
            dest.writeInt(this.id);
            // A null list is written as a length of -1, and readList then adds nothing, so a null
            // repairsInfoList comes back as an empty list, not null.
            dest.writeList(this.repairsInfoList);
        }

        /**
         * No-argument constructor for ordinary creation; the fields stay null or 0 until set.
         */
        public DeviceTypeListBean() {
        }

        /**
         * Rebuilds an instance from a Parcel; CREATOR calls this when the platform unparcels one.
         */
        protected DeviceTypeListBean(Parcel in) {
            this.concent = in.readString();
            this.devicerepairtype = in.readInt();
            this.id = in.readInt();
            // readList appends into an existing list, so one is created first. The class loader
            // lets it find RepairsInfoListBean's CREATOR for each element.
            this.repairsInfoList = new ArrayList<RepairsInfoListBean>();
            in.readList(this.repairsInfoList, RepairsInfoListBean.class.getClassLoader());
        }

        /**
         * The platform looks up this public static field by name when unparceling. newArray
         * supplies typed arrays of the requested size.
         */
        public static final Parcelable.Creator<DeviceTypeListBean> CREATOR = new Parcelable.Creator<DeviceTypeListBean>() {
            @Override
            public DeviceTypeListBean createFromParcel(Parcel source) {
                return new DeviceTypeListBean(source);
            }

            @Override
            public DeviceTypeListBean[] newArray(int size) {
                return new DeviceTypeListBean[size];
            }
        };
        /**
         * Innermost entry, describing one repair. It holds only ints and strings, so it parcels
         * with no nested lists.
         */
        public static class RepairsInfoListBean implements Parcelable{



            private int devicerepairtype;
            private int id;
            private String repaircontent;
            private int repairno;
            private String status;

            public int getDevicerepairtype() {
                return devicerepairtype;
            }

            public void setDevicerepairtype(int devicerepairtype) {
                this.devicerepairtype = devicerepairtype;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRepaircontent() {
                return repaircontent;
            }

            public void setRepaircontent(String repaircontent) {
                this.repaircontent = repaircontent;
            }

            public int getRepairno() {
                return repairno;
            }

            public void setRepairno(int repairno) {
                this.repairno = repairno;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order is devicerepairtype, id, repaircontent, repairno, status, and the Parcel
             * constructor reads the same sequence. A new field must go at the same position in
             * both methods.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.devicerepairtype);
                dest.writeInt(this.id);
                dest.writeString(this.repaircontent);
                dest.writeInt(this.repairno);
                dest.writeString(this.status);
            }

            public RepairsInfoListBean() {
            }

            /**
             * Reads mirror the writes one to one; each readInt or readString takes the next value
             * in the Parcel.
             */
            protected RepairsInfoListBean(Parcel in) {
                this.devicerepairtype = in.readInt();
                this.id = in.readInt();
                this.repaircontent = in.readString();
                this.repairno = in.readInt();
                this.status = in.readString();
            }

            public static final Parcelable.Creator<RepairsInfoListBean> CREATOR = new Parcelable.Creator<RepairsInfoListBean>() {
                @Override
                public RepairsInfoListBean createFromParcel(Parcel source) {
                    return new RepairsInfoListBean(source);
                }

                @Override
                public RepairsInfoListBean[] newArray(int size) {
                    return new RepairsInfoListBean[size];
                }
            };
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the result code, then the device type list. Each DeviceTypeListBean in the list is
     * written through its own writeToParcel, so this one call writes the whole tree down to the
     * repair entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultCode);
        dest.writeList(this.deviceTypeList);
    }

    public DeviceRepairDetailInfoBean() {
    }

    protected DeviceRepairDetailInfoBean(Parcel in) {
        this.resultCode = in.readString();
        // Same create-then-fill pattern as the nested class, so a null deviceTypeList also comes
        // back as an empty list.
        this.deviceTypeList = new ArrayList<DeviceTypeListBean>();
        in.readList(this.deviceTypeList, DeviceTypeListBean.class.getClassLoader());
    }

    /**
     * Top-level creator; unparceling it triggers the nested creators through readList.
     */
    public static final Parcelable.Creator<DeviceRepairDetailInfoBean> CREATOR = new Parcelable.Creator<DeviceRepairDetailInfoBean>() {
        @Override
        public DeviceRepairDetailInfoBean createFromParcel(Parcel source) {
            return new DeviceRepairDetailInfoBean(source);
        }

        @Override
        public DeviceRepairDetailInfoBean[] newArray(int size) {
            return new DeviceRepairDetailInfoBean[size];
        }
    };
}
