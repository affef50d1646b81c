package xdnj.towerlock2.InstalWorkers.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Monitor device look-up after a scan: resultCode "0" the device is bound to deviceBase, "1" not
 * bound yet, "2" no such device. Passed to MonitorDeviceActivity as "bindDeviceBaseBean".
 */
public class BindDeviceBaseBean implements Parcelable {
    private String resultCode;
    private DeviceBaseBean deviceBase;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DeviceBaseBean getDeviceBase() {
        return deviceBase;
    }

    public void setDeviceBase(DeviceBaseBean deviceBase) {
        this.deviceBase = deviceBase;
    }

    public static class DeviceBaseBean implements Parcelable {
        private String basename;
        private String baseno;
        private String basenum;
        private List<BaseDoorListBean> baseDoorList;

        public String getBasename() {
            return basename;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getBaseno() {
            return baseno;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public List<BaseDoorListBean> getBaseDoorList() {
            return baseDoorList;
        }

        public void setBaseDoorList(List<BaseDoorListBean> baseDoorList) {
            this.baseDoorList = baseDoorList;
        }

        /**
         * bindingStatus "1": the door is already bound to this device.
         */
        public static class BaseDoorListBean implements Parcelable {
            private String doorId;
            private String doorName;
            private String bindingStatus;

            public String getDoorId() {
                return doorId;
            }

            public void setDoorId(String doorId) {
                this.doorId = doorId;
            }

            public String getDoorName() {
                return doorName;
            }

            public void setDoorName(String doorName) {
                this.doorName = doorName;
            }

            public String getBindingStatus() {
                return bindingStatus;
            }

            public void setBindingStatus(String bindingStatus) {
                this.bindingStatus = bindingStatus;
            }

            public BaseDoorListBean() {
            }

            protected BaseDoorListBean(Parcel in) {
                doorId = in.readString();
                doorName = in.readString();
                bindingStatus = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(doorId);
                dest.writeString(doorName);
                dest.writeString(bindingStatus);
            }

            public static final Creator<BaseDoorListBean> CREATOR = new Creator<BaseDoorListBean>() {
                @Override
                public BaseDoorListBean createFromParcel(Parcel source) {
                    return new BaseDoorListBean(source);
                }

                @Override
                public BaseDoorListBean[] newArray(int size) {
                    return new BaseDoorListBean[size];
                }
            };
        }

        public DeviceBaseBean() {
        }

        protected DeviceBaseBean(Parcel in) {
            basename = in.readString();
            baseno = in.readString();
            basenum = in.readString();
            baseDoorList = in.createTypedArrayList(BaseDoorListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(basename);
            dest.writeString(baseno);
            dest.writeString(basenum);
            dest.writeTypedList(baseDoorList);
        }

        public static final Creator<DeviceBaseBean> CREATOR = new Creator<DeviceBaseBean>() {
            @Override
            public DeviceBaseBean createFromParcel(Parcel source) {
                return new DeviceBaseBean(source);
            }

            @Override
            public DeviceBaseBean[] newArray(int size) {
                return new DeviceBaseBean[size];
            }
        };
    }

    public BindDeviceBaseBean() {
    }

    protected BindDeviceBaseBean(Parcel in) {
        resultCode = in.readString();
        deviceBase = in.readParcelable(DeviceBaseBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeParcelable(deviceBase, flags);
    }

    public static final Creator<BindDeviceBaseBean> CREATOR = new Creator<BindDeviceBaseBean>() {
        @Override
        public BindDeviceBaseBean createFromParcel(Parcel source) {
            return new BindDeviceBaseBean(source);
        }

        @Override
        public BindDeviceBaseBean[] newArray(int size) {
            return new BindDeviceBaseBean[size];
        }
    };
}
