package xdnj.towerlock2.activity.energyconservation.bean;

import java.util.List;

public class GetAreaByCompanyBean {
    private List<AreaListBean> areaList;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public static class AreaListBean {
        private String areaName;
        private String areaCode;

        public String getAreaName() {
            return areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
