package xdnj.towerlock2.bean;

import java.util.List;

public class BaseTypeBean {
    private List<BaseTypeListBean> baseTypeList;

    public List<BaseTypeListBean> getBaseTypeList() {
        return baseTypeList;
    }

    public void setBaseTypeList(List<BaseTypeListBean> baseTypeList) {
        this.baseTypeList = baseTypeList;
    }

    public static class BaseTypeListBean {
        private int typeid;
        private String typename;

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
