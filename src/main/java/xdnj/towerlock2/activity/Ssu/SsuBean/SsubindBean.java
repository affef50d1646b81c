/*
 * Holds the reply for a single device: a resultCode and one TemperatureDevice record. That record
 * has sixteen fields covering identifiers, base and area details, creator and modifier, and three
 * time fields. Every field except id is a String. The setters accept any value, including null,
 * without checks.
 */
package xdnj.towerlock2.activity.Ssu.SsuBean;

public class SsubindBean {


    /**
     * Null until setTemperatureDevice runs; the getter returns it as stored.
     */
    private TemperatureDevice temperatureDevice;
    private String resultCode;

    public TemperatureDevice getTemperatureDevice() {
        return temperatureDevice;
    }

    public void setTemperatureDevice(TemperatureDevice temperatureDevice) {
        this.temperatureDevice = temperatureDevice;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * A non-static inner class, so each TemperatureDevice is tied to an enclosing SsubindBean
     * instance.
     */
    public class TemperatureDevice {

        private String os;
        private String modifier;
        /**
         * Names here use camel case (tmpDeviceNo, baseNo, areaCode), unlike the all-lower-case
         * names in SsuListBean. As a result, the same data appears under differently cased names
         * in the two beans.
         */
        private String tmpDeviceNo;
        private String areaCode;
        /**
         * The only int field. It reads 0 until setId runs, so a 0 looks the same as an id that was
         * never set.
         */
        private int id;
        private String areaName;
        private String baseNo;
        private String baseName;
        private String creater;
        private String baseNum;
        private String companyId;
        /**
         * Stored separately from tmpDeviceNo; the class does not link or check the two
         * identifiers.
         */
        private String tmpDeviceuuid;
        private String tag;
        /**
         * The three time fields are plain strings, and this class neither parses nor formats them.
         */
        private String reportTime;
        private String createTime;
        private String modifyTime;


        public void setOs(String os) {
            this.os = os;
        }
        public String getOs() {
            return os;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }
        public String getModifier() {
            return modifier;
        }

        public void setTmpDeviceNo(String tmpDeviceNo) {
            this.tmpDeviceNo = tmpDeviceNo;
        }
        public String getTmpDeviceNo() {
            return tmpDeviceNo;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
        public String getAreaCode() {
            return areaCode;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public String getAreaName() {
            return areaName;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }
        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }
        public String getBaseName() {
            return baseName;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }
        public String getCreater() {
            return creater;
        }

        public void setBaseNum(String baseNum) {
            this.baseNum = baseNum;
        }
        public String getBaseNum() {
            return baseNum;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
        public String getCompanyId() {
            return companyId;
        }

        public void setTmpDeviceuuid(String tmpDeviceuuid) {
            this.tmpDeviceuuid = tmpDeviceuuid;
        }
        public String getTmpDeviceuuid() {
            return tmpDeviceuuid;
        }
        public void setTag(String tag) {
            this.tag = tag;
        }
        public String getTag() {
            return tag;
        }
        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }
        public String getReportTime() {
            return reportTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getCreateTime() {
            return createTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
        public String getModifyTime() {
            return modifyTime;
        }
    }
}
