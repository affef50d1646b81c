package xdnj.towerlock2.bean;

import java.util.List;

public class OpreatorBean {
    private List<VendorListBean> vendorList;

    public List<VendorListBean> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<VendorListBean> vendorList) {
        this.vendorList = vendorList;
    }

    public static class VendorListBean {
        private int id;
        private String vendorname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVendorname() {
            return vendorname;
        }

        public void setVendorname(String vendorname) {
            this.vendorname = vendorname;
        }
    }
}
