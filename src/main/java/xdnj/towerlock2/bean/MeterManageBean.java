/*
 * Holds one page of a paged listing together with its entries. The outer bean carries the paging
 * counters and a result code, and the nested EleListBean carries one entry per list element. There
 * is no logic: each value is stored as set and read back unchanged. Both classes implement
 * Serializable, so a filled instance, list included, can go through Java serialization as long as
 * the list object itself is serializable.
 */
package xdnj.towerlock2.bean;

import java.io.Serializable;
import java.util.List;

public class MeterManageBean implements Serializable {

    /**
     * Pins the serialized form of the outer class only, so changing it makes previously serialized
     * instances fail to read back with an InvalidClassException. The nested class keeps its own
     * separate constant.
     */
    private static final long serialVersionUID = -987317700978387560L;

    /**
     * None of the four int paging fields are checked against each other or for range. An unset one
     * stays 0, so a 0 read here can't be told apart from a value that was never set.
     */
    private int pageCount;
    private int pageNo;
    private int recordCount;
    /**
     * The result code is plain text that this class never interprets, and it is null until set.
     */
    private String resultCode;
    private int pageSize;
    /**
     * Null until setEleList is called. When the outer bean is serialized, this list and every
     * EleListBean in it are written too, which needs the list implementation to be serializable.
     */
    private List<EleListBean> eleList;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the stored reference itself, so adding or removing elements through it changes the
     * bean's own list.
     */
    public List<EleListBean> getEleList() {
        return eleList;
    }

    public void setEleList(List<EleListBean> eleList) {
        this.eleList = eleList;
    }

    /**
     * Holds one list entry. Readings and amounts such as current, eleused, eleremaining and price
     * are kept as String, so any arithmetic needs a parse first, and that parse throws on null or
     * non-numeric text. Only elealarmstatus, elemulthreshold, elespec, elethreshold, eletype, id
     * and eleAllused are numeric fields.
     */
    public static class EleListBean implements Serializable{

        private String acountf;
        private String baseName;
        private String baseNo;
        private String bcountf;
        private String ccountf;
        private String companyid;
        /**
         * createTime and createtime are two separate fields that differ only in letter case, as
         * are modifyTime and modifytime below. Setting one leaves the other unchanged, so a reader
         * must use the one that was actually filled.
         */
        private String createTime;
        private String creater;
        private String createtime;
        private String current;
        private String eleSpecName;
        private String eleTypeName;
        private String eleaddr;
        private int elealarmstatus;
        private String eleid;
        private int elemulthreshold;
        private String eleno;
        private String eleremaining;
        private int elespec;
        /**
         * elethreshold is a double here while elemulthreshold is an int. The entry type in
         * MeterManagerNewBean stores elethreshold as an int and eleremaining and eleused as
         * doubles, so copying between the two needs a conversion for each.
         */
        private double elethreshold;
        private int eletype;
        private String eleused;
        private int id;
        private String modifier;
        private String modifyTime;
        private String modifytime;
        private String os;
        private String price;
        private String reportdate;
        private String softver;
        private String status;
        private String tag;
        private String terminalno;
        private String terminaluuid;
        private String signalintensity;
        private String vendorName;
        private String vendorid;
        /**
         * eleAllused is a double while eleused stays text, and the bean neither relates the two
         * nor derives one from the other.
         */
        private double eleAllused;

        /**
         * Both times are kept as text with no format check, so whatever string is set is returned
         * exactly as it was given.
         */
        private String newReporttime;
        private String newRrecoverytime;

        public String getAcountf() {
            return acountf;
        }

        public void setAcountf(String acountf) {
            this.acountf = acountf;
        }

        public String getBcountf() {
            return bcountf;
        }

        public void setBcountf(String bcountf) {
            this.bcountf = bcountf;
        }

        public String getCcountf() {
            return ccountf;
        }

        public void setCcountf(String ccountf) {
            this.ccountf = ccountf;
        }

        public String getSoftver() {
            return softver;
        }

        public void setSoftver(String softver) {
            this.softver = softver;
        }

        public String getSignalintensity() {
            return signalintensity;
        }

        public void setSignalintensity(String signalintensity) {
            this.signalintensity = signalintensity;
        }

        /**
         * This method sits inside the nested class, so serialVersionUID resolves to the nested
         * class's own constant declared at its end, which shadows the outer one. The value
         * returned is therefore not the outer bean's constant.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        public String getNewRrecoverytime() {
            return newRrecoverytime;
        }

        public void setNewRrecoverytime(String newRrecoverytime) {
            this.newRrecoverytime = newRrecoverytime;
        }

        public String getNewReporttime() {
            return newReporttime;
        }

        public void setNewReporttime(String newReporttime) {
            this.newReporttime = newReporttime;
        }

        public double getEleAllused() {
            return eleAllused;
        }

        public void setEleAllused(double eleAllused) {
            this.eleAllused = eleAllused;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getEleSpecName() {
            return eleSpecName;
        }

        public void setEleSpecName(String eleSpecName) {
            this.eleSpecName = eleSpecName;
        }

        public String getEleTypeName() {
            return eleTypeName;
        }

        public void setEleTypeName(String eleTypeName) {
            this.eleTypeName = eleTypeName;
        }

        public String getEleaddr() {
            return eleaddr;
        }

        public void setEleaddr(String eleaddr) {
            this.eleaddr = eleaddr;
        }

        /**
         * Stored as a bare int, and the bean defines no meaning for its values. An entry that was
         * never given one reads 0.
         */
        public int getElealarmstatus() {
            return elealarmstatus;
        }

        public void setElealarmstatus(int elealarmstatus) {
            this.elealarmstatus = elealarmstatus;
        }

        public String getEleid() {
            return eleid;
        }

        public void setEleid(String eleid) {
            this.eleid = eleid;
        }

        public int getElemulthreshold() {
            return elemulthreshold;
        }

        public void setElemulthreshold(int elemulthreshold) {
            this.elemulthreshold = elemulthreshold;
        }

        public String getEleno() {
            return eleno;
        }

        public void setEleno(String eleno) {
            this.eleno = eleno;
        }

        public String getEleremaining() {
            return eleremaining;
        }

        public void setEleremaining(String eleremaining) {
            this.eleremaining = eleremaining;
        }

        public int getElespec() {
            return elespec;
        }

        public void setElespec(int elespec) {
            this.elespec = elespec;
        }

        public double getElethreshold() {
            return elethreshold;
        }

        public void setElethreshold(double elethreshold) {
            this.elethreshold = elethreshold;
        }

        public int getEletype() {
            return eletype;
        }

        public void setEletype(int eletype) {
            this.eletype = eletype;
        }

        public String getEleused() {
            return eleused;
        }

        public void setEleused(String eleused) {
            this.eleused = eleused;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReportdate() {
            return reportdate;
        }

        public void setReportdate(String reportdate) {
            this.reportdate = reportdate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTerminalno() {
            return terminalno;
        }

        public void setTerminalno(String terminalno) {
            this.terminalno = terminalno;
        }

        public String getTerminaluuid() {
            return terminaluuid;
        }

        public void setTerminaluuid(String terminaluuid) {
            this.terminaluuid = terminaluuid;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public String getVendorid() {
            return vendorid;
        }

        public void setVendorid(String vendorid) {
            this.vendorid = vendorid;
        }

        /**
         * Serial version for the entry class alone, so it can change without touching the outer
         * bean's constant. Changing it, though, makes entries serialized earlier unreadable by
         * Java deserialization.
         */
        private static final long serialVersionUID = 402250833623495421L;
    }
}
