package xdnj.towerlock2.bean;

import java.util.List;

public class MeterTypeBean {
    private List<SpecListBean> specList;

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    public static class SpecListBean {
        private int id;
        private String modelname;
        private int temid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModelname() {
            return modelname;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public int getTemid() {
            return temid;
        }

        public void setTemid(int temid) {
            this.temid = temid;
        }
    }
}
