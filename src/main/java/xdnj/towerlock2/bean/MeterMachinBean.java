/*
 * Holds a text flag, isHave, and one nested TerminalInfoBean describing a terminal; both classes
 * are plain data holders with paired getters and setters and no checks, parsing or logic. Nothing
 * here ties the flag to the nested object, so terminalInfo may be null whatever isHave holds. Code
 * reading the terminal data must null-check terminalInfo before calling into it, and must check
 * the runtime type of each Object field before casting it.
 */
package xdnj.towerlock2.bean;

public class MeterMachinBean {

    /**
     * isHave is a String rather than a boolean, so callers compare its text, and it stays null
     * until set.
     */
    private String isHave;
    /**
     * Null until set; the setter stores the given reference without copying it, so later changes
     * to that object show through this bean.
     */
    private TerminalInfoBean terminalInfo;

    public String getIsHave() {
        return isHave;
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public TerminalInfoBean getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(TerminalInfoBean terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    /**
     * Terminal record mixing String and Object fields; no field is validated or defaulted, so any
     * of them may be null when read.
     */
    public static class TerminalInfoBean {

        private String terminaltypename;
        private String terminaltypeid;
        private String nbsimno;
        /**
         * Object-typed fields such as areacode keep whatever runtime value was stored, so readers
         * must check the type before casting it to a string or number.
         */
        private Object areacode;
        private String areaname;
        private String basename;
        private String baseno;
        /**
         * basenum is a separate field from baseno; this class never compares them or keeps them in
         * step.
         */
        private String basenum;
        private String bluetoothlogo;
        private Object companyid;
        private Object createTime;
        private Object creater;
        /**
         * id is typed Object rather than a number, so equality checks on it depend on the runtime
         * type that was stored.
         */
        private Object id;
        private Object lowechointerval;
        private Object modifier;
        private Object modifyTime;
        private Object nbdeviceid;
        private Object os;
        private Object powerechointerval;
        private Object secretkey;
        private Object status;
        private Object tag;
        private String terminalno;
        private String terminaluuid;

        public String getTerminaltypename() {
            return terminaltypename;
        }

        public void setTerminaltypename(String terminaltypename) {
            this.terminaltypename = terminaltypename;
        }

        public String getTerminaltypeid() {
            return terminaltypeid;
        }

        public void setTerminaltypeid(String terminaltypeid) {
            this.terminaltypeid = terminaltypeid;
        }

        public String getNbsimno() {
            return nbsimno;
        }

        public void setNbsimno(String nbsimno) {
            this.nbsimno = nbsimno;
        }

        public Object getAreacode() {
            return areacode;
        }

        public void setAreacode(Object areacode) {
            this.areacode = areacode;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getBasename() {
            return basename;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getBaseno() {
            return baseno;
        }

        public void setBaseno(String baseno) {
            this.baseno = baseno;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getBluetoothlogo() {
            return bluetoothlogo;
        }

        public void setBluetoothlogo(String bluetoothlogo) {
            this.bluetoothlogo = bluetoothlogo;
        }

        public Object getCompanyid() {
            return companyid;
        }

        public void setCompanyid(Object companyid) {
            this.companyid = companyid;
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

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getLowechointerval() {
            return lowechointerval;
        }

        public void setLowechointerval(Object lowechointerval) {
            this.lowechointerval = lowechointerval;
        }

        public Object getModifier() {
            return modifier;
        }

        public void setModifier(Object modifier) {
            this.modifier = modifier;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getNbdeviceid() {
            return nbdeviceid;
        }

        public void setNbdeviceid(Object nbdeviceid) {
            this.nbdeviceid = nbdeviceid;
        }

        public Object getOs() {
            return os;
        }

        public void setOs(Object os) {
            this.os = os;
        }

        public Object getPowerechointerval() {
            return powerechointerval;
        }

        public void setPowerechointerval(Object powerechointerval) {
            this.powerechointerval = powerechointerval;
        }

        public Object getSecretkey() {
            return secretkey;
        }

        public void setSecretkey(Object secretkey) {
            this.secretkey = secretkey;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getTerminalno() {
            return terminalno;
        }

        public void setTerminalno(String terminalno) {
            this.terminalno = terminalno;
        }

        public String getTerminaluuid() {
            return terminaluuid;
        }

        /**
         * Like every setter here it overwrites without checks, so a later call replaces any
         * earlier value, including with null.
         */
        public void setTerminaluuid(String terminaluuid) {
            this.terminaluuid = terminaluuid;
        }
    }
}
