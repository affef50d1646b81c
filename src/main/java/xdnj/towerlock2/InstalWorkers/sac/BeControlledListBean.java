/*
 * Gson model of the list response: a result code, a wrapper with count, page total and row list,
 * and one object per row. Gson fills fields by their exact names, so the JSON keys must match them
 * as spelled, including the capital D of Data and the spellings toatlPage and Integerowind.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import java.util.List;

public class BeControlledListBean {

    /**
     * The activity treats "1" as a failed request; any other value, including null, leads it to
     * read Data.
     */
    private String resultCode;
    private DataBeanX Data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    public static class DataBeanX {

        private Integer count;
        private Integer toatlPage;
        private List<DataBean> data;

        public Integer getToatlPage() {
            return toatlPage;
        }

        public void setToatlPage(Integer toatlPage) {
            this.toatlPage = toatlPage;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One row; the adapter displays contNo, conttype, inWindSeq, outWindSeq and img.
         */
        public static class DataBean {

            /**
             * Boxed fields stay null when their key is absent; the adapter checks inWindSeq and
             * outWindSeq for null and shows them as empty.
             */
            private Integer acStatus;
            private String contNo;
            private Integer contchannelid;
            /**
             * A value of 1 is labelled as an air conditioner by the adapter; anything else, null
             * included, as unknown.
             */
            private Integer conttype;
            /**
             * Comma-separated file names; the adapter shows the first, and the second only when
             * there are exactly two.
             */
            private String img;
            private Integer inWindSeq;
            /**
             * A primitive long, so a missing or JSON-null key leaves 0 rather than null.
             */
            private long reportTime;
            private Integer outWindSeq;
            private Double outwind;
            /**
             * Declared as Object, so Gson keeps whatever JSON type arrives: a string becomes a
             * String, a number a Double, an object a map.
             */
            private Object sacUUID;
            private Integer Integerowind;

            public Integer getAcStatus() {
                return acStatus;
            }

            public void setAcStatus(Integer acStatus) {
                this.acStatus = acStatus;
            }

            public String getContNo() {
                return contNo;
            }

            public void setContNo(String contNo) {
                this.contNo = contNo;
            }

            public Integer getContchannelid() {
                return contchannelid;
            }

            public void setContchannelid(Integer contchannelid) {
                this.contchannelid = contchannelid;
            }

            public Integer getConttype() {
                return conttype;
            }

            public void setConttype(Integer conttype) {
                this.conttype = conttype;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public Integer getInWindSeq() {
                return inWindSeq;
            }

            public void setInWindSeq(Integer inWindSeq) {
                this.inWindSeq = inWindSeq;
            }

            public long getReportTime() {
                return reportTime;
            }

            public void setReportTime(long reportTime) {
                this.reportTime = reportTime;
            }

            public Integer getOutWindSeq() {
                return outWindSeq;
            }

            public void setOutWindSeq(Integer outWindSeq) {
                this.outWindSeq = outWindSeq;
            }

            public Double getOutwind() {
                return outwind;
            }

            public void setOutwind(Double outwind) {
                this.outwind = outwind;
            }

            public Object getSacUUID() {
                return sacUUID;
            }

            public void setSacUUID(Object sacUUID) {
                this.sacUUID = sacUUID;
            }

            public Integer getIntegerowind() {
                return Integerowind;
            }

            public void setIntegerowind(Integer Integerowind) {
                this.Integerowind = Integerowind;
            }
        }
    }
}
