/*
 * Holds a list of alarm records decoded from JSON with Gson, either as the whole wrapper or as a
 * single record. Every field is public and is filled by matching JSON keys to field names.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

import java.util.List;

public class AlarmBean {

    /**
     * Filled only from the JSON key spelled exactly AlarmList, because Gson matches field names
     * case-sensitively by default. It stays null when that key is absent.
     */
    public List<AlarmListBean> AlarmList;

    public static AlarmBean objectFromData(String str) {

        return new Gson().fromJson(str, AlarmBean.class);
    }

    public static class AlarmListBean {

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
        public String modifyTime;
        /**
         * Typed as Object, so Gson stores whatever JSON shape arrives here as is, such as a
         * string, number, map or list, and callers must check the runtime type.
         */
        public Object status;
        public Object tag;
        public Object validempty;
        public Object creater;
        public Object modifier;
        public Object os;
        public Object snapinterval;
        public Object powermode;
        public Object alarmstatus;
        public String allfilename;
        public Object countyCode;
        public Object fileNamelist;

        public static AlarmListBean objectFromData(String str) {

            return new Gson().fromJson(str, AlarmListBean.class);
        }
    }
}
