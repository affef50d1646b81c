/*
 * Maps a JSON reply through Gson into a list of bases and an alarm status name, where each base
 * carries door and lock data plus a list of warnings. Each of the three classes has its own
 * objectFromData, so a caller can parse the whole reply, a single base or a single warning on its
 * own. Most fields are public and are read and written directly rather than through accessors.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

import java.util.List;

public class HomeBaseDetails {

    /**
     * Public and null when the JSON has no baseList key.
     */
    public List<BaseListBean> baseList;

    private String alarmStatusName;

    public String getAlarmStatusName() {
        return alarmStatusName;
    }

    public void setAlarmStatusName(String alarmStatusName) {
        this.alarmStatusName = alarmStatusName;
    }

    public static HomeBaseDetails objectFromData(String str) {

        return new Gson().fromJson(str, HomeBaseDetails.class);
    }

    public static class BaseListBean {

        /**
         * Starts false and is set by Gson only if the JSON has an isSelected key. The field and
         * isSelected() can share one name because Java keeps fields and methods in separate
         * namespaces.
         */
        public boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Fields typed Object take whatever JSON value appears, following Gson's defaults: a
         * String, a Double for any number, a Map for an object or a List for an array. Callers
         * must check the type before casting.
         */
        public  Object lockstatus;
        public  String doorId;
        public  Object account;
        public  Object alarmstatus;
        public  int id;
        public  Object lockId;
        public  String createTime;
        public  Object basenum;
        public  Object creater;
        public  Object modifier;
        public  Object modifyTime;
        public  Object os;
        public  String baseNo;
        public  Object status;
        public  Object list;
        public  Object tag;
        public  Object lockBoltStatus;
        public  String doorName;
        public  Object doorContactStatus;
        public  List<WarningListBean> warningList;

        public static BaseListBean objectFromData(String str) {

            return new Gson().fromJson(str, BaseListBean.class);
        }

        /**
         * lockstaus, processingstate and the other fields are filled only from JSON keys spelled
         * exactly the same way. The int fields read 0 when their keys are absent.
         */
        public static class WarningListBean {
            public  String createTime;
            public  String basename;
            public  String account;
            public  Object modifier;
            public  int status;
            public  int lockstaus;
            public  Object os;
            public  String doorid;
            public  String lockid;
            public  int id;
            public  String basenum;
            public  Object tag;
            public  Object modifyTime;
            public  Object creater;
            public  String doorname;
            public  Object baseno;
            public String processingstate;

            public static WarningListBean objectFromData(String str) {

                return new Gson().fromJson(str, WarningListBean.class);
            }
        }
    }
}
