package xdnj.towerlock2.InstalWorkers.bean;

import java.util.List;

/**
 * deviceDoor/selectDevicePhoto: one page of photos a monitor device took; allFilename is the
 * file path the picture URL is built from.
 */
public class TakePicBean {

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
            private String allFilename;

            public String getAllFilename() {
                return allFilename;
            }

            public void setAllFilename(String allFilename) {
                this.allFilename = allFilename;
            }
        }
    }
}
