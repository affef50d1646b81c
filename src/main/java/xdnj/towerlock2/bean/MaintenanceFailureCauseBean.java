/*
 * Carries a result code and a list of repair entries, each holding an id, a content text, a number
 * and a status; it is plain data with getters and setters and no logic of its own.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class MaintenanceFailureCauseBean {

    private String resultCode;
    private List<RepairsInfoListBean> repairsInfoList;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<RepairsInfoListBean> getRepairsInfoList() {
        return repairsInfoList;
    }

    public void setRepairsInfoList(List<RepairsInfoListBean> repairsInfoList) {
        this.repairsInfoList = repairsInfoList;
    }

    public static class RepairsInfoListBean {

        /**
         * id and repairno are primitive ints, so they read 0 until set and a 0 cannot be told
         * apart from a value that was never filled in.
         */
        private int id;
        private String repaircontent;
        private int repairno;
        /**
         * status is typed Object, so its runtime type depends on whoever sets it and readers must
         * check it before casting.
         */
        private Object status;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRepaircontent() {
            return repaircontent;
        }

        public void setRepaircontent(String repaircontent) {
            this.repaircontent = repaircontent;
        }

        public int getRepairno() {
            return repairno;
        }

        public void setRepairno(int repairno) {
            this.repairno = repairno;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }
}
