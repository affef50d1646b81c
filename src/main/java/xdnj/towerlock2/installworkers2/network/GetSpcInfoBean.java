/*
 * Holds a reply made of a top-level resultCode and a DataBean that carries three lists of
 * SpcInfoBean, SpcControlledInfoBean and SpcSensorBean records, all as plain data. Nothing here
 * checks or computes anything: each getter returns its stored field and each setter overwrites it.
 * Object fields start as null and numeric fields as 0 or 0.0, so a number that never arrived
 * cannot be told apart from a real zero. A name-based mapper matches field and accessor names
 * exactly, including their case, so renaming any of them changes which values get filled.
 */
package xdnj.towerlock2.installworkers2.network;

import java.util.List;

public class GetSpcInfoBean {

    /**
     * Separate from DataBean.resultCode. Nothing in this class copies one into the other, so a
     * caller must choose which of the two it checks.
     */
    private String resultCode;
    /**
     * The field is named Data with a capital D, while its accessors are getData and setData. A
     * mapper that reads fields sees the key Data, and one that reads accessors sees data, so keep
     * both spellings unchanged.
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

    public static class DataBean {

        /**
         * A second resultCode inside the payload, independent of the outer one.
         */
        private String resultCode;
        /**
         * Each list is null until set. The getters hand back the stored list itself, not a copy,
         * so edits made through a returned list show up in this bean. Check for null before
         * iterating.
         */
        private List<SpcInfoBean> spcInfo;
        private List<SpcControlledInfoBean> spcControlledInfo;
        private List<SpcSensorBean> spcSensor;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<SpcInfoBean> getSpcInfo() {
            return spcInfo;
        }

        public void setSpcInfo(List<SpcInfoBean> spcInfo) {
            this.spcInfo = spcInfo;
        }

        public List<SpcControlledInfoBean> getSpcControlledInfo() {
            return spcControlledInfo;
        }

        public void setSpcControlledInfo(List<SpcControlledInfoBean> spcControlledInfo) {
            this.spcControlledInfo = spcControlledInfo;
        }

        public List<SpcSensorBean> getSpcSensor() {
            return spcSensor;
        }

        public void setSpcSensor(List<SpcSensorBean> spcSensor) {
            this.spcSensor = spcSensor;
        }

        /**
         * One record with four identifier strings (spcno, spcuuid, terminalno, terminaluuid),
         * version and status text, and a few numeric fields.
         */
        public static class SpcInfoBean {

            private String terminalno;
            /**
             * creatertime and lastreporttime are long rather than int, so values past
             * 2,147,483,647 fit. An absent value reads as 0.
             */
            private long creatertime;
            private int transtype;
            private String userName;
            /**
             * spcno, spcuuid, terminalno and terminaluuid are separate values. selectSpc sends its
             * terminalno argument under the key spcNo, so check which identifier an endpoint takes
             * before passing one.
             */
            private String spcno;
            private String equipmentStatus;
            private long lastreporttime;
            private String companyid;
            private String softver;
            private String spcuuid;
            /**
             * maxchannel and portseq are int here, though addSpc sends maxChannel through putInt
             * and portSeq as a String.
             */
            private int maxchannel;
            private String otheraccount;
            private String filepath;
            private String hardver;
            private int portseq;
            private String terminaluuid;

            public String getTerminalno() {
                return terminalno;
            }

            public void setTerminalno(String terminalno) {
                this.terminalno = terminalno;
            }

            public long getCreatertime() {
                return creatertime;
            }

            public void setCreatertime(long creatertime) {
                this.creatertime = creatertime;
            }

            public int getTranstype() {
                return transtype;
            }

            public void setTranstype(int transtype) {
                this.transtype = transtype;
            }

            public long getLastreporttime() {
                return lastreporttime;
            }

            public void setLastreporttime(long lastreporttime) {
                this.lastreporttime = lastreporttime;
            }

            public String getOtheraccount() {
                return otheraccount;
            }

            public void setOtheraccount(String otheraccount) {
                this.otheraccount = otheraccount;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getSpcno() {
                return spcno;
            }

            public void setSpcno(String spcno) {
                this.spcno = spcno;
            }

            public String getEquipmentStatus() {
                return equipmentStatus;
            }

            public void setEquipmentStatus(String equipmentStatus) {
                this.equipmentStatus = equipmentStatus;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getSoftver() {
                return softver;
            }

            public void setSoftver(String softver) {
                this.softver = softver;
            }

            public String getSpcuuid() {
                return spcuuid;
            }

            public void setSpcuuid(String spcuuid) {
                this.spcuuid = spcuuid;
            }

            public int getMaxchannel() {
                return maxchannel;
            }

            public void setMaxchannel(int maxchannel) {
                this.maxchannel = maxchannel;
            }

            public String getFilepath() {
                return filepath;
            }

            public void setFilepath(String filepath) {
                this.filepath = filepath;
            }

            public String getHardver() {
                return hardver;
            }

            public void setHardver(String hardver) {
                this.hardver = hardver;
            }

            public int getPortseq() {
                return portseq;
            }

            public void setPortseq(int portseq) {
                this.portseq = portseq;
            }

            public String getTerminaluuid() {
                return terminaluuid;
            }

            public void setTerminaluuid(String terminaluuid) {
                this.terminaluuid = terminaluuid;
            }
        }

        /**
         * One record with three wind readings (in, out, side), each paired with an int sequence
         * field, three matching humidity readings, and contNo, contType and contchannelId.
         */
        public static class SpcControlledInfoBean {

            private int contchannelId;
            /**
             * The readings are double, so absent values come back as 0.0 rather than null.
             */
            private double inWind;
            private String contNo;
            private double inHumidity;
            private double sideHumidity;
            private double sideWind;
            private int contType;
            /**
             * Held as int here, while addSpcControlled sends the matching inWindSeq, outWindSeq
             * and sideWindSeq values as strings.
             */
            private int inwindSeq;
            private int sidewindSeq;
            private double outWind;
            private int outwindSeq;
            private double outHumidity;

            public int getInwindSeq() {
                return inwindSeq;
            }

            public void setInwindSeq(int inwindSeq) {
                this.inwindSeq = inwindSeq;
            }

            public double getOutWind() {
                return outWind;
            }

            public void setOutWind(double outWind) {
                this.outWind = outWind;
            }

            public double getOutHumidity() {
                return outHumidity;
            }

            public void setOutHumidity(double outHumidity) {
                this.outHumidity = outHumidity;
            }

            public int getContchannelId() {
                return contchannelId;
            }

            public void setContchannelId(int contchannelId) {
                this.contchannelId = contchannelId;
            }

            public double getInHumidity() {
                return inHumidity;
            }

            public void setInHumidity(double inHumidity) {
                this.inHumidity = inHumidity;
            }

            public double getSideHumidity() {
                return sideHumidity;
            }

            public void setSideHumidity(double sideHumidity) {
                this.sideHumidity = sideHumidity;
            }

            public double getInWind() {
                return inWind;
            }

            public void setInWind(double inWind) {
                this.inWind = inWind;
            }

            public int getContType() {
                return contType;
            }

            public void setContType(int contType) {
                this.contType = contType;
            }

            public String getContNo() {
                return contNo;
            }

            public void setContNo(String contNo) {
                this.contNo = contNo;
            }

            public int getSidewindSeq() {
                return sidewindSeq;
            }

            public void setSidewindSeq(int sidewindSeq) {
                this.sidewindSeq = sidewindSeq;
            }

            public double getSideWind() {
                return sideWind;
            }

            public void setSideWind(double sideWind) {
                this.sideWind = sideWind;
            }

            public int getOutwindSeq() {
                return outwindSeq;
            }

            public void setOutwindSeq(int outwindSeq) {
                this.outwindSeq = outwindSeq;
            }
        }

        /**
         * One record carrying spcuuid and contchannelid alongside id, seq, seqstatus, sentype and
         * the two text fields wd and sd.
         */
        public static class SpcSensorBean {

            /**
             * contchannelid is int here, but the same name is a String in SnwSensorListBean of
             * GetSpcSensorListBean, so a value must be converted before it is passed between them.
             */
            private int contchannelid;
            private int seqstatus;
            private String spcuuid;
            private int id;
            private int seq;
            private int sentype;
            /**
             * wd and sd are kept as String, unlike the double readings in SpcControlledInfoBean. A
             * caller that needs numbers must parse them itself and handle null or non-numeric
             * text.
             */
            private String wd;
            private String sd;

            public String getWd() {
                return wd;
            }

            public void setWd(String wd) {
                this.wd = wd;
            }

            public String getSd() {
                return sd;
            }

            public void setSd(String sd) {
                this.sd = sd;
            }

            public int getContchannelid() {
                return contchannelid;
            }

            public void setContchannelid(int contchannelid) {
                this.contchannelid = contchannelid;
            }

            public int getSeqstatus() {
                return seqstatus;
            }

            public void setSeqstatus(int seqstatus) {
                this.seqstatus = seqstatus;
            }

            public String getSpcuuid() {
                return spcuuid;
            }

            public void setSpcuuid(String spcuuid) {
                this.spcuuid = spcuuid;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSentype() {
                return sentype;
            }

            public void setSentype(int sentype) {
                this.sentype = sentype;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }
    }
}
