/*
 * Holds a response with a top-level result code and a DataBean; the DataBean carries a count, its
 * own result code and a list of ListBean records. Every class is a mutable holder of getter/setter
 * pairs with no logic, so nothing is checked or defaulted beyond Java's own defaults: an unset int
 * reads 0 and an unset reference reads null.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import java.util.List;

public class SacSensorBean {

    /**
     * Separate from DataBean's own resultCode; the two are never synced here, so a caller must
     * choose which one it checks.
     */
    private String resultCode;
    /**
     * Capitalised name kept as it stands; a mapper that binds by field name, as Gson does by
     * default, expects the key Data, so renaming the field changes the key it reads.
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
     * Payload wrapper. count is stored independently of list, so nothing here keeps count equal to
     * list.size().
     */
    public static class DataBean {

        private int count;
        private String resultCode;
        /**
         * Null until set; an absent list and an empty list differ here, so callers iterating it
         * must check for null first.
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
         * One record of the list. Fields typed Object accept any runtime value, so a reader must
         * check the type with instanceof before casting; fields typed int cannot hold null.
         */
        public static class ListBean {

            private Object status;
            private String softver;
            private String companyid;
            private Object id;
            private String sacno;
            private String baseno;
            private Object platid;
            private String typename;
            private Object createTime;
            private Object modifyTime;
            private Object modifier;
            private Object tag;
            private Object creater;
            /**
             * transtype, maxchannel and usedchannel are primitives that read 0 until set, so an
             * unset value cannot be told apart from a real 0.
             */
            private int transtype;
            private int maxchannel;
            private Object os;
            private String sacuuid;
            private Object imsi;
            private String basename;
            private Object imei;
            /**
             * Name kept as it stands; under field-name mapping the key must be spelled the same
             * way, so renaming this field stops it from binding.
             */
            private String rpotocalver;
            private String basenum;
            private String areaname;
            private int usedchannel;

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

            /**
             * Returns the stored Object unchanged, with no conversion; the same holds for every
             * Object-typed getter in this class.
             */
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

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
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

            /**
             * Typed Object, so compare it with equals after checking its runtime type rather than
             * assuming a String or a number.
             */
            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }
        }
    }
}
