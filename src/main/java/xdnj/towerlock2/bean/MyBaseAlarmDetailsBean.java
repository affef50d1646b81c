/*
 * Keeps one record as twelve independent fields, eleven Strings and an int id, with a getter and
 * setter for each and no other logic. Its field set repeats that of MyDetailsData and adds
 * workOrderId and dealWith. No conversion exists between the two classes, so copying one into the
 * other has to be done field by field.
 */
package xdnj.towerlock2.bean;

public class MyBaseAlarmDetailsBean {

    private String lockId;
    private String latchcondition;
    private String areaName;
    private String createTime;
    /**
     * latchcondition and magnetometer are plain Strings, and no numeric or state check is made on
     * them.
     */
    private String magnetometer;
    private String doorName;
    private String basenum;
    private String lockType;
    /**
     * This is the only non-String field. It defaults to 0 rather than null, so an unset id cannot
     * be told apart from an id of 0.
     */
    private int id;
    private String workOrderId;
    private String baseName;
    /**
     * This accepts any String and is null until set; nothing here limits it to a fixed set of
     * values.
     */
    private String dealWith;

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLatchcondition() {
        return latchcondition;
    }

    public void setLatchcondition(String latchcondition) {
        this.latchcondition = latchcondition;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMagnetometer() {
        return magnetometer;
    }

    public void setMagnetometer(String magnetometer) {
        this.magnetometer = magnetometer;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getBasenum() {
        return basenum;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getDealWith() {
        return dealWith;
    }

    public void setDealWith(String dealWith) {
        this.dealWith = dealWith;
    }
}
