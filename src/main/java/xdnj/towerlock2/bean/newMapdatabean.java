/*
 * Holds one paged result: a name, several counts, page number, page size, page count, a string
 * result code and a list of entries. Each BaseList entry keeps location and status data. Its
 * latitude and longitude are stored as strings, and its type, alarm and binding states are ints,
 * some with a separate display name beside them. The class has accessors only and no logic, so its
 * values stay exactly as they were set.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class newMapdatabean {

    private String baseName;
    private int numCount;
    private int pageCount;
    private int pageNo;
    private int recordCount;
    /**
     * Kept as a String, so a check against a code must compare text, not numbers.
     */
    private String resultCode;
    private int pageSize;
    /**
     * Nothing here creates this list; it stays null until setBaseList runs, so a caller iterating
     * it must check for null.
     */
    private List<BaseList> baseList;

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public int getNumCount() {
        return numCount;
    }

    public void setNumCount(int numCount) {
        this.numCount = numCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setBaseList(List<BaseList> baseList) {
        this.baseList = baseList;
    }

    public List<BaseList> getBaseList() {
        return baseList;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing instance, written as
     * outer.new BaseList(). Each entry also holds a hidden reference to that outer object.
     */
    public class BaseList {

        private String baseArea;
        private String baseTypeName;
        /**
         * alarmStatusName is the text beside the numeric alarmStatus. The two are set separately,
         * and nothing here keeps them consistent.
         */
        private String alarmStatusName;

        private String typename;
        /**
         * baseType is an int code. typename and baseTypeName are separate strings with no link
         * enforced between them.
         */
        private int baseType;
        private int elemeterBind;
        /**
         * Coordinates are strings. A caller that needs numbers must parse them and must handle
         * null or non-numeric text itself.
         */
        private String baseLongitude;
        private String baseName;
        private String baseAddr;
        private String baseNum;
        private String baseNo;
        private int alarmStatus;
        /**
         * deviceBind and elemeterBind are plain ints that hold whatever value is set, with no
         * range check.
         */
        private int deviceBind;
        private String baseLatitude;

        public String getAlarmStatusName() {
            return alarmStatusName;
        }

        public void setAlarmStatusName(String alarmStatusName) {
            this.alarmStatusName = alarmStatusName;
        }

        public String getBaseTypeName() {

            return baseTypeName;
        }

        public void setBaseTypeName(String baseTypeName) {
            this.baseTypeName = baseTypeName;
        }


        public String getBaseArea() {
            return baseArea;
        }

        public void setBaseArea(String baseArea) {
            this.baseArea = baseArea;
        }

        public void setBaseLatitude(String baseLatitude) {
            this.baseLatitude = baseLatitude;
        }

        public String getBaseLatitude() {
            return baseLatitude;
        }

        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public int getAlarmStatus() {
            return alarmStatus;
        }

        public void setDeviceBind(int deviceBind) {
            this.deviceBind = deviceBind;
        }

        public int getDeviceBind() {
            return deviceBind;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNum(String baseNum) {
            this.baseNum = baseNum;
        }

        public String getBaseNum() {
            return baseNum;
        }

        public void setBaseAddr(String baseAddr) {
            this.baseAddr = baseAddr;
        }

        public String getBaseAddr() {
            return baseAddr;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseLongitude(String baseLongitude) {
            this.baseLongitude = baseLongitude;
        }

        public String getBaseLongitude() {
            return baseLongitude;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypename() {
            return typename;
        }

        public void setBaseType(int baseType) {
            this.baseType = baseType;
        }

        public int getBaseType() {
            return baseType;
        }

        public void setElemeterBind(int elemeterBind) {
            this.elemeterBind = elemeterBind;
        }

        public int getElemeterBind() {
            return elemeterBind;
        }

    }
}
