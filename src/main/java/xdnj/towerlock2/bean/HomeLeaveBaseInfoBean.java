/*
 * Models a response with a result code and a list of records. Each record describes one opening
 * with its log id, account, door, lock, base, Bluetooth id, lock model, open time, open result and
 * open type, plus authorization and bookkeeping fields. It is a plain container: the getters
 * return stored values unchanged, and the setters overwrite them without checks. 19 of the 34
 * record fields are typed Object, so their runtime type is whatever filled them, and callers must
 * check it before casting.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class HomeLeaveBaseInfoBean {

    private String resultCode;
    /**
     * Null until set. The getter returns the stored list itself, not a copy made here.
     */
    private List<OpenListByAccountBean> openListByAccount;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<OpenListByAccountBean> getOpenListByAccount() {
        return openListByAccount;
    }

    public void setOpenListByAccount(List<OpenListByAccountBean> openListByAccount) {
        this.openListByAccount = openListByAccount;
    }

    /**
     * Static nested class, so entries can be created without a HomeLeaveBaseInfoBean.
     */
    public static class OpenListByAccountBean {

        private Object createTime;
        private Object os;
        private String logId;
        private Object userName;
        private String doorName;
        /**
         * openResult is the only primitive field. It reads 0 when never set, so a 0 and a missing
         * value look the same.
         */
        private int openResult;
        private Object agentAccount;
        private String blueToothId;
        private String account;
        private Object modifyTime;
        private String applyType;
        /**
         * lockModle keeps this spelling in the field and in getLockModle and setLockModle, so
         * callers must use it as written.
         */
        private String lockModle;
        /**
         * id is typed Object here, unlike the int ids in the other beans. Comparing two entries'
         * ids needs equals rather than ==, and numeric use needs a type check first.
         */
        private Object id;
        private Object filename;
        private Object jobOrder;
        private String doorId;
        private String baseNo;
        /**
         * openTime is a String while openDateTime is an Object. The bean keeps both and never
         * converts one into the other.
         */
        private String openTime;
        private String authType;
        private Object regionFullName;
        private String lockId;
        private Object creater;
        private String baseName;
        private Object batchunlock;
        private Object outTime;
        private Object serviceCompId;
        private Object modifier;
        private Object companyId;
        private Object openDateTime;
        private Object remoteUnlock;
        private Object tag;
        private Object authMode;
        private String basenum;
        private String openType;

        /**
         * The blueToothId and lockModle accessors come first; the rest follow the order in which
         * the fields are declared.
         */
        public String getBlueToothId() {
            return blueToothId;
        }

        public void setBlueToothId(String blueToothId) {
            this.blueToothId = blueToothId;
        }

        public String getLockModle() {
            return lockModle;
        }

        public void setLockModle(String lockModle) {
            this.lockModle = lockModle;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        /**
         * Returns the raw int; the bean attaches no meaning to any particular value.
         */
        public int getOpenResult() {
            return openResult;
        }

        public void setOpenResult(int openResult) {
            this.openResult = openResult;
        }

        public Object getAgentAccount() {
            return agentAccount;
        }

        public void setAgentAccount(Object agentAccount) {
            this.agentAccount = agentAccount;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        /**
         * Returns whatever object was stored, possibly null, with no conversion to a number or
         * string.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getFilename() {
            return filename;
        }

        public void setFilename(Object filename) {
            this.filename = filename;
        }

        public Object getJobOrder() {
            return jobOrder;
        }

        public void setJobOrder(Object jobOrder) {
            this.jobOrder = jobOrder;
        }

        public String getDoorId() {
            return doorId;
        }

        public void setDoorId(String doorId) {
            this.doorId = doorId;
        }

        public String getBaseNo() {
            return baseNo;
        }

        public void setBaseNo(String baseNo) {
            this.baseNo = baseNo;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        /**
         * authType is a String while authMode is an Object. The bean keeps them separate and never
         * derives one from the other.
         */
        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public Object getRegionFullName() {
            return regionFullName;
        }

        public void setRegionFullName(Object regionFullName) {
            this.regionFullName = regionFullName;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public Object getCreater() {
            return creater;
        }

        public void setCreater(Object creater) {
            this.creater = creater;
        }

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public Object getBatchunlock() {
            return batchunlock;
        }

        public void setBatchunlock(Object batchunlock) {
            this.batchunlock = batchunlock;
        }

        public Object getOutTime() {
            return outTime;
        }

        public void setOutTime(Object outTime) {
            this.outTime = outTime;
        }

        public Object getServiceCompId() {
            return serviceCompId;
        }

        public void setServiceCompId(Object serviceCompId) {
            this.serviceCompId = serviceCompId;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        /**
         * openDateTime comes back exactly as stored; no parsing or formatting happens here.
         */
        public Object getOpenDateTime() {
            return openDateTime;
        }

        public void setOpenDateTime(Object openDateTime) {
            this.openDateTime = openDateTime;
        }

        public Object getRemoteUnlock() {
            return remoteUnlock;
        }

        public void setRemoteUnlock(Object remoteUnlock) {
            this.remoteUnlock = remoteUnlock;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getAuthMode() {
            return authMode;
        }

        public void setAuthMode(Object authMode) {
            this.authMode = authMode;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        /**
         * openType is a String returned as stored; the bean does not check it against applyType or
         * authType.
         */
        public String getOpenType() {
            return openType;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }
    }
}
