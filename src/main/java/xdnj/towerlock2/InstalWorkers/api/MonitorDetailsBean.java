/*
 * Holds a set of device details as plain mutable data. There is a top-level object with a result
 * code, one DeviceBaseBean, one DeviceAttributeBean and a list of DeviceDoorListBean records, each
 * a nested static class with private fields and matching getter and setter pairs. There is no
 * logic, validation or conversion anywhere. Each setter stores its argument as given and each
 * getter returns the stored value, so data flows in through setters and out through getters in
 * whatever order the caller chooses. The only state is each instance's own fields; no state is
 * shared between instances.
 */
package xdnj.towerlock2.InstalWorkers.api;

import java.util.List;

/**
 * Until its setters are called, every field of a new instance is null: the three nested records
 * and the door list. Callers reading a partly filled bean must therefore check each getter result
 * for null before dereferencing it.
 */
public class MonitorDetailsBean {

    /**
     * Reference to a single DeviceBaseBean; null until setDeviceBase is called.
     */
    private DeviceBaseBean deviceBase;
    /**
     * Kept as a String with no check of its content, so compare it with equals rather than ==, and
     * guard against null.
     */
    private String resultCode;
    /**
     * Reference to a single DeviceAttributeBean; null until setDeviceAttribute is called.
     */
    private DeviceAttributeBean deviceAttribute;
    /**
     * Can be null, as opposed to an empty list. A loop over getDeviceDoorList() throws
     * NullPointerException when nothing was ever set, so callers must handle both the null and the
     * empty case.
     */
    private List<DeviceDoorListBean> deviceDoorList;

    /**
     * Returns the stored object itself, so changes made through the returned DeviceBaseBean are
     * seen by every later caller of this getter.
     */
    public DeviceBaseBean getDeviceBase() {
        return deviceBase;
    }

    /**
     * Accepts null without complaint; passing null clears any base record held before.
     */
    public void setDeviceBase(DeviceBaseBean deviceBase) {
        this.deviceBase = deviceBase;
    }

    /**
     * Returns null when no result code was set.
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * Stores the string unchanged: no trimming, case folding or empty check is done.
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns the same DeviceAttributeBean instance each time, not a fresh one.
     */
    public DeviceAttributeBean getDeviceAttribute() {
        return deviceAttribute;
    }

    /**
     * Replaces the whole attribute record. Fields of the old record are not carried over to the
     * new one.
     */
    public void setDeviceAttribute(DeviceAttributeBean deviceAttribute) {
        this.deviceAttribute = deviceAttribute;
    }

    /**
     * Hands back the very List instance held by this bean, not a copy. Adding or removing elements
     * through the returned list changes what this bean holds.
     */
    public List<DeviceDoorListBean> getDeviceDoorList() {
        return deviceDoorList;
    }

    /**
     * Keeps the caller's list reference directly. If the caller later adds to that list, the
     * change shows up here too, since both point at one object.
     */
    public void setDeviceDoorList(List<DeviceDoorListBean> deviceDoorList) {
        this.deviceDoorList = deviceDoorList;
    }

    /**
     * Static nested class, so it can be created as new MonitorDetailsBean.DeviceBaseBean() without
     * any outer MonitorDetailsBean instance. It is tied to the outer class only through
     * setDeviceBase.
     */
    public static class DeviceBaseBean {

        /**
         * Primitive int, so it reads 0 when never set. A missing value and a real 0 look the same.
         */
        private int id;
        private String companyid;
        /**
         * int field with a default of 0, like id and deviceId.
         */
        private int status;
        /**
         * Held as long, while lastalarmtime in this class and createTime in DeviceAttributeBean
         * are Strings. Moving a value between them needs an explicit conversion.
         */
        private long createtime;
        private String modifyopertor;
        private long modifytime;
        private String createopertor;
        /**
         * Typed int here and in DeviceDoorListBean, but String in DeviceAttributeBean. Matching
         * records across the two types means converting, e.g. String.valueOf(7) to get "7".
         */
        private int deviceId;
        private String basename;
        private String devicename;
        private String areacode;
        private String basenum;
        private String baseno;
        private String deviceno;
        /**
         * The one int among the alarm and status fields of this class; devicestatus and
         * ishavealarm beside it are Strings.
         */
        private int alarmstatus;
        private String devicestatus;
        private String softver;
        private String ishavealarm;
        private String lastalarmtime;
        private String scene;
        /**
         * Plain String, not a list, and kept apart from the outer deviceDoorList. Setting one has
         * no effect on the other.
         */
        private String baseDoorList;

        /**
         * Returns 0 for a fresh instance.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreatetime() {
            return createtime;
        }

        /**
         * Takes a long; an int argument is widened automatically, so setCreatetime(5) stores 5L.
         */
        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getModifyopertor() {
            return modifyopertor;
        }

        public void setModifyopertor(String modifyopertor) {
            this.modifyopertor = modifyopertor;
        }

        /**
         * Returns 0L when never set, as with createtime.
         */
        public long getModifytime() {
            return modifytime;
        }

        public void setModifytime(long modifytime) {
            this.modifytime = modifytime;
        }

        public String getCreateopertor() {
            return createopertor;
        }

        public void setCreateopertor(String createopertor) {
            this.createopertor = createopertor;
        }

        /**
         * Returns the int value; no lookup into other records is done.
         */
        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public String getBasename() {
            return basename;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getDevicename() {
            return devicename;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getBaseno() {
            return baseno;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

        public String getDeviceno() {
            return deviceno;
        }

        public void setDeviceno(String deviceno) {
            this.deviceno = deviceno;
        }

        /**
         * Reads 0 until setAlarmstatus is called, as Java defaults int fields to zero.
         */
        public int getAlarmstatus() {
            return alarmstatus;
        }

        public void setAlarmstatus(int alarmstatus) {
            this.alarmstatus = alarmstatus;
        }

        public String getDevicestatus() {
            return devicestatus;
        }

        public void setDevicestatus(String devicestatus) {
            this.devicestatus = devicestatus;
        }

        public String getSoftver() {
            return softver;
        }

        public void setSoftver(String softver) {
            this.softver = softver;
        }

        public String getIshavealarm() {
            return ishavealarm;
        }

        public void setIshavealarm(String ishavealarm) {
            this.ishavealarm = ishavealarm;
        }

        /**
         * String is returned as stored; no date parsing happens.
         */
        public String getLastalarmtime() {
            return lastalarmtime;
        }

        public void setLastalarmtime(String lastalarmtime) {
            this.lastalarmtime = lastalarmtime;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getBaseDoorList() {
            return baseDoorList;
        }

        /**
         * Stores the string as is; nothing here splits or parses it into elements.
         */
        public void setBaseDoorList(String baseDoorList) {
            this.baseDoorList = baseDoorList;
        }
    }

    /**
     * Static nested class like DeviceBaseBean. All its fields are Strings except transType, so
     * every numeric reading here arrives as text and must be parsed before any arithmetic.
     */
    public static class DeviceAttributeBean {

        private String state;
        private String deviceType;
        /**
         * deviceId here and deviceid further down are two separate fields that differ only in
         * letter case. Each has its own getter and setter, and writing one never touches the
         * other.
         */
        private String deviceId;
        private String deviceName;
        private String deviceno;
        private String modifyTime;
        private String modifier;
        private String createTime;
        private String creater;
        private String tag;
        private String validempty;
        /**
         * Only primitive in this class, so it defaults to 0 while all the others default to null.
         */
        private int transType;
        private String baseno;
        private String basenum;
        private String macaddress;
        /**
         * Distinct from deviceId above: setDeviceid writes only this field.
         */
        private String deviceid;
        private String simnumber;
        /**
         * Timestamp-like value kept as raw text with no parsing or format check.
         */
        private String lastheartbeatdate;
        private String acadapter;
        private String powermode;
        private String electricity;
        private String drybattery;
        private String magnetometer;
        private String shake;
        /**
         * Temperature and its max and min bounds below are Strings. Comparing them as text does
         * not give numeric order: "10".compareTo("9") is negative, so parse to a number before
         * comparing against a limit.
         */
        private String temperature;
        /**
         * Same rule as temperature: humidity and its bounds are text, and need parsing before any
         * range check.
         */
        private String humidity;
        private String temperaturemax;
        private String temperaturemin;
        private String humiditymax;
        private String humiditymin;
        private String amerastatus;
        private String waterout;
        private String connecttimes;
        private String echotimes;
        /**
         * softver also exists in DeviceBaseBean and DeviceDoorListBean. The three copies are
         * independent fields and are not kept in step by this code.
         */
        private String softver;
        private String snaptimes;
        private String snapinterval;
        private String latchcondition;
        private String os;
        private String humidityAlarm;
        private String temperatureAlarm;
        private String baseName;

        /**
         * Returns null when no state was set.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * Returns the camel-case deviceId only, never the lowercase deviceid field.
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Writes the camel-case field only, leaving deviceid unchanged.
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceno() {
            return deviceno;
        }

        public void setDeviceno(String deviceno) {
            this.deviceno = deviceno;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getValidempty() {
            return validempty;
        }

        public void setValidempty(String validempty) {
            this.validempty = validempty;
        }

        /**
         * Returns 0 for a fresh instance, since transType is an int.
         */
        public int getTransType() {
            return transType;
        }

        /**
         * Stores any int, negative values included; no range is enforced.
         */
        public void setTransType(int transType) {
            this.transType = transType;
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

        public String getMacaddress() {
            return macaddress;
        }

        public void setMacaddress(String macaddress) {
            this.macaddress = macaddress;
        }

        /**
         * Reads the lowercase deviceid field, separate from getDeviceId.
         */
        public String getDeviceid() {
            return deviceid;
        }

        /**
         * Writes the lowercase field only; getDeviceId still returns its own value.
         */
        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getSimnumber() {
            return simnumber;
        }

        public void setSimnumber(String simnumber) {
            this.simnumber = simnumber;
        }

        public String getLastheartbeatdate() {
            return lastheartbeatdate;
        }

        public void setLastheartbeatdate(String lastheartbeatdate) {
            this.lastheartbeatdate = lastheartbeatdate;
        }

        public String getAcadapter() {
            return acadapter;
        }

        public void setAcadapter(String acadapter) {
            this.acadapter = acadapter;
        }

        public String getPowermode() {
            return powermode;
        }

        public void setPowermode(String powermode) {
            this.powermode = powermode;
        }

        public String getElectricity() {
            return electricity;
        }

        public void setElectricity(String electricity) {
            this.electricity = electricity;
        }

        public String getDrybattery() {
            return drybattery;
        }

        public void setDrybattery(String drybattery) {
            this.drybattery = drybattery;
        }

        public String getMagnetometer() {
            return magnetometer;
        }

        public void setMagnetometer(String magnetometer) {
            this.magnetometer = magnetometer;
        }

        public String getShake() {
            return shake;
        }

        public void setShake(String shake) {
            this.shake = shake;
        }

        /**
         * Returns text, possibly null; callers parsing it with Double.parseDouble must handle null
         * and non-numeric content.
         */
        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        /**
         * Upper bound kept as text, like temperature itself.
         */
        public String getTemperaturemax() {
            return temperaturemax;
        }

        public void setTemperaturemax(String temperaturemax) {
            this.temperaturemax = temperaturemax;
        }

        /**
         * Lower bound kept as text; no check keeps it at or below temperaturemax.
         */
        public String getTemperaturemin() {
            return temperaturemin;
        }

        public void setTemperaturemin(String temperaturemin) {
            this.temperaturemin = temperaturemin;
        }

        public String getHumiditymax() {
            return humiditymax;
        }

        public void setHumiditymax(String humiditymax) {
            this.humiditymax = humiditymax;
        }

        public String getHumiditymin() {
            return humiditymin;
        }

        public void setHumiditymin(String humiditymin) {
            this.humiditymin = humiditymin;
        }

        public String getAmerastatus() {
            return amerastatus;
        }

        public void setAmerastatus(String amerastatus) {
            this.amerastatus = amerastatus;
        }

        public String getWaterout() {
            return waterout;
        }

        public void setWaterout(String waterout) {
            this.waterout = waterout;
        }

        public String getConnecttimes() {
            return connecttimes;
        }

        public void setConnecttimes(String connecttimes) {
            this.connecttimes = connecttimes;
        }

        public String getEchotimes() {
            return echotimes;
        }

        public void setEchotimes(String echotimes) {
            this.echotimes = echotimes;
        }

        public String getSoftver() {
            return softver;
        }

        public void setSoftver(String softver) {
            this.softver = softver;
        }

        public String getSnaptimes() {
            return snaptimes;
        }

        public void setSnaptimes(String snaptimes) {
            this.snaptimes = snaptimes;
        }

        public String getSnapinterval() {
            return snapinterval;
        }

        public void setSnapinterval(String snapinterval) {
            this.snapinterval = snapinterval;
        }

        public String getLatchcondition() {
            return latchcondition;
        }

        public void setLatchcondition(String latchcondition) {
            this.latchcondition = latchcondition;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getHumidityAlarm() {
            return humidityAlarm;
        }

        public void setHumidityAlarm(String humidityAlarm) {
            this.humidityAlarm = humidityAlarm;
        }

        public String getTemperatureAlarm() {
            return temperatureAlarm;
        }

        public void setTemperatureAlarm(String temperatureAlarm) {
            this.temperatureAlarm = temperatureAlarm;
        }

        /**
         * Returns the camel-case baseName, which is independent of basenum and baseno.
         */
        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }
    }

    /**
     * Element type of the outer deviceDoorList; each element is a separate instance with its own
     * fields. Its int fields (id, deviceId, bigdeviceid, the three ids below and alarmstatus)
     * default to 0, and the rest default to null.
     */
    public static class DeviceDoorListBean {

        /**
         * int id, defaulting to 0 like the id in DeviceBaseBean.
         */
        private int id;
        /**
         * int deviceId, matching the DeviceBaseBean type but not the String deviceId in
         * DeviceAttributeBean.
         */
        private int deviceId;
        private String deviceName;
        private String doorId;
        private String areaCode;
        private String areaName;
        private String baseNo;
        private String baseName;
        private String deviceno;
        private String doorName;
        /**
         * Another int identifier, defaulting to 0 when unset.
         */
        private int bigdeviceid;
        private String simNumber;
        private String ishavealarm;
        private String lastalarmtime;
        /**
         * shakeid, doorsensorid and motiondetectionid are ints that default to 0. The related
         * shake and motiondetection fields further down are separate Strings.
         */
        private int shakeid;
        private int doorsensorid;
        private int motiondetectionid;
        /**
         * Same int alarmstatus as in DeviceBaseBean; the two copies are independent.
         */
        private int alarmstatus;
        /**
         * lastheartbeatdates and lastheartbeatdate further down are two distinct fields with their
         * own accessors.
         */
        private String lastheartbeatdates;
        private String temperature;
        private String humidity;
        private String devicestatus;
        private String echotimes;
        /**
         * Separate from lastheartbeatdates above; setting either one leaves the other unchanged.
         */
        private String lastheartbeatdate;
        private String powermode;
        private String electricity;
        private String acadapter;
        private String magnetometer;
        private String softver;
        private String basenum;
        private String latchcondition;
        /**
         * Text field, independent of the int shakeid.
         */
        private String shake;
        /**
         * Text field, independent of the int motiondetectionid.
         */
        private String motiondetection;
        private String doortype;
        private String username;
        private String basearea;
        private String typestatus;
        private String scene;
        /**
         * lockType and lockId are both plain Strings with no link to any other record here.
         */
        private String lockType;
        private String lockId;
        private String otherAccount;
        private String cameraStatus;
        /**
         * Also present in DeviceBaseBean; each class keeps its own copy.
         */
        private String createopertor;

        /**
         * Returns 0 until setId is called.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getDeviceno() {
            return deviceno;
        }

        public void setDeviceno(String deviceno) {
            this.deviceno = deviceno;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        /**
         * Returns the int bigdeviceid, 0 by default.
         */
        public int getBigdeviceid() {
            return bigdeviceid;
        }

        public void setBigdeviceid(int bigdeviceid) {
            this.bigdeviceid = bigdeviceid;
        }

        public String getSimNumber() {
            return simNumber;
        }

        public void setSimNumber(String simNumber) {
            this.simNumber = simNumber;
        }

        public String getIshavealarm() {
            return ishavealarm;
        }

        public void setIshavealarm(String ishavealarm) {
            this.ishavealarm = ishavealarm;
        }

        public String getLastalarmtime() {
            return lastalarmtime;
        }

        public void setLastalarmtime(String lastalarmtime) {
            this.lastalarmtime = lastalarmtime;
        }

        /**
         * Returns 0 when unset, which looks the same as an id of 0.
         */
        public int getShakeid() {
            return shakeid;
        }

        public void setShakeid(int shakeid) {
            this.shakeid = shakeid;
        }

        public int getDoorsensorid() {
            return doorsensorid;
        }

        public void setDoorsensorid(int doorsensorid) {
            this.doorsensorid = doorsensorid;
        }

        public int getMotiondetectionid() {
            return motiondetectionid;
        }

        public void setMotiondetectionid(int motiondetectionid) {
            this.motiondetectionid = motiondetectionid;
        }

        /**
         * Returns 0 for a door record that never had its alarm status set.
         */
        public int getAlarmstatus() {
            return alarmstatus;
        }

        public void setAlarmstatus(int alarmstatus) {
            this.alarmstatus = alarmstatus;
        }

        /**
         * Reads the plural-named field only, not lastheartbeatdate.
         */
        public String getLastheartbeatdates() {
            return lastheartbeatdates;
        }

        public void setLastheartbeatdates(String lastheartbeatdates) {
            this.lastheartbeatdates = lastheartbeatdates;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public String getDevicestatus() {
            return devicestatus;
        }

        public void setDevicestatus(String devicestatus) {
            this.devicestatus = devicestatus;
        }

        public String getEchotimes() {
            return echotimes;
        }

        public void setEchotimes(String echotimes) {
            this.echotimes = echotimes;
        }

        /**
         * Reads the singular-named field only, not lastheartbeatdates.
         */
        public String getLastheartbeatdate() {
            return lastheartbeatdate;
        }

        public void setLastheartbeatdate(String lastheartbeatdate) {
            this.lastheartbeatdate = lastheartbeatdate;
        }

        public String getPowermode() {
            return powermode;
        }

        public void setPowermode(String powermode) {
            this.powermode = powermode;
        }

        public String getElectricity() {
            return electricity;
        }

        public void setElectricity(String electricity) {
            this.electricity = electricity;
        }

        public String getAcadapter() {
            return acadapter;
        }

        public void setAcadapter(String acadapter) {
            this.acadapter = acadapter;
        }

        public String getMagnetometer() {
            return magnetometer;
        }

        public void setMagnetometer(String magnetometer) {
            this.magnetometer = magnetometer;
        }

        public String getSoftver() {
            return softver;
        }

        public void setSoftver(String softver) {
            this.softver = softver;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getLatchcondition() {
            return latchcondition;
        }

        public void setLatchcondition(String latchcondition) {
            this.latchcondition = latchcondition;
        }

        /**
         * Returns the String shake, not the int shakeid.
         */
        public String getShake() {
            return shake;
        }

        public void setShake(String shake) {
            this.shake = shake;
        }

        public String getMotiondetection() {
            return motiondetection;
        }

        public void setMotiondetection(String motiondetection) {
            this.motiondetection = motiondetection;
        }

        public String getDoortype() {
            return doortype;
        }

        public void setDoortype(String doortype) {
            this.doortype = doortype;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBasearea() {
            return basearea;
        }

        public void setBasearea(String basearea) {
            this.basearea = basearea;
        }

        public String getTypestatus() {
            return typestatus;
        }

        public void setTypestatus(String typestatus) {
            this.typestatus = typestatus;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        /**
         * Returns null when no lock type was set.
         */
        public String getLockType() {
            return lockType;
        }

        public void setLockType(String lockType) {
            this.lockType = lockType;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getOtherAccount() {
            return otherAccount;
        }

        public void setOtherAccount(String otherAccount) {
            this.otherAccount = otherAccount;
        }

        public String getCameraStatus() {
            return cameraStatus;
        }

        public void setCameraStatus(String cameraStatus) {
            this.cameraStatus = cameraStatus;
        }

        public String getCreateopertor() {
            return createopertor;
        }

        /**
         * Last setter of the door record; like every other setter it stores the value without
         * validation.
         */
        public void setCreateopertor(String createopertor) {
            this.createopertor = createopertor;
        }
    }
}
