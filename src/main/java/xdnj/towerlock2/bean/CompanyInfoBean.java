/*
 * Models a response with a result code and a list of companies. Each company has an id, a name, a
 * PID and a list of areas, and each area has a code, a name and a numeric id. The data nests three
 * levels: CompanyInfoBean holds CompanyAreaInfoList entries, and each of those holds
 * CompanyAreaInfo entries. Nothing here parses or copies data; the getters return the same list
 * objects the setters stored.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class CompanyInfoBean {

    private String resultCode;
    /**
     * Stays null until set, so callers must handle null before iterating.
     */
    private List<CompanyAreaInfoList> companyAreaInfoList;

    public void setCompanyAreaInfoList(List<CompanyAreaInfoList> companyAreaInfoList) {
        this.companyAreaInfoList = companyAreaInfoList;
    }

    public List<CompanyAreaInfoList> getCompanyAreaInfoList() {
        return companyAreaInfoList;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Declared without static, so each instance belongs to an enclosing CompanyInfoBean, and code
     * outside must write outer.new CompanyAreaInfoList() to create one.
     */
    public class CompanyAreaInfoList {

        private String companyId;
        private List<CompanyAreaInfo> companyAreaInfo;
        private String companyName;
        private String PID;

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyAreaInfo(List<CompanyAreaInfo> companyAreaInfo) {
            this.companyAreaInfo = companyAreaInfo;
        }

        public List<CompanyAreaInfo> getCompanyAreaInfo() {
            return companyAreaInfo;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getPID() {
            return PID;
        }
    }

    /**
     * Also a non-static inner class. Its id is a primitive int, so it reads 0 when never set.
     */
    public class CompanyAreaInfo {

        private String areaCode;
        private String areaName;
        private int id;

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
