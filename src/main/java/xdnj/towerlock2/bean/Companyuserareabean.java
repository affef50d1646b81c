/*
 * Wraps a list of AreaListBean.ListBean entries from the discover package. The nested ListBean
 * declared here has its own area number, area name and region full name and is not the element
 * type of that list.
 */
package xdnj.towerlock2.bean;

import java.util.List;

import xdnj.towerlock2.discover.AreaListBean;

public class Companyuserareabean {
    private List<AreaListBean.ListBean> list;
    public List<AreaListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<AreaListBean.ListBean> list) {
        this.list = list;
    }
    /**
     * Static nested class, so it can be created without a Companyuserareabean instance. All three
     * fields stay null until set.
     */
    public static class ListBean {
        private String areaNo;
        private String areaName;
        private String regionFullName;


        public String getAreaNo() {
            return areaNo;
        }

        public void setAreaNo(String areaNo) {
            this.areaNo = areaNo;
        }

        public String getRegionFullName() {
            return regionFullName;
        }

        // Sets regionFullName
        public void set(String areaNo) {
            // Although the parameter is named areaNo, only regionFullName changes here; the areaNo
            // field changes only through setAreaNo.
            this.regionFullName = areaNo;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
