package xdnj.towerlock2.bean;

import java.util.List;

public class MeterModelBean {
    private List<EleTypeListBean> eleTypeList;

    public List<EleTypeListBean> getEleTypeList() {
        return eleTypeList;
    }

    public void setEleTypeList(List<EleTypeListBean> eleTypeList) {
        this.eleTypeList = eleTypeList;
    }

    public static class EleTypeListBean {
        private int id;
        private String eletype;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEletype() {
            return eletype;
        }

        public void setEletype(String eletype) {
            this.eletype = eletype;
        }
    }
}
