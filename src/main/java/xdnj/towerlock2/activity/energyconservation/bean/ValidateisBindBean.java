/*
 * Holds two strings, isBind and resultCode, and one nested EnergyConservationInfoByECNo object
 * with a single meter's details. The nested type carries the same fields as an EcInfoList row in
 * EcinfoBean, so one meter's details read the same way in both. The accessors only store and
 * return values.
 */
package xdnj.towerlock2.activity.energyconservation.bean;

public class ValidateisBindBean {

//    验证是否绑定
    private String isBind;
    private String resultCode;

    /**
     * A single object rather than a list, and null until set.
     */
    private EnergyConservationInfoByECNo energyConservationInfoByECNo;

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setEnergyConservationInfoByECNo(EnergyConservationInfoByECNo energyConservationInfoByECNo) {
        this.energyConservationInfoByECNo = energyConservationInfoByECNo;
    }

    public EnergyConservationInfoByECNo getEnergyConservationInfoByECNo() {
        return energyConservationInfoByECNo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * A non-static inner class, so instances need an enclosing ValidateisBindBean.
     */
    public class EnergyConservationInfoByECNo {
        private String ECno;
        private String ECuuid;
        private String baseName;
        private String baseNum;
        /**
         * ecType, channelNum, eleUseType, eleSupportType and moduleType read 0 when never set,
         * which cannot be told apart from a real 0.
         */
        private int ecType;
        private String terminalno;
        private String areaName;
        private int channelNum;
        /**
         * electricity is text, so it must be parsed before being used as a number.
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
