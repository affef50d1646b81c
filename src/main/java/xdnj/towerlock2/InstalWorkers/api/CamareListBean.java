/*
 * Holds one camera list response: a count, a result code and a list of ListBean camera records.
 * Every field has a plain getter and setter with no checks. No field has an initializer, so any
 * value never set stays null, or 0 for count. CamareListAdapter reads five ListBean values per
 * row: camodel, caipaddr, basename, basenum and cameraid. Several ListBean fields are typed
 * Object, so code reading them must cast or convert them itself.
 */
package xdnj.towerlock2.InstalWorkers.api;

import java.util.List;

public class CamareListBean {

    /**
     * A primitive int, so it reads 0 when never set, never null.
     */
    private int count;
    /**
     * Kept as a String, so comparing it needs equals, since == tests reference identity.
     */
    private String resultcode;
    /**
     * Null until setList is called. getList returns this same list object, so changes made through
     * it change the bean.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One camera record, the item type that CamareListAdapter binds to a row.
     */
    public static class ListBean {

        private String areaname;
        private String camerauuid;
        private String caipaddr;
        /**
         * A boxed Integer, so it can be null, and unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer caport;
        /**
         * Typed Object, like modifier, modifyTime, platid, modifierTime, id, tag and status, so
         * their values carry no declared type here.
         */
        private Object os;
        private Object modifier;
        private String camodel;
        private String capower;
        private String companyid;
        private String basename;
        private String caaccount;
        private Object modifyTime;
        private Object platid;
        private String baseno;
        /**
         * A String, so the adapter's String.valueOf returns it unchanged, and a null value is
         * displayed as "null".
         */
        private String cameraid;
        private String createTime;
        private String creater;
        private Object modifierTime;
        private String basenum;
        private Object id;
        private Object tag;
        private String capwd;
        private Object status;
        private String username;

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getCamerauuid() {
            return camerauuid;
        }

        public void setCamerauuid(String camerauuid) {
            this.camerauuid = camerauuid;
        }

        /**
         * Shown by CamareListAdapter in the nb_num view.
         */
        public String getCaipaddr() {
            return caipaddr;
        }

        public void setCaipaddr(String caipaddr) {
            this.caipaddr = caipaddr;
        }

        public Integer getCaport() {
            return caport;
        }

        public void setCaport(Integer caport) {
            this.caport = caport;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        /**
         * Shown by CamareListAdapter in the dtu_type view.
         */
        public String getCamodel() {
            return camodel;
        }

        public void setCamodel(String camodel) {
            this.camodel = camodel;
        }

        public String getCapower() {
            return capower;
        }

        public void setCapower(String capower) {
            this.capower = capower;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        /**
         * Shown by CamareListAdapter in the txMachineName view.
         */
        public String getBasename() {
            return basename;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getCaaccount() {
            return caaccount;
        }

        public void setCaaccount(String caaccount) {
            this.caaccount = caaccount;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getPlatid() {
            return platid;
        }

        public void setPlatid(Object platid) {
            this.platid = platid;
        }

        public String getBaseno() {
            return baseno;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

        /**
         * Returned as stored; CamareListAdapter shows it in the tx_meterid view.
         */
        public String getCameraid() {
            return cameraid;
        }

        public void setCameraid(String cameraid) {
            this.cameraid = cameraid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public Object getModifierTime() {
            return modifierTime;
        }

        public void setModifierTime(Object modifierTime) {
            this.modifierTime = modifierTime;
        }

        /**
         * Shown in the txMachineNum view. basenum and baseno are two separate fields with their
         * own accessors.
         */
        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getCapwd() {
            return capwd;
        }

        public void setCapwd(String capwd) {
            this.capwd = capwd;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
