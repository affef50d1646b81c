/*
 * Holds a result string and one nested terminal-info object as a plain container with getters and
 * setters and no logic. Neither class implements Serializable, so instances can't go through Java
 * serialization as they stand. Most nested fields are typed Object and return whatever was stored
 * without conversion.
 */
package xdnj.towerlock2.bean;

public class MeterUbindBean {

    /**
     * The result is kept as free text. Nothing here compares it against known values, and it is
     * null until set.
     */
    private String result;
    /**
     * Null until set. The getter returns this same object, so changes made through it are seen by
     * every holder of the outer bean.
     */
    private TerminalInfoBean terminalInfo;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public TerminalInfoBean getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(TerminalInfoBean terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public static class TerminalInfoBean {

        /**
         * Every Object field accepts any value and hands it back unchanged, so a reader must check
         * the runtime type before casting. Only companyid, creater, terminalno and terminaluuid
         * are typed as String.
         */
        private Object areacode;
        private Object areaname;
        private Object basename;
        private Object baseno;
        private Object basenum;
        private Object bluetoothlogo;
        private String companyid;
        private Object createTime;
        private String creater;
        /**
         * The id is an Object here, unlike the int ids in the other entry beans, so it may hold a
         * number, text or null. Reading it as an int needs a type check and a conversion first.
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

        public Object getAreacode() {
            return areacode;
        }

        public void setAreacode(Object areacode) {
            this.areacode = areacode;
        }

        public Object getAreaname() {
            return areaname;
        }

        public void setAreaname(Object areaname) {
            this.areaname = areaname;
        }

        public Object getBasename() {
            return basename;
        }

        public void setBasename(Object basename) {
            this.basename = basename;
        }

        public Object getBaseno() {
            return baseno;
        }

        public void setBaseno(Object baseno) {
            this.baseno = baseno;
        }

        public Object getBasenum() {
            return basenum;
        }

        public void setBasenum(Object basenum) {
            this.basenum = basenum;
        }

        public Object getBluetoothlogo() {
            return bluetoothlogo;
        }

        public void setBluetoothlogo(Object bluetoothlogo) {
            this.bluetoothlogo = bluetoothlogo;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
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

        public void setTerminaluuid(String terminaluuid) {
            this.terminaluuid = terminaluuid;
        }
    }
}
