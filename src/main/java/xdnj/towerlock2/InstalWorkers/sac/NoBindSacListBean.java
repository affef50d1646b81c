package xdnj.towerlock2.InstalWorkers.sac;

import java.util.List;

/**
 * /sac/getBaseNo: one page of bases that have no SAC yet.
 */
public class NoBindSacListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String baseno;
        private String basename;
        private String basenum;

        public String getBaseno() {
            return baseno;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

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
    }
}
