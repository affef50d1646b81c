package xdnj.towerlock2.InstalWorkers.bean;

import com.google.gson.annotations.SerializedName;

/**
 * openLog/getOpenLockInfoImage: the open record just logged for a door. openType "1" BLE key,
 * "3" app, "4" remote; openResult 1 success, 0 failure.
 */
public class OpenLogBean {

    @SerializedName("OpenLogmesg")
    private OpenLogmesgBean openLogmesg;

    public OpenLogmesgBean getOpenLogmesg() {
        return openLogmesg;
    }

    public void setOpenLogmesg(OpenLogmesgBean openLogmesg) {
        this.openLogmesg = openLogmesg;
    }

    public static class OpenLogmesgBean {
        private String openTime;
        private String doorName;
        private String openType;
        private int openResult;
        private String basenum;
        private String otherAccount;
        private String userName;
        private String agentAccount;
        private String outTime;
        private String regionFullName;

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public int getOpenResult() {
            return openResult;
        }

        public void setOpenResult(int openResult) {
            this.openResult = openResult;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getOtherAccount() {
            return otherAccount;
        }

        public void setOtherAccount(String otherAccount) {
            this.otherAccount = otherAccount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAgentAccount() {
            return agentAccount;
        }

        public void setAgentAccount(String agentAccount) {
            this.agentAccount = agentAccount;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getRegionFullName() {
            return regionFullName;
        }

        public void setRegionFullName(String regionFullName) {
            this.regionFullName = regionFullName;
        }
    }
}
