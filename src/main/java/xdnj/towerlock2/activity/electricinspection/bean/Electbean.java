package xdnj.towerlock2.activity.electricinspection.bean;

import java.util.List;

public class Electbean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String eleno;

        public String getEleno() {
            return eleno;
        }
    }
}
