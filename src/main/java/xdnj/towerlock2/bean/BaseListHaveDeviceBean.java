package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class BaseListHaveDeviceBean {
    private List<BaseListBean> baseList;
    private String resultCode;

    public List<BaseListBean> getBaseList() {
        return baseList;
    }

    public void setBaseList(List<BaseListBean> baseList) {
        this.baseList = baseList;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public static class BaseListBean implements Parcelable {
        private String authMode;
        private String baseLatitude;
        private String baseLongitude;
        private String baseName;
        private String baseNo;
        private String basenum;
        private List<DoorListBean> doorList;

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

        public List<DoorListBean> getDoorList() {
            return doorList;
        }

        public void setDoorList(List<DoorListBean> doorList) {
            this.doorList = doorList;
        }

        public BaseListBean() {
        }

        protected BaseListBean(Parcel in) {
            authMode = in.readString();
            baseLatitude = in.readString();
            baseLongitude = in.readString();
            baseName = in.readString();
            baseNo = in.readString();
            basenum = in.readString();
            doorList = in.createTypedArrayList(DoorListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(authMode);
            dest.writeString(baseLatitude);
            dest.writeString(baseLongitude);
            dest.writeString(baseName);
            dest.writeString(baseNo);
            dest.writeString(basenum);
            dest.writeTypedList(doorList);
        }

        public static final Creator<BaseListBean> CREATOR = new Creator<BaseListBean>() {
            @Override
            public BaseListBean createFromParcel(Parcel source) {
                return new BaseListBean(source);
            }

            @Override
            public BaseListBean[] newArray(int size) {
                return new BaseListBean[size];
            }
        };

        public static class DoorListBean implements Parcelable {
            private String id;
            private String doorId;
            private String doorName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public DoorListBean() {
            }

            protected DoorListBean(Parcel in) {
                id = in.readString();
                doorId = in.readString();
                doorName = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(doorId);
                dest.writeString(doorName);
            }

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
        }
    }
}
