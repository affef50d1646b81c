/*
 * Holds a paged sensor-list response: a result code, then DataBeanX with a count, a page total and
 * a list of DataBean rows that SacSensorListAdapter renders. Each class is a plain holder of
 * getter/setter pairs; int fields read 0 when unset and reference fields read null.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import java.util.List;

//传感器
public class SensorListBean {

    private String resultCode;
    /**
     * Capitalised name kept as it stands; under field-name mapping the key it binds to is Data.
     */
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

        private int count;
        /**
         * Name kept as it stands; renaming it would change the key it binds to under field-name
         * mapping.
         */
        private int toatlPage;
        private List<DataBean> data;

        public int getToatlPage() {
            return toatlPage;
        }

        public void setToatlPage(int toatlPage) {
            this.toatlPage = toatlPage;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int seqStatus;
            /**
             * Drives the adapter's icon colour through seq % 4 and its description; seq 0 and 1
             * get fixed labels there.
             */
            private int seq;
            private String contNo;
            /**
             * The adapter compares this with seq only when seq is neither 0 nor 1, so an unset 0
             * here can never match; the same holds for outWindSeq.
             */
            private int inWindSeq;
            private int outWindSeq;
            /**
             * Boxed Double, so temperature and humidity are null when unset; unboxing either into
             * a double without a null check throws NullPointerException.
             */
            private Double tempeRature;
            private Double humidity;

            public int getSeqStatus() {
                return seqStatus;
            }

            public void setSeqStatus(int seqStatus) {
                this.seqStatus = seqStatus;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public Double getTempeRature() {
                return tempeRature;
            }

            public void setTempeRature(Double tempeRature) {
                this.tempeRature = tempeRature;
            }

            public int getOutWindSeq() {
                return outWindSeq;
            }

            public void setOutWindSeq(int outWindSeq) {
                this.outWindSeq = outWindSeq;
            }

            public int getInWindSeq() {
                return inWindSeq;
            }

            public void setInWindSeq(int inWindSeq) {
                this.inWindSeq = inWindSeq;
            }

            public Double getHumidity() {
                return humidity;
            }

            public void setHumidity(Double humidity) {
                this.humidity = humidity;
            }

            public String getContNo() {
                return contNo;
            }

            public void setContNo(String contNo) {
                this.contNo = contNo;
            }
        }
    }
}
