/*
 * Carries a list of alarm records that can be built from JSON with Gson and passed between Android
 * components as a Parcelable. The wrapper parcels its list through the nested record's CREATOR.
 * Each record writes and reads a fixed sequence of strings, so the write order and the read order
 * must stay identical. Only the string fields named in those two methods survive a parcel round
 * trip; the rest arrive as null.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class AlarmMessageBean implements Parcelable {


    /**
     * Parcelled with writeTypedList and rebuilt with createTypedArrayList, so a null list is
     * restored as null and each element goes through AlarmListBean.CREATOR.
     */
    public List<AlarmListBean> AlarmList;

    public static AlarmMessageBean objectFromData(String str) {

        return new Gson().fromJson(str, AlarmMessageBean.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(AlarmList);
    }

    public AlarmMessageBean() {
    }

    protected AlarmMessageBean(Parcel in) {
        this.AlarmList = in.createTypedArrayList(AlarmListBean.CREATOR);
    }

    public static final Creator<AlarmMessageBean> CREATOR = new Creator<AlarmMessageBean>() {
        @Override
        public AlarmMessageBean createFromParcel(Parcel source) {
            return new AlarmMessageBean(source);
        }

        @Override
        public AlarmMessageBean[] newArray(int size) {
            return new AlarmMessageBean[size];
        }
    };

    public static class AlarmListBean implements Parcelable {

        /**
         * Several keys appear in two spellings (alarmId/alarmid, doorid/doorId,
         * createTime/createtime) as separate fields, because Gson maps each JSON key only to the
         * field with exactly the same name.
         */
        public String alarmtype;
        public String logid;
        public String doorid;
        public String alarmId;
        public String deviceid;
        public String amerastatus;
        public String latchcondition;
        public String lastalarmtime;
        public String echotimes;
        public String shake;
        public String waterout;
        public String magnetometer;
        public String electricity;
        public String temperature;
        public String humidity;
        public String doorName;
        public String doorId;
        public String lockId;
        public String areaName;
        public String baseNo;
        public String areaCode;
        public String baseName;
        public String lockType;
        public String simnumber;
        public String id;
        public String createTime;
        /**
         * Unlike createTime, this field and every Object field in this class are left out of
         * writeToParcel, so they are null on any record rebuilt from a parcel.
         */
        public String createtime;
        public Object modifyTime;
        public Object status;
        public Object tag;
        public Object validempty;
        public Object creater;
        public Object modifier;
        public Object os;
        public Object snapinterval;
        public Object powermode;
        public Object alarmstatus;
        public String alarmid;
        public Object allfilename;
        public Object countyCode;
        /** 消息告警识别类型 */
        public String messageAlarmType;

        /**
         * Last string in the parcel sequence. A new parcelled field must be added to both
         * writeToParcel and the Parcel constructor at the same position.
         */
        public String basenum;

        /**
         * Reads the 29 strings in exactly the order writeToParcel writes them. Parcel strings
         * carry no names, so a swapped line would silently shift values into the wrong fields; for
         * example, doorid would receive logid's value.
         */
        public AlarmListBean(Parcel in) {
            alarmtype = in.readString();
            doorid = in.readString();
            logid = in.readString();
            alarmId = in.readString();
            alarmid = in.readString();
            amerastatus = in.readString();
            areaCode = in.readString();
            areaName = in.readString();
            baseName = in.readString();
            baseNo = in.readString();
            createTime = in.readString();
            deviceid = in.readString();
            doorId = in.readString();
            doorName = in.readString();
            echotimes = in.readString();
            electricity = in.readString();
            humidity = in.readString();
            id = in.readString();
            lastalarmtime = in.readString();
            latchcondition = in.readString();
            lockId = in.readString();
            lockType = in.readString();
            magnetometer = in.readString();
            messageAlarmType = in.readString();
            shake = in.readString();
            simnumber = in.readString();
            temperature = in.readString();
            waterout = in.readString();
            basenum = in.readString();
        }
        /**
         * Used by the outer class's createTypedArrayList to rebuild each element. newArray only
         * sizes an empty array.
         */
        public static final Creator<AlarmListBean> CREATOR = new Creator<AlarmListBean>() {
            @Override
            public AlarmListBean createFromParcel(Parcel in) {
                return new AlarmListBean(in);
            }

            @Override
            public AlarmListBean[] newArray(int size) {
                return new AlarmListBean[size];
            }
        };

        /**
         * Like the other Object fields, this is not parcelled, so it only holds a value on records
         * that were not rebuilt from a parcel.
         */
        public Object fileNamelist;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here is the wire format shared with the Parcel constructor. The int flags
            // argument is not used.
            parcel.writeString(alarmtype);
            parcel.writeString(doorid);
            parcel.writeString(logid);
            parcel.writeString(alarmId);
            parcel.writeString(alarmid);
            parcel.writeString(amerastatus);
            parcel.writeString(areaCode);
            parcel.writeString(areaName);
            parcel.writeString(baseName);
            parcel.writeString(baseNo);
            parcel.writeString(createTime);
            parcel.writeString(deviceid);
            parcel.writeString(doorId);
            parcel.writeString(doorName);
            parcel.writeString(echotimes);
            parcel.writeString(electricity);
            parcel.writeString(humidity);
            parcel.writeString(id);
            parcel.writeString(lastalarmtime);
            parcel.writeString(latchcondition);
            parcel.writeString(lockId);
            parcel.writeString(lockType);
            parcel.writeString(magnetometer);
            parcel.writeString(messageAlarmType);
            parcel.writeString(shake);
            parcel.writeString(simnumber);
            parcel.writeString(temperature);
            parcel.writeString(waterout);
            parcel.writeString(basenum);
        }
    }
}
