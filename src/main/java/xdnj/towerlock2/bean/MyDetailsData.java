/*
 * Carries one detail record of ten fields and can build itself from a JSON string through Gson.
 * Gson fills the fields by reflection, not through the setters. Because Gson matches JSON keys to
 * field names, renaming a field here changes which key it reads.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

public class MyDetailsData {

    private String lockId;
    private String latchcondition;
    private String areaName;
    private String createTime;
    private String magnetometer;
    private String doorName;
    private String basenum;
    private String lockType;
    private int id;
    private String baseName;

    /**
     * A new Gson is made on each call. A null input returns null rather than an object. Keys
     * missing from the JSON leave Strings null and id at 0, unknown keys are ignored, and
     * malformed JSON makes Gson throw a JsonSyntaxException.
     */
    public static MyDetailsData objectFromData(String str) {

        return new Gson().fromJson(str, MyDetailsData.class);
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLatchcondition(String latchcondition) {
        this.latchcondition = latchcondition;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMagnetometer(String magnetometer) {
        this.magnetometer = magnetometer;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getLockId() {
        return lockId;
    }

    public String getLatchcondition() {
        return latchcondition;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMagnetometer() {
        return magnetometer;
    }

    public String getDoorName() {
        return doorName;
    }

    public String getBasenum() {
        return basenum;
    }

    public String getLockType() {
        return lockType;
    }

    public int getId() {
        return id;
    }

    public String getBaseName() {
        return baseName;
    }
}
