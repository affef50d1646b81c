/*
 * Holds a reply as plain data: a top-level resultCode and a DataBean with three sensor lists, each
 * in a different record shape (HandleSensorListBean, KtSensorListBean and SnwSensorListBean).
 * Every accessor only reads or overwrites its field; unset objects are null and unset numbers are
 * 0. Similar names are spelled differently across the shapes, such as contNo against contno, and
 * contchannelid is an int in one shape and a String in another. A name-based mapper matches these
 * spellings exactly, so keep them as they are.
 */
package xdnj.towerlock2.installworkers2.network;

import java.util.List;

public class GetSpcSensorListBean {

    private String resultCode;
    /**
     * The same capital-D field with getData and setData accessors as in GetSpcInfoBean. Keep both
     * spellings unchanged, because field-based and accessor-based mapping read different names.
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
         * An inner resultCode, independent of the outer one, with nothing here linking the two.
         */
        private String resultCode;
        /**
         * Any of the three lists is null when it was never set. The getters return the stored
         * lists themselves, not copies, so check for null before iterating and note that edits go
         * straight into this bean.
         */
        private List<HandleSensorListBean> handleSensorList;
        private List<KtSensorListBean> ktSensorList;
        private List<SnwSensorListBean> snwSensorList;

        public List<HandleSensorListBean> getHandleSensorList() {
            return handleSensorList;
        }

        public void setHandleSensorList(List<HandleSensorListBean> handleSensorList) {
            this.handleSensorList = handleSensorList;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public List<KtSensorListBean> getKtSensorList() {
            return ktSensorList;
        }

        public void setKtSensorList(List<KtSensorListBean> ktSensorList) {
            this.ktSensorList = ktSensorList;
        }

        public List<SnwSensorListBean> getSnwSensorList() {
            return snwSensorList;
        }

        public void setSnwSensorList(List<SnwSensorListBean> snwSensorList) {
            this.snwSensorList = snwSensorList;
        }

        /**
         * A flat record with one channel, a serial string sn, a seq with its seqstatus, a sentype,
         * ktz and contNo.
         */
        public static class HandleSensorListBean {

            private int channel;
            private String sn;
            private int seqstatus;
            private int ktz;
            private String contNo;
            private int seq;
            private int sentype;

            public String getContNo() {
                return contNo;
            }

            public void setContNo(String contNo) {
                this.contNo = contNo;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public int getKtz() {
                return ktz;
            }

            public void setKtz(int ktz) {
                this.ktz = ktz;
            }

            public int getSeqstatus() {
                return seqstatus;
            }

            public void setSeqstatus(int seqstatus) {
                this.seqstatus = seqstatus;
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

        /**
         * Unlike the other two shapes, each record holds three slots (in, out and side wind), each
         * made of a sequence int, a serial String and a status int, plus contno and contchannelid.
         */
        public static class KtSensorListBean {

            /**
             * inwindseq, outwindseq and sidewindseq are all lowercase here, while
             * SpcControlledInfoBean in GetSpcInfoBean uses inwindSeq and similar. Any name-based
             * mapping treats these as different properties.
             */
            private int inwindseq;
            private int contchannelid;
            private String outwindSeqSN;
            private String inwindSeqSN;
            /**
             * The status names end in Staus, and the accessors use the same spelling, so code and
             * incoming keys must match it exactly.
             */
            private int outwindSeqStaus;
            private int sidewindSeqStaus;
            private String contno;
            private int sidewindseq;
            private String sidewindSeqSN;
            private int inwindSeqStaus;
            private int outwindseq;

            public int getInwindseq() {
                return inwindseq;
            }

            public void setInwindseq(int inwindseq) {
                this.inwindseq = inwindseq;
            }

            public int getContchannelid() {
                return contchannelid;
            }

            public void setContchannelid(int contchannelid) {
                this.contchannelid = contchannelid;
            }

            public String getOutwindSeqSN() {
                return outwindSeqSN;
            }

            public void setOutwindSeqSN(String outwindSeqSN) {
                this.outwindSeqSN = outwindSeqSN;
            }

            public String getInwindSeqSN() {
                return inwindSeqSN;
            }

            public void setInwindSeqSN(String inwindSeqSN) {
                this.inwindSeqSN = inwindSeqSN;
            }

            public int getOutwindSeqStaus() {
                return outwindSeqStaus;
            }

            public void setOutwindSeqStaus(int outwindSeqStaus) {
                this.outwindSeqStaus = outwindSeqStaus;
            }

            public int getSidewindSeqStaus() {
                return sidewindSeqStaus;
            }

            public void setSidewindSeqStaus(int sidewindSeqStaus) {
                this.sidewindSeqStaus = sidewindSeqStaus;
            }

            public String getContno() {
                return contno;
            }

            public void setContno(String contno) {
                this.contno = contno;
            }

            public int getSidewindseq() {
                return sidewindseq;
            }

            public void setSidewindseq(int sidewindseq) {
                this.sidewindseq = sidewindseq;
            }

            public String getSidewindSeqSN() {
                return sidewindSeqSN;
            }

            public void setSidewindSeqSN(String sidewindSeqSN) {
                this.sidewindSeqSN = sidewindSeqSN;
            }

            public int getInwindSeqStaus() {
                return inwindSeqStaus;
            }

            public void setInwindSeqStaus(int inwindSeqStaus) {
                this.inwindSeqStaus = inwindSeqStaus;
            }

            public int getOutwindseq() {
                return outwindseq;
            }

            public void setOutwindseq(int outwindseq) {
                this.outwindseq = outwindseq;
            }
        }

        /**
         * The same seq, seqstatus, sentype and sn fields as HandleSensorListBean, but without
         * channel, ktz or contNo.
         */
        public static class SnwSensorListBean {

            private int seqstatus;
            /**
             * A String here, while KtSensorListBean.contchannelid is an int. Convert one side
             * before comparing values across the two shapes.
             */
            private String contchannelid;
            private int sentype;
            private int seq;
            private String sn;

            public String getContchannelid() {
                return contchannelid;
            }

            public void setContchannelid(String contchannelid) {
                this.contchannelid = contchannelid;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public int getSeqstatus() {
                return seqstatus;
            }

            public void setSeqstatus(int seqstatus) {
                this.seqstatus = seqstatus;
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
