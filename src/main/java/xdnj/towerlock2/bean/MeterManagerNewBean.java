/*
 * Wraps a list of entry beans in an outer object that holds nothing else, with the nested
 * ElemeterInfoListBean carrying one entry each. Both levels implement Serializable and contain no
 * logic: every getter returns exactly what its setter stored. Many fields are typed Object rather
 * than a concrete type, so whatever was put in comes back unconverted, and a reader has to check
 * its runtime type before casting.
 */
package xdnj.towerlock2.bean;

import java.io.Serializable;
import java.util.List;

public class MeterManagerNewBean implements Serializable{

    /**
     * Covers the outer class only. Changing it makes instances serialized before the change fail
     * to read back.
     */
    private static final long serialVersionUID = -35375033978509890L;

    /**
     * The outer bean's only state, null until set. The getter returns this same list object rather
     * than a copy, so edits made through it change the bean.
     */
    private List<ElemeterInfoListBean> elemeterInfoList;

    public List<ElemeterInfoListBean> getElemeterInfoList() {
        return elemeterInfoList;
    }

    public void setElemeterInfoList(List<ElemeterInfoListBean> elemeterInfoList) {
        this.elemeterInfoList = elemeterInfoList;
    }

    /**
     * Covers largely the same fields as MeterManageBean.EleListBean, but several types differ.
     * eleremaining and eleused are doubles instead of text, elethreshold is an int instead of a
     * double, and vendorid is an int instead of text. elealarmstatus, elemulthreshold, creater,
     * createtime, modifier, os, status and tag are Object, so code that copies between the two
     * entry types has to convert each of these.
     */
    public static class ElemeterInfoListBean implements Serializable {

        private String acountf;
        private int amountthreshold;
        /**
         * Typed as Object, which accepts any value including null. A caller gets back the exact
         * object stored and must test its type with instanceof before casting, or a
         * ClassCastException follows. The same holds for every Object field below.
         */
        private Object areaName;
        private String baseName;
        private String baseNo;
        private Object baseNum;
        private Object basearea;
        private String bcountf;
        private String ccountf;
        /**
         * checkValue, amountthreshold, eleAmount, serialportseq and surplusamount are ints with no
         * range check. Any value, negatives included, is kept, and an unset one reads 0.
         */
        private int checkValue;
        private String companyid;
        /**
         * createTime is a String while createtime is an Object. They are distinct fields that
         * differ only in case, as are modifyTime and modifytime, and writing one never updates the
         * other.
         */
        private String createTime;
        private Object creater;
        private Object createtime;
        private String current;
        /**
         * eleAllused, eleremaining and eleused are all doubles, but nothing here keeps them
         * consistent with one another. Each holds only what its own setter was given.
         */
        private double eleAllused;
        private int eleAmount;
        private String eleSpecName;
        private String eleTypeName;
        private String eleaddr;
        private Object elealarmstatus;
        private String eleid;
        private Object eleinit;
        private Object elemulthreshold;
        private String eleno;
        private double eleremaining;
        private int elespec;
        private int elethreshold;
        private int eletype;
        private double eleused;
        private int id;
        private Object modifier;
        private Object modifyTime;
        private Object modifytime;
        /**
         * newelevalue and oldelevalue are stored separately, and this class computes no difference
         * between them.
         */
        private double newelevalue;
        private double oldelevalue;
        private Object os;
        /**
         * price stays text even though other amounts here are doubles. It needs a parse before it
         * can take part in any arithmetic, and that parse throws on null or non-numeric text.
         */
        private String price;
        private String reportdate;
        private int serialportseq;
        private Object showDate;
        private String signalintensity;
        private String softver;
        private Object status;
        private int surplusamount;
        private Object tag;
        private String terminalno;
        private String terminaluuid;
        private Object thresholdtype;
        private String vendorName;
        /**
         * vendorid is an int here but a String in MeterManageBean.EleListBean. A value such as
         * "12" there must be parsed to 12 when moved here, and an id that isn't numeric cannot be
         * held in this field.
         */
        private int vendorid;

        /**
         * Declared inside the nested class, so serialVersionUID here resolves to the nested
         * class's own constant, which shadows the outer one. The outer bean's value is not what
         * this returns.
         */
        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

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

        public double getEleAllused() {
            return eleAllused;
        }

        public void setEleAllused(double eleAllused) {
            this.eleAllused = eleAllused;
        }

        public int getAmountthreshold() {
            return amountthreshold;
        }

        public void setAmountthreshold(int amountthreshold) {
            this.amountthreshold = amountthreshold;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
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

        public Object getBaseNum() {
            return baseNum;
        }

        public void setBaseNum(Object baseNum) {
            this.baseNum = baseNum;
        }

        public Object getBasearea() {
            return basearea;
        }

        public void setBasearea(Object basearea) {
            this.basearea = basearea;
        }

        public int getCheckValue() {
            return checkValue;
        }

        public void setCheckValue(int checkValue) {
            this.checkValue = checkValue;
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

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public int getEleAmount() {
            return eleAmount;
        }

        public void setEleAmount(int eleAmount) {
            this.eleAmount = eleAmount;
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

        public Object getElealarmstatus() {
            return elealarmstatus;
        }

        public void setElealarmstatus(Object elealarmstatus) {
            this.elealarmstatus = elealarmstatus;
        }

        public String getEleid() {
            return eleid;
        }

        public void setEleid(String eleid) {
            this.eleid = eleid;
        }

        public Object getEleinit() {
            return eleinit;
        }

        public void setEleinit(Object eleinit) {
            this.eleinit = eleinit;
        }

        public Object getElemulthreshold() {
            return elemulthreshold;
        }

        public void setElemulthreshold(Object elemulthreshold) {
            this.elemulthreshold = elemulthreshold;
        }

        public String getEleno() {
            return eleno;
        }

        public void setEleno(String eleno) {
            this.eleno = eleno;
        }

        public double getEleremaining() {
            return eleremaining;
        }

        public void setEleremaining(double eleremaining) {
            this.eleremaining = eleremaining;
        }

        public int getElespec() {
            return elespec;
        }

        public void setElespec(int elespec) {
            this.elespec = elespec;
        }

        public int getElethreshold() {
            return elethreshold;
        }

        public void setElethreshold(int elethreshold) {
            this.elethreshold = elethreshold;
        }

        public int getEletype() {
            return eletype;
        }

        public void setEletype(int eletype) {
            this.eletype = eletype;
        }

        public double getEleused() {
            return eleused;
        }

        public void setEleused(double eleused) {
            this.eleused = eleused;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getModifytime() {
            return modifytime;
        }

        public void setModifytime(Object modifytime) {
            this.modifytime = modifytime;
        }

        public double getNewelevalue() {
            return newelevalue;
        }

        public void setNewelevalue(double newelevalue) {
            this.newelevalue = newelevalue;
        }

        public double getOldelevalue() {
            return oldelevalue;
        }

        public void setOldelevalue(double oldelevalue) {
            this.oldelevalue = oldelevalue;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(Object os) {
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

        public int getSerialportseq() {
            return serialportseq;
        }

        public void setSerialportseq(int serialportseq) {
            this.serialportseq = serialportseq;
        }

        public Object getShowDate() {
            return showDate;
        }

        public void setShowDate(Object showDate) {
            this.showDate = showDate;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public int getSurplusamount() {
            return surplusamount;
        }

        public void setSurplusamount(int surplusamount) {
            this.surplusamount = surplusamount;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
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

        public Object getThresholdtype() {
            return thresholdtype;
        }

        public void setThresholdtype(Object thresholdtype) {
            this.thresholdtype = thresholdtype;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public int getVendorid() {
            return vendorid;
        }

        public void setVendorid(int vendorid) {
            this.vendorid = vendorid;
        }

        /**
         * Kept apart from the outer class's constant. Changing either one breaks reading back
         * instances of that class that were serialized before the change.
         */
        private static final long serialVersionUID = -8086687910131420604L;
    }
}
