/*
 * Holds the SAC list response as Gson parses it: a resultCode and a Data object with a count and a
 * list of device entries, each a ListBean of plain fields with getters and setters.
 * SacListActivity reads only resultCode and the list. From each entry it takes basename, baseno,
 * basenum, areaname, sacno and sacuuid.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import java.util.List;

public class SacListBean {

    /**
     * Top-level status, where SacListActivity treats "0" as success.
     */
    private String resultCode;
    /**
     * By default Gson matches the field name as written, so this is filled from a JSON key named
     * "Data", not "data". Renaming the field would leave it null.
     */
    private DataBean Data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Payload under Data. It has its own resultCode and a count apart from the top-level status,
     * and SacListActivity reads neither.
     */
    public static class DataBean {

        private String resultCode;
        private int count;
        /**
         * May be empty for a page with no rows, in which case SacListActivity adds nothing but
         * still refreshes the list.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One SAC device entry. Fields typed Object take whatever Gson produces for the JSON
         * value, such as a String, a Double, a map, a list or null. Fields typed int stay 0 when
         * their key is absent.
         */
        public static class ListBean {

            /**
             * basename, basenum and areaname are shown in the row. baseno is copied onto the
             * JsonBean but not displayed by SacListAdapter.
             */
            private String basename;
            private String baseno;
            private String basenum;
            private Object id;
            private Object imei;
            private Object os;
            private int maxchannel;
            /**
             * Gson fills this only from a key spelled exactly rpotocalver.
             */
            private String rpotocalver;
            private Object platid;
            private Object imsi;
            private String companyid;
            /**
             * Becomes the JsonBean meterId. It is shown as the SAC id and sent as SAC_ID to the
             * details screen.
             */
            private String sacno;
            private String softver;
            private String typename;
            private String reporttime;
            private int usedchannel;
            /**
             * Becomes the JsonBean uuid, which identifies the device in the delete request.
             */
            private String sacuuid;
            /**
             * Filled only from a key spelled cteatertime. getCteatertime and getCreateTime both
             * read this field.
             */
            private String cteatertime;
            private Object status;
            private int updatestatus;
            private String areaname;
            private Object creater;
            private Object modifier;
            private int transtype;
            private Object modifyTime;
            private Object tag;

            public String getCteatertime() {
                return cteatertime;
            }

            public void setCteatertime(String cteatertime) {
                this.cteatertime = cteatertime;
            }

            public int getUpdatestatus() {
                return updatestatus;
            }

            public void setUpdatestatus(int updatestatus) {
                this.updatestatus = updatestatus;
            }

            public String getReporttime() {
                return reporttime;
            }

            public void setReporttime(String reporttime) {
                this.reporttime = reporttime;
            }

            public int getUsedchannel() {
                return usedchannel;
            }

            public void setUsedchannel(int usedchannel) {
                this.usedchannel = usedchannel;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public Object getOs() {
                return os;
            }

            public void setOs(Object os) {
                this.os = os;
            }

            public int getTranstype() {
                return transtype;
            }

            public void setTranstype(int transtype) {
                this.transtype = transtype;
            }

            public Object getModifier() {
                return modifier;
            }

            public void setModifier(Object modifier) {
                this.modifier = modifier;
            }

            public Object getImsi() {
                return imsi;
            }

            public void setImsi(Object imsi) {
                this.imsi = imsi;
            }

            public String getSacuuid() {
                return sacuuid;
            }

            public void setSacuuid(String sacuuid) {
                this.sacuuid = sacuuid;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getBasename() {
                return basename;
            }

            public void setBasename(String basename) {
                this.basename = basename;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getSoftver() {
                return softver;
            }

            public void setSoftver(String softver) {
                this.softver = softver;
            }

            public int getMaxchannel() {
                return maxchannel;
            }

            public void setMaxchannel(int maxchannel) {
                this.maxchannel = maxchannel;
            }

            public Object getPlatid() {
                return platid;
            }

            public void setPlatid(Object platid) {
                this.platid = platid;
            }

            public String getSacno() {
                return sacno;
            }

            public void setSacno(String sacno) {
                this.sacno = sacno;
            }

            public String getBaseno() {
                return baseno;
            }

            public void setBaseno(String baseno) {
                this.baseno = baseno;
            }

            /**
             * A second accessor pair for cteatertime, so a value written through either name is
             * seen by both.
             */
            public String getCreateTime() {
                return cteatertime;
            }

            public void setCreateTime(String createTime) {
                this.cteatertime = createTime;
            }

            public Object getCreater() {
                return creater;
            }

            public void setCreater(Object creater) {
                this.creater = creater;
            }

            public String getBasenum() {
                return basenum;
            }

            public void setBasenum(String basenum) {
                this.basenum = basenum;
            }

            public Object getImei() {
                return imei;
            }

            public void setImei(Object imei) {
                this.imei = imei;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getRpotocalver() {
                return rpotocalver;
            }

            public void setRpotocalver(String rpotocalver) {
                this.rpotocalver = rpotocalver;
            }

            public Object getTag() {
                return tag;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }
}
