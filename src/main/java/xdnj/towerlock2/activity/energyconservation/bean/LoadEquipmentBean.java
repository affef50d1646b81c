/*
 * Holds a list of load devices with a separate count and a result code. Each DeviceList row mixes
 * the device's own data with record fields: the device data is its name, type and model ids and
 * names, meter uuid, port number, power and voltage, and the record fields are creator, modifier,
 * times, status and tag. Each row also holds a group of strings (date, exectime, exectype, sname,
 * stype, suuid, otheraccount, os) that are only stored and read back here. The accessors do no
 * checking or conversion.
 */
package xdnj.towerlock2.activity.energyconservation.bean;

import java.util.List;

public class LoadEquipmentBean {

//    获取用电器设备
    private int count;
    private String resultCode;

    /**
     * The field name starts with a capital D. Its accessors are getDevicelist and setDevicelist,
     * and the setter can assign without this because the parameter differs in case.
     */
    private List<DeviceList> Devicelist;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<DeviceList> getDevicelist() {
        return Devicelist;
    }

    public void setDevicelist(List<DeviceList> devicelist) {
        Devicelist = devicelist;
    }

    /**
     * A non-static inner class, so each row needs an enclosing LoadEquipmentBean instance.
     */
    public class DeviceList {
        private String companyid;
        private String createTime;
        private String creater;
        private String devicename;
        private String ecuuid;
        /**
         * id is a String here, unlike the int id in DeviceModelBean.Modellist.
         */
        private String id;
        private String loaduuid;
        /**
         * modelid, portseq and typeid are ints here, while EnergyApi sends these values as
         * strings. Unset values read 0.
         */
        private int modelid;
        private String modifier;
        /**
         * modifyTime and modifytime are two separate fields because Java names are case-sensitive.
         * Each has its own getter and setter, and setting one leaves the other as it was.
         */
        private String modifyTime;
        private String modifytime;
        private String date;
        private String exectime;
        private String exectype;
        private String otheraccount;
        /**
         * power and voltage are strings, the same type EnergyApi sends them as, so no conversion
         * is needed to send a row's values back.
         */
        private String power;
        private String voltage;
        private String sname;
        private String stype;
        private String suuid;
        private String os;
        private int portseq;
        private String status;
        private String tag;
        private int typeid;
        /**
         * typename and modelname sit beside the typeid and modelid numbers; nothing here keeps the
         * names and numbers in step.
         */
        private String typename;
        private String modelname;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getExectime() {
            return exectime;
        }

        public void setExectime(String exectime) {
            this.exectime = exectime;
        }

        public String getExectype() {
            return exectype;
        }

        public void setExectype(String exectype) {
            this.exectype = exectype;
        }

        public String getOtheraccount() {
            return otheraccount;
        }

        public void setOtheraccount(String otheraccount) {
            this.otheraccount = otheraccount;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getSuuid() {
            return suuid;
        }

        public void setSuuid(String suuid) {
            this.suuid = suuid;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getModelname() {
            return modelname;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getCreater() {
            return creater;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public String getDevicename() {
            return devicename;
        }

        public void setEcuuid(String ecuuid) {
            this.ecuuid = ecuuid;
        }

        public String getEcuuid() {
            return ecuuid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setLoaduuid(String loaduuid) {
            this.loaduuid = loaduuid;
        }

        public String getLoaduuid() {
            return loaduuid;
        }

        public void setModelid(int modelid) {
            this.modelid = modelid;
        }

        public int getModelid() {
            return modelid;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOs() {
            return os;
        }

        public void setPortseq(int portseq) {
            this.portseq = portseq;
        }

        public int getPortseq() {
            return portseq;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getTypeid() {
            return typeid;
        }
    }
}
