/*
 * Gson target for the paged shield-list response that EleVoltageListFragment.getList parses. The
 * outer resultCode decides failure, datas.shieldInfoCount is the server-side total compared with
 * the rows already loaded, and datas.shieldInfoList carries one page of rows. No field carries a
 * naming annotation, so Gson maps each JSON key to the field of the same name. Renaming a field
 * therefore leaves it at its default (null or 0) without any error.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import java.util.List;

public class GetShieldListBean {

    private DatasBean datas;
    /**
     * The fragment treats "1" as failure; a missing key leaves null, which the fragment counts as
     * success.
     */
    private String resultCode;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Payload of a list response: a total count plus the rows for the requested page.
     */
    public static class DatasBean {

        /**
         * Separate from the outer resultCode, and the fragment reads only the outer one.
         */
        private String resultCode;
        /**
         * Total across all pages, not this page's size. With 25 total and pages of 10, it stays 25
         * while the list grows 10, 20, 25, and appending stops at 25.
         */
        private int shieldInfoCount;//列表获取消息总条目
        /**
         * Rows for one page only; the fragment appends them to what it already holds.
         */
        private List<ShieldInfoListBean> shieldInfoList;

        public int getShieldInfoCount() {
            return shieldInfoCount;
        }

        public void setShieldInfoCount(int shieldInfoCount) {
            this.shieldInfoCount = shieldInfoCount;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<ShieldInfoListBean> getShieldInfoList() {
            return shieldInfoList;
        }

        public void setShieldInfoList(List<ShieldInfoListBean> shieldInfoList) {
            this.shieldInfoList = shieldInfoList;
        }

        /**
         * One device row in the list, keyed by shiuuid.
         */
        public static class ShieldInfoListBean {

            private String areaname;
            private String baseno;
            /**
             * A primitive long, so a missing JSON key leaves 0 rather than null.
             */
            private long lastreporttime;
            private String shino;
            private int shitype;
            /**
             * The device id: the fragment sends it as the "uuid" extra to the detail screen and as
             * deviceId to the delete request.
             */
            private String shiuuid;
            private String shiplace;//监控设备地点
            private String companyid;//公司uuid
            /**
             * Also a primitive long that defaults to 0 when the key is absent.
             */
            private long createtime;//创建设备时间
            private String baseName;//站名
            private String creater;//创建人账号
            private String basenum;//基站编号
            private String otheraccount;//圈人账号信息

            public String getShiplace() {
                return shiplace;
            }

            public void setShiplace(String shiplace) {
                this.shiplace = shiplace;
            }

            public String getShino() {
                return shino;
            }

            public void setShino(String shino) {
                this.shino = shino;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public String getBaseno() {
                return baseno;
            }

            public void setBaseno(String baseno) {
                this.baseno = baseno;
            }

            public long getLastreporttime() {
                return lastreporttime;
            }

            public void setLastreporttime(long lastreporttime) {
                this.lastreporttime = lastreporttime;
            }

            public String getBasenum() {
                return basenum;
            }

            public void setBasenum(String basenum) {
                this.basenum = basenum;
            }

            public String getShiuuid() {
                return shiuuid;
            }

            public void setShiuuid(String shiuuid) {
                this.shiuuid = shiuuid;
            }

            public int getShitype() {
                return shitype;
            }

            public void setShitype(int shitype) {
                this.shitype = shitype;
            }

            public String getBaseName() {
                return baseName;
            }

            public void setBaseName(String baseName) {
                this.baseName = baseName;
            }

            public String getCreater() {
                return creater;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public String getOtheraccount() {
                return otheraccount;
            }

            public void setOtheraccount(String otheraccount) {
                this.otheraccount = otheraccount;
            }
        }
    }
}
