package xdnj.towerlock2.installworkers2.network;

/**
 * /spc/getSpcSensorMaxSeq: the highest sequence number in use on an SPC; resultCode "0" on success.
 */
public class GetSpcSensorMaxSeq {
    private String resultCode;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * -1 when the SPC has no sensor/load of that type yet.
     */
    public static class DataBean {
        private int maxSeq;

        public int getMaxSeq() {
            return maxSeq;
        }

        public void setMaxSeq(int maxSeq) {
            this.maxSeq = maxSeq;
        }
    }
}
