/*
 * Holds a paged response as plain mutable state: an extra string, a more-pages flag, two int
 * counters and a list of nested DataList records whose fields are all Strings. Nothing here
 * computes or checks a value. Callers fill it through setters and read it back through getters, so
 * any agreement between the counters, the flag and the list depends on whoever filled it.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class MyAuthoriaztionBean {

    /**
     * This is a free-form string carried alongside the page. It is not parsed, so its format is
     * whatever the producer supplied, and it stays null until set.
     */
    private String extData;
    /**
     * Nothing derives this from pages or totalRecords, so a reader can see true here together with
     * an empty or null list. Its getter is named getHasNext, not isHasNext.
     */
    private boolean hasNext;
    /**
     * Both counters default to 0 and accept any int, including negatives. Neither is compared with
     * the list size, so a totalRecords of 25 with a list of 10 items is stored as given.
     */
    private int pages;
    private int totalRecords;
    /**
     * This stays null until setList is called, so readers must check it before iterating.
     */
    private List<DataList> list;


    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getExtData() {
        return extData;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    public List<DataList> getList() {
        return list;
    }

    /**
     * The caller's list reference is kept, not copied. Later additions or removals on that list,
     * or on the list returned by getList, change this bean's contents too.
     */
    public void setList(List<DataList> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * This is a non-static inner class, so every DataList belongs to an enclosing
     * MyAuthoriaztionBean instance. Code outside must create one as outer.new DataList(), and each
     * record keeps a reference to its outer bean.
     */
    public class DataList {

        /**
         * Every field is a String, including those whose names suggest counts, dates or times.
         * Values are stored exactly as set, with no parsing, trimming or range check, and each
         * stays null until its setter runs.
         */
        private String authId;
        private String authCompanyArea;
        private String beginDate;
        private String endDate;
        private String applyType;
        private String authResult;
        /**
         * id and authId are separate fields with no link kept between them, so setting one leaves
         * the other unchanged.
         */
        private String id;
        private String beginTime;
        private String baseName;
        private String endTime;
        private String nkey;
        private String bluetoothId;
        private String doorId;
        private String lockId;
        /**
         * baseNo and basenum, like areano and areaName, are distinct fields. Nothing here copies
         * one into the other, so each must be filled on its own.
         */
        private String baseNo;
        private String lockNo;
        private String authType;
        /**
         * rate and openNum are kept as text, so any arithmetic on them needs the caller to parse
         * them and handle null or non-numeric values.
         */
        private String rate;
        private String openNum;
        private String areaName;
        private String basenum;
        private String createDate;
        private String jobOrder;
        private String doorName;
        private String authMode;
        private String companyName;
        private String authDate;
        private String areano;

        public String getAuthDate() {
            return authDate;
        }

        public void setAuthDate(String authDate) {
            this.authDate = authDate;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreano(String areano) {
            this.areano = areano;
        }

        public String getAreano() {
            return areano;
        }

        public void setAuthCompanyArea(String authCompanyArea) {
            this.authCompanyArea = authCompanyArea;
        }

        public String getAuthCompanyArea() {
            return authCompanyArea;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public String getAuthId() {
            return authId;
        }

        public void setAuthMode(String authMode) {
            this.authMode = authMode;
        }

        public String getAuthMode() {
            return authMode;
        }

        public void setAuthResult(String authResult) {
            this.authResult = authResult;
        }

        public String getAuthResult() {
            return authResult;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getAuthType() {
            return authType;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBluetoothId(String bluetoothId) {
            this.bluetoothId = bluetoothId;
        }

        public String getBluetoothId() {
            return bluetoothId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setJobOrder(String jobOrder) {
            this.jobOrder = jobOrder;
        }

        public String getJobOrder() {
            return jobOrder;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockNo(String lockNo) {
            this.lockNo = lockNo;
        }

        public String getLockNo() {
            return lockNo;
        }

        public void setNkey(String nkey) {
            this.nkey = nkey;
        }

        public String getNkey() {
            return nkey;
        }

        public void setOpenNum(String openNum) {
            this.openNum = openNum;
        }

        public String getOpenNum() {
            return openNum;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRate() {
            return rate;
        }
    }
}
