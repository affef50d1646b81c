/*
 * Holds a result code and a list of meter records. Each record is a Data instance carrying meter,
 * area, city, base and install fields through plain getters and setters. GzMeterAdapter uses
 * getData() both for its row count and for each record's meter number and type.
 */
package xdnj.towerlock2.activity.gzNewAddBase.bean;

import java.util.List;

public class GzMeterBean {

    private String resultCode;
    /**
     * The field has the same name as the nested class Data. List<Data> still resolves to the
     * class, because Java keeps type names and variable names apart.
     */
    private List<Data> Data;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes alter this bean. It
     * is null until setData is called.
     */
    public List<Data> getData() {
        return Data;
    }

    /**
     * Data is a non-static inner class, so every instance belongs to an enclosing GzMeterBean.
     * Code that creates one directly needs an outer instance, as in bean.new Data().
     */
    public class Data {

        private String areaCode;
        private String elemeterType;
        /**
         * The primitive int and long fields read 0 when never set, so an unset value cannot be
         * told apart from a real 0.
         */
        private int businessState;
        private String cityCode;
        private String elemeterUuid;
        private int elemeterMultiply;
        private long installTime;
        private String gdBaseNo;
        private String elemeterNo;
        private String houseHoldno;
        private int morePublic;

        public void setMorePublic(int morePublic) {
            this.morePublic = morePublic;
        }

        public int getMorePublic() {
            return morePublic;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setElemeterType(String elemeterType) {
            this.elemeterType = elemeterType;
        }

        public String getElemeterType() {
            return elemeterType;
        }

        public void setBusinessState(int businessState) {
            this.businessState = businessState;
        }

        public int getBusinessState() {
            return businessState;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setElemeterUuid(String elemeterUuid) {
            this.elemeterUuid = elemeterUuid;
        }

        public String getElemeterUuid() {
            return elemeterUuid;
        }

        public void setElemeterMultiply(int elemeterMultiply) {
            this.elemeterMultiply = elemeterMultiply;
        }

        public int getElemeterMultiply() {
            return elemeterMultiply;
        }

        public void setInstallTime(long installTime) {
            this.installTime = installTime;
        }

        public long getInstallTime() {
            return installTime;
        }

        public void setGdBaseNo(String gdBaseNo) {
            this.gdBaseNo = gdBaseNo;
        }

        public String getGdBaseNo() {
            return gdBaseNo;
        }

        public void setElemeterNo(String elemeterNo) {
            this.elemeterNo = elemeterNo;
        }

        public String getElemeterNo() {
            return elemeterNo;
        }

        public void setHouseHoldno(String houseHoldno) {
            this.houseHoldno = houseHoldno;
        }

        public String getHouseHoldno() {
            return houseHoldno;
        }
    }
}
