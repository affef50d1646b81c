package xdnj.towerlock2.bean;

import java.util.List;

public class AuthorizationBean {
    private List<AuthListBean> authList;
    private List<AreaAuthlistBean> areaAuthlist;

    public List<AuthListBean> getAuthList() {
        return authList;
    }

    public void setAuthList(List<AuthListBean> authList) {
        this.authList = authList;
    }

    public List<AreaAuthlistBean> getAreaAuthlist() {
        return areaAuthlist;
    }

    public void setAreaAuthlist(List<AreaAuthlistBean> areaAuthlist) {
        this.areaAuthlist = areaAuthlist;
    }

    public static class AuthListBean {
        private String id;
        private String authId;
        private String applyType;
        private String areaName;
        private String authCompanyArea;
        private String authDate;
        private String authType;
        private String baseName;
        private String baseNo;
        private String basenum;
        private String beginDate;
        private String beginTime;
        private String bluetoothId;
        private String companyName;
        private String doorName;
        private String endDate;
        private String endTime;
        private String lockId;
        private String lockNo;
        private String nkey;
        private String openNum;
        private String rate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAuthCompanyArea() {
            return authCompanyArea;
        }

        public void setAuthCompanyArea(String authCompanyArea) {
            this.authCompanyArea = authCompanyArea;
        }

        public String getAuthDate() {
            return authDate;
        }

        public void setAuthDate(String authDate) {
            this.authDate = authDate;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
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

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBluetoothId() {
            return bluetoothId;
        }

        public void setBluetoothId(String bluetoothId) {
            this.bluetoothId = bluetoothId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDoorName() {
            return doorName;
        }

        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getLockNo() {
            return lockNo;
        }

        public void setLockNo(String lockNo) {
            this.lockNo = lockNo;
        }

        public String getNkey() {
            return nkey;
        }

        public void setNkey(String nkey) {
            this.nkey = nkey;
        }

        public String getOpenNum() {
            return openNum;
        }

        public void setOpenNum(String openNum) {
            this.openNum = openNum;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    public static class AreaAuthlistBean {
        private String id;
        private String authId;
        private String areaName;
        private String areano;
        private String beginDate;
        private String createDate;
        private String endDate;
        private String nkey;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAreano() {
            return areano;
        }

        public void setAreano(String areano) {
            this.areano = areano;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getNkey() {
            return nkey;
        }

        public void setNkey(String nkey) {
            this.nkey = nkey;
        }
    }
}
