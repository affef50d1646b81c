/*
 * Holds one page of electricity-meter rows: the page count, page number, record count and page
 * size, plus a list of EcInfoList entries. Each entry gives a meter's number and uuid, its base
 * station name and number, area, terminal number and channel count. It also holds an electricity
 * reading as text and several int-coded type fields. The accessors only store and return values.
 */
package xdnj.towerlock2.activity.energyconservation.bean;

import java.util.List;

public class EcinfoBean {

    private int pageCount;
    private int pageNo;
    private int recordCount;
    private int pageSize;
    /**
     * The list is null until setEcInfoList is called, and the getter hands back the stored list
     * itself.
     */
    private List<EcInfoList> ecInfoList;

    //    获取电表详情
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

    public void setEcInfoList(List<EcInfoList> ecInfoList) {
        this.ecInfoList = ecInfoList;
    }

    public List<EcInfoList> getEcInfoList() {
        return ecInfoList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * A non-static inner class, so instances need an enclosing EcinfoBean. Its thirteen fields
     * match those of EnergyConservationInfoByECNo in ValidateisBindBean by name and type.
     */
    public class EcInfoList {
        /**
         * ECno is spelled with a lowercase o, while EnergyApi sends a meter number under the key
         * ECNo.
         */
        private String ECno;
        private String ECuuid;
        private String baseName;
        private String baseNum;
        /**
         * ecType, channelNum, eleUseType, eleSupportType and moduleType are ints and read 0 when
         * never set, so a real 0 cannot be told apart from a missing value.
         */
        private int ecType;
        private String terminalno;
        private String areaName;
        private int channelNum;
        /**
         * electricity is kept as a String, so it must be parsed before any arithmetic.
         */
        private String electricity;
        private String eleTypeDes;
        private int eleUseType;
        private int eleSupportType;
        private int moduleType;


        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public int getEleSupportType() {
            return eleSupportType;
        }

        public void setEleSupportType(int eleSupportType) {
            this.eleSupportType = eleSupportType;
        }

        public String getEleTypeDes() {
            return eleTypeDes;
        }

        public void setEleTypeDes(String eleTypeDes) {
            this.eleTypeDes = eleTypeDes;
        }

        public int getEleUseType() {
            return eleUseType;
        }

        public void setEleUseType(int eleUseType) {
            this.eleUseType = eleUseType;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public String getElectricity() {
            return electricity;
        }

        public void setElectricity(String electricity) {
            this.electricity = electricity;
        }

        public void setTerminalno(String terminalno) {
            this.terminalno = terminalno;
        }

        public String getTerminalno() {
            return terminalno;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setBaseNum(String baseNum) {
            this.baseNum = baseNum;
        }

        public String getBaseNum() {
            return baseNum;
        }

        public void setEcType(int ecType) {
            this.ecType = ecType;
        }

        public int getEcType() {
            return ecType;
        }

        public void setECuuid(String ECuuid) {
            this.ECuuid = ECuuid;
        }

        public String getECuuid() {
            return ECuuid;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setECno(String ECno) {
            this.ECno = ECno;
        }

        public String getECno() {
            return ECno;
        }
    }
}
