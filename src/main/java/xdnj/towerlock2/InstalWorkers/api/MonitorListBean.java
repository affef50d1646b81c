package xdnj.towerlock2.InstalWorkers.api;

import java.util.List;

/**
 * deviceDoor/getList: one page of monitor terminals.
 */
public class MonitorListBean {
    private PageDataBean pageData;

    public PageDataBean getPageData() {
        return pageData;
    }

    public void setPageData(PageDataBean pageData) {
        this.pageData = pageData;
    }

    public static class PageDataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private int deviceId;
            private String deviceno;
            private String baseName;
            private String basenum;
            private long lastheartbeatdate;

            public int getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceno() {
                return deviceno;
            }

            public void setDeviceno(String deviceno) {
                this.deviceno = deviceno;
            }

            public String getBaseName() {
                return baseName;
            }

            public void setBaseName(String baseName) {
                this.baseName = baseName;
            }

            public String getBasenum() {
                return basenum;
            }

            public void setBasenum(String basenum) {
                this.basenum = basenum;
            }

            public long getLastheartbeatdate() {
                return lastheartbeatdate;
            }

            public void setLastheartbeatdate(long lastheartbeatdate) {
                this.lastheartbeatdate = lastheartbeatdate;
            }
        }
    }
}
