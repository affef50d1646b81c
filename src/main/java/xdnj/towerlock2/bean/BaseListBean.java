package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BaseListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {
        private String authMode;
        private String baseAddr;
        private String baseLatitude;
        private String baseLongitude;
        private String baseName;
        private String baseNo;
        private String basenum;
        private List<LockListBean> lockList;

        public String getAuthMode() {
            return authMode;
        }

        public void setAuthMode(String authMode) {
            this.authMode = authMode;
        }

        public String getBaseAddr() {
            return baseAddr;
        }

        public void setBaseAddr(String baseAddr) {
            this.baseAddr = baseAddr;
        }

        public String getBaseLatitude() {
            return baseLatitude;
        }

        public void setBaseLatitude(String baseLatitude) {
            this.baseLatitude = baseLatitude;
        }

        public String getBaseLongitude() {
            return baseLongitude;
        }

        public void setBaseLongitude(String baseLongitude) {
            this.baseLongitude = baseLongitude;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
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

        public List<LockListBean> getLockList() {
            return lockList;
        }

        public void setLockList(List<LockListBean> lockList) {
            this.lockList = lockList;
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            authMode = in.readString();
            baseAddr = in.readString();
            baseLatitude = in.readString();
            baseLongitude = in.readString();
            baseName = in.readString();
            baseNo = in.readString();
            basenum = in.readString();
            lockList = in.createTypedArrayList(LockListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(authMode);
            dest.writeString(baseAddr);
            dest.writeString(baseLatitude);
            dest.writeString(baseLongitude);
            dest.writeString(baseName);
            dest.writeString(baseNo);
            dest.writeString(basenum);
            dest.writeTypedList(lockList);
        }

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

        public static class LockListBean implements Parcelable {
            private String alarmstatus;
            private String bluetoothId;
            private String doorId;
            private String lockId;
            private String lockName;

            public String getAlarmstatus() {
                return alarmstatus;
            }

            public void setAlarmstatus(String alarmstatus) {
                this.alarmstatus = alarmstatus;
            }

            public String getBluetoothId() {
                return bluetoothId;
            }

            public void setBluetoothId(String bluetoothId) {
                this.bluetoothId = bluetoothId;
            }

            public String getDoorId() {
                return doorId;
            }

            public void setDoorId(String doorId) {
                this.doorId = doorId;
            }

            public String getLockId() {
                return lockId;
            }

            public void setLockId(String lockId) {
                this.lockId = lockId;
            }

            public String getLockName() {
                return lockName;
            }

            public void setLockName(String lockName) {
                this.lockName = lockName;
            }

            public LockListBean() {
            }

            protected LockListBean(Parcel in) {
                alarmstatus = in.readString();
                bluetoothId = in.readString();
                doorId = in.readString();
                lockId = in.readString();
                lockName = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(alarmstatus);
                dest.writeString(bluetoothId);
                dest.writeString(doorId);
                dest.writeString(lockId);
                dest.writeString(lockName);
            }

            public static final Creator<LockListBean> CREATOR = new Creator<LockListBean>() {
                @Override
                public LockListBean createFromParcel(Parcel source) {
                    return new LockListBean(source);
                }

                @Override
                public LockListBean[] newArray(int size) {
                    return new LockListBean[size];
                }
            };
        }
    }
}
