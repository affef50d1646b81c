package xdnj.towerlock2.InstalWorkers.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * sensor/HandleGetSensor: resultCode 0 found, 1 query failed, 2 no such device. The sensor is
 * handed on to WellLidDetailsActivity as the Parcelable "GetSensorBean".
 */
public class GetSensorBean implements Parcelable {

    private int resultCode;
    private SensorBean sensor;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public SensorBean getSensor() {
        return sensor;
    }

    public void setSensor(SensorBean sensor) {
        this.sensor = sensor;
    }

    public static class SensorBean implements Parcelable {
        private String areaName;
        private String baseName;
        private String sensorNo;
        private long createtime;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getSensorNo() {
            return sensorNo;
        }

        public void setSensorNo(String sensorNo) {
            this.sensorNo = sensorNo;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public SensorBean() {
        }

        protected SensorBean(Parcel in) {
            areaName = in.readString();
            baseName = in.readString();
            sensorNo = in.readString();
            createtime = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaName);
            dest.writeString(baseName);
            dest.writeString(sensorNo);
            dest.writeLong(createtime);
        }

        public static final Creator<SensorBean> CREATOR = new Creator<SensorBean>() {
            @Override
            public SensorBean createFromParcel(Parcel source) {
                return new SensorBean(source);
            }

            @Override
            public SensorBean[] newArray(int size) {
                return new SensorBean[size];
            }
        };
    }

    public GetSensorBean() {
    }

    protected GetSensorBean(Parcel in) {
        resultCode = in.readInt();
        sensor = in.readParcelable(SensorBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeParcelable(sensor, flags);
    }

    public static final Creator<GetSensorBean> CREATOR = new Creator<GetSensorBean>() {
        @Override
        public GetSensorBean createFromParcel(Parcel source) {
            return new GetSensorBean(source);
        }

        @Override
        public GetSensorBean[] newArray(int size) {
            return new GetSensorBean[size];
        }
    };
}
