package xdnj.towerlock2.bean;

import java.util.List;

public class PaymentRecordsBean {
    private List<ElepaymentListBean> elepaymentList;
    private int recordCount;

    public List<ElepaymentListBean> getElepaymentList() {
        return elepaymentList;
    }

    public void setElepaymentList(List<ElepaymentListBean> elepaymentList) {
        this.elepaymentList = elepaymentList;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public static class ElepaymentListBean {
        private String elecurrent;
        private String eleno;
        private String otherAccount;
        private String payamount;
        private String paytime;
        private String username;

        public String getElecurrent() {
            return elecurrent;
        }

        public void setElecurrent(String elecurrent) {
            this.elecurrent = elecurrent;
        }

        public String getEleno() {
            return eleno;
        }

        public void setEleno(String eleno) {
            this.eleno = eleno;
        }

        public String getOtherAccount() {
            return otherAccount;
        }

        public void setOtherAccount(String otherAccount) {
            this.otherAccount = otherAccount;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
