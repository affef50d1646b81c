/*
 * Holds one page of base-station results: the page count, page number, record count and page size,
 * plus a list of BaseInfoList rows. Each row carries the station's name, numbers, address, area
 * and terminal identifiers as strings. The getters and setters only store and return values as
 * they are.
 */
package xdnj.towerlock2.activity.energyconservation.bean;

import java.util.List;

public class BasebyAreaBean {

//基站列表
    private int pageCount;
    /**
     * Int fields read 0 until set and the list reads null, so code reading a page should check the
     * list for null before looping.
     */
    private int pageNo;
    private int recordCount;
    private int pageSize;
    private List<BaseInfoList> baseInfoList;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * The list is stored by reference, and getBaseInfoList returns that same list, so changes made
     * through either side are seen by both.
     */
    public void setBaseInfoList(List<BaseInfoList> baseInfoList) {
        this.baseInfoList = baseInfoList;
    }

    public List<BaseInfoList> getBaseInfoList() {
        return baseInfoList;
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

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * This is a non-static inner class, so creating a row outside this class needs an outer
     * instance, as in outer.new BaseInfoList().
     */
    public class BaseInfoList {

        private String BaseAddr;
        private String areaName;
        private String baseName;
        private String baseNo;
        /**
         * baseNo and baseNum are separate fields with their own accessors; setting one does not
         * change the other.
         */
        private String baseNum;
        /**
         * BaseAddr and Basearea start with capitals, unlike the other fields; they are reached
         * through getBaseAddr and getBasearea.
         */
        private String Basearea;
        private String terminalNo;
        private String terminaluuid;

        public void setTerminalNo(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public String getTerminalNo() {
            return terminalNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setBaseAddr(String BaseAddr) {
            this.BaseAddr = BaseAddr;
        }

        public String getBaseAddr() {
            return BaseAddr;
        }

        public void setBaseNum(String baseNum) {
            this.baseNum = baseNum;
        }

        public String getBaseNum() {
            return baseNum;
        }

        public void setBasearea(String Basearea) {
            this.Basearea = Basearea;
        }

        public String getBasearea() {
            return Basearea;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setTerminaluuid(String terminaluuid) {
            this.terminaluuid = terminaluuid;
        }

        public String getTerminaluuid() {
            return terminaluuid;
        }
    }
}
