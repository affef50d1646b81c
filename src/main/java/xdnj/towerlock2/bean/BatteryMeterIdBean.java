package xdnj.towerlock2.bean;

import java.util.List;

public class BatteryMeterIdBean {
    private List<EleListBean> eleList;

    public List<EleListBean> getEleList() {
        return eleList;
    }

    public void setEleList(List<EleListBean> eleList) {
        this.eleList = eleList;
    }

    public static class EleListBean {
        private String eleid;
        private String eleno;
        private String eleused;

        public String getEleid() {
            return eleid;
        }

        public void setEleid(String eleid) {
            this.eleid = eleid;
        }

        public String getEleno() {
            return eleno;
        }

        public void setEleno(String eleno) {
            this.eleno = eleno;
        }

        public String getEleused() {
            return eleused;
        }

        public void setEleused(String eleused) {
            this.eleused = eleused;
        }
    }
}
