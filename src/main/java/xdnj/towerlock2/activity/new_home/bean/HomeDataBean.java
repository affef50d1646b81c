/*
 * Plain data holder for a home-data response: a string result code and five lists of nested record
 * types. Every nested type carries an id and a baseName plus one long time field, and some add
 * device type or account details. Fields change only through the setters, which do no checks. A
 * list stays null until it is set. The getters return the stored list itself, so a caller's
 * changes to that list also show in the bean.
 */
package xdnj.towerlock2.activity.new_home.bean;

import java.util.List;

public class HomeDataBean {

    private List<NewEquipment> newEquipment;
    private List<Repairis> repairis;
    /**
     * The result code is kept as a String, so callers compare it as text rather than as a number.
     */
    private String resultCode;
    private List<Terminal> terminal;
    private List<Device> device;
    private List<OpenLog> openLog;

    public void setNewEquipment(List<NewEquipment> newEquipment) {
        this.newEquipment = newEquipment;
    }
    public List<NewEquipment> getNewEquipment() {
        return newEquipment;
    }

    public void setRepairis(List<Repairis> repairis) {
        this.repairis = repairis;
    }
    public List<Repairis> getRepairis() {
        return repairis;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
    public String getResultCode() {
        return resultCode;
    }

    public void setTerminal(List<Terminal> terminal) {
        this.terminal = terminal;
    }
    public List<Terminal> getTerminal() {
        return terminal;
    }

    public void setDevice(List<Device> device) {
        this.device = device;
    }
    public List<Device> getDevice() {
        return device;
    }

    public void setOpenLog(List<OpenLog> openLog) {
        this.openLog = openLog;
    }
    public List<OpenLog> getOpenLog() {
        return openLog;
    }

    /**
     * Non-static inner class: creating one directly needs an enclosing HomeDataBean, as in
     * outer.new NewEquipment(). The same holds for every nested type below.
     */
    public class NewEquipment {

        private String account;

        private String username;

        /**
         * The time is a raw long, and no unit or conversion is applied in this class.
         */
        private long createtime;
        private String id;
        private String baseName;
        private String devicetype;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
        public long getCreatetime() {
            return createtime;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }
        public String getBaseName() {
            return baseName;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }
        public String getDevicetype() {
            return devicetype;
        }

    }

    /**
     * Holds only a time, an id and a base name, with no device type.
     */
    public class Repairis {

        /**
         * This time field is spelled creatertime, unlike createtime in the other nested types. Its
         * getter and setter follow that spelling, so anything that maps fields by name must use
         * it.
         */
        private long creatertime;
        private String id;
        private String baseName;

        public void setCreatertime(long creatertime) {
            this.creatertime = creatertime;
        }
        public long getCreatertime() {
            return creatertime;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }
        public String getBaseName() {
            return baseName;
        }

    }

    /**
     * Has the same fields as NewEquipment except account and username.
     */
    public class Terminal {

        private String id;
        private String baseName;
        private long createtime;
        private String devicetype;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getBaseName() {
            return baseName;
        }
        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }
        public long getCreatetime() {
            return createtime;
        }
        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
        public String getDevicetype() {
            return devicetype;
        }
        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }


    }

    /**
     * Same shape as Repairis, but its time field uses the createtime spelling.
     */
    public class Device {

        private long createtime;
        private String id;
        private String baseName;

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
        public long getCreatetime() {
            return createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }
        public String getBaseName() {
            return baseName;
        }

    }

    /**
     * The time field here is openTime instead of a creation time; its id and baseName follow the
     * same pattern as the other nested types.
     */
    public class OpenLog {

        private String id;
        private long openTime;
        private String baseName;

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }
        public long getOpenTime() {
            return openTime;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }
        public String getBaseName() {
            return baseName;
        }

    }

}
