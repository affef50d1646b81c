/*
 * Parses a JSON text into a list of alarm entries with Gson and holds the result. Gson fills the
 * fields by reflection, matching JSON keys to the exact field names, so the outer key must read
 * AlarmList with a capital A. Each entry's keys must likewise match names such as lockstaus
 * exactly as spelled. The nested AlarmListBean has its own parse method for a single entry object.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

import java.util.List;

public class MyAlarmMessageBean {

    /**
     * Capitalized to match the JSON key. Renaming this field changes the key Gson looks for, and
     * the list then stays null after parsing.
     */
    private List<AlarmListBean> AlarmList;

    /**
     * Builds a fresh Gson on each call and maps the whole text onto a new instance. Malformed JSON
     * makes Gson throw a JsonSyntaxException, and keys with no matching field are skipped.
     */
    public static MyAlarmMessageBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAlarmMessageBean.class);
    }

    public void setAlarmList(List<AlarmListBean> AlarmList) {
        this.AlarmList = AlarmList;
    }

    public List<AlarmListBean> getAlarmList() {
        return AlarmList;
    }

    public static class AlarmListBean {

        private String account;
        private String basename;
        private String baseno;
        private String basenum;
        private String createTime;
        /**
         * Object fields receive whatever Gson builds for the JSON value: text becomes a String,
         * any number becomes a Double, an object becomes a map and null stays null. A reader must
         * therefore check the type before casting.
         */
        private Object creater;
        private String doorid;
        private String doorname;
        private int id;
        private String lockid;
        /**
         * An int, so a JSON number like 1 lands as 1 and a missing key leaves it at 0. A
         * fractional or non-numeric value makes parsing fail.
         */
        private int lockstaus;
        private Object modifier;
        private Object modifyTime;
        private Object os;
        private Object processingstate;
        private Object status;
        private Object tag;
        private String lockTypeName;

        public String getLockTypeName() {
            return lockTypeName;
        }

        public void setLockTypeName(String lockTypeName) {
            this.lockTypeName = lockTypeName;
        }

        /**
         * Parses one entry object rather than the wrapper, so the text must be the entry's own
         * JSON object and not one with an AlarmList key.
         */
        public static AlarmListBean objectFromData(String str) {

            return new Gson().fromJson(str, AlarmListBean.class);
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public void setDoorid(String doorid) {
            this.doorid = doorid;
        }

        public void setDoorname(String doorname) {
            this.doorname = doorname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLockid(String lockid) {
            this.lockid = lockid;
        }

        public void setLockstaus(int lockstaus) {
            this.lockstaus = lockstaus;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public void setProcessingstate(Object processingstate) {
            this.processingstate = processingstate;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getAccount() {
            return account;
        }

        public String getBasename() {
            return basename;
        }

        public String getBaseno() {
            return baseno;
        }

        public String getBasenum() {
            return basenum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreater() {
            return creater;
        }

        public String getDoorid() {
            return doorid;
        }

        public String getDoorname() {
            return doorname;
        }

        public int getId() {
            return id;
        }

        public String getLockid() {
            return lockid;
        }

        public int getLockstaus() {
            return lockstaus;
        }

        public Object getModifier() {
            return modifier;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public Object getOs() {
            return os;
        }

        public Object getProcessingstate() {
            return processingstate;
        }

        public Object getStatus() {
            return status;
        }

        public Object getTag() {
            return tag;
        }
    }
}
