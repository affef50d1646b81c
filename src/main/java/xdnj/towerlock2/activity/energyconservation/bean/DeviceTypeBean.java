package xdnj.towerlock2.activity.energyconservation.bean;

import java.util.List;

public class DeviceTypeBean {
    private List<TypelistBean> typelist;

    public List<TypelistBean> getTypelist() {
        return typelist;
    }

    public static class TypelistBean {
        private int typeid;
        private String typename;

        public int getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }
    }
}
