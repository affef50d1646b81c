package xdnj.towerlock2.bean;

import java.util.List;

public class LongRangeUnlockApplyResultBean {
    private List<RemoteOpenLockListBean> remoteOpenLockList;

    public List<RemoteOpenLockListBean> getRemoteOpenLockList() {
        return remoteOpenLockList;
    }

    public void setRemoteOpenLockList(List<RemoteOpenLockListBean> remoteOpenLockList) {
        this.remoteOpenLockList = remoteOpenLockList;
    }

    public static class RemoteOpenLockListBean {
        private String basename;
        private String basenum;
        private String createTime;
        private String doorname;
        private String latitude;
        private String longitude;
        private String resultcase;
        private String url;
        private int verifystatus;

        public String getBasename() {
            return basename;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDoorname() {
            return doorname;
        }

        public void setDoorname(String doorname) {
            this.doorname = doorname;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getResultcase() {
            return resultcase;
        }

        public void setResultcase(String resultcase) {
            this.resultcase = resultcase;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVerifystatus() {
            return verifystatus;
        }

        public void setVerifystatus(int verifystatus) {
            this.verifystatus = verifystatus;
        }
    }
}
