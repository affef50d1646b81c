package xdnj.towerlock2.installworkers2.network;

import java.util.List;

/**
 * /loaddevice/getCommunityInfoList: one page of cells (housings); resultCode "0" on success.
 */
public class HousingListBean {
    private String resultCode;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CommunityInfoListBean> communityInfoList;

        public List<CommunityInfoListBean> getCommunityInfoList() {
            return communityInfoList;
        }

        public void setCommunityInfoList(List<CommunityInfoListBean> communityInfoList) {
            this.communityInfoList = communityInfoList;
        }

        /**
         * celltype "1" 4G, "2" 5G; sitebasetype "1" macro, "2" indoor; lifestatus codes "1"-"6".
         */
        public static class CommunityInfoListBean {
            private String comuuid;
            private String cellid;
            private String cellname;
            private String celltype;
            private String sitebasetype;
            private String lifestatus;
            private String state;
            private String city;
            private String district;
            private String site;
            private String longitude;
            private String latitude;
            private String aoa;
            private Long bbu;
            private Long nrcellid;

            public String getComuuid() {
                return comuuid;
            }

            public void setComuuid(String comuuid) {
                this.comuuid = comuuid;
            }

            public String getCellid() {
                return cellid;
            }

            public void setCellid(String cellid) {
                this.cellid = cellid;
            }

            public String getCellname() {
                return cellname;
            }

            public void setCellname(String cellname) {
                this.cellname = cellname;
            }

            public String getCelltype() {
                return celltype;
            }

            public void setCelltype(String celltype) {
                this.celltype = celltype;
            }

            public String getSitebasetype() {
                return sitebasetype;
            }

            public void setSitebasetype(String sitebasetype) {
                this.sitebasetype = sitebasetype;
            }

            public String getLifestatus() {
                return lifestatus;
            }

            public void setLifestatus(String lifestatus) {
                this.lifestatus = lifestatus;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getAoa() {
                return aoa;
            }

            public void setAoa(String aoa) {
                this.aoa = aoa;
            }

            public Long getBbu() {
                return bbu;
            }

            public void setBbu(Long bbu) {
                this.bbu = bbu;
            }

            public Long getNrcellid() {
                return nrcellid;
            }

            public void setNrcellid(Long nrcellid) {
                this.nrcellid = nrcellid;
            }
        }
    }
}
