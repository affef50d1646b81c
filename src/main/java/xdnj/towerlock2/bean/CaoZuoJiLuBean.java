package xdnj.towerlock2.bean;

import java.util.List;

public class CaoZuoJiLuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String account;
        private String userName;
        private String roleName;
        private String operationTimeStr;
        private String description;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getOperationTimeStr() {
            return operationTimeStr;
        }

        public void setOperationTimeStr(String operationTimeStr) {
            this.operationTimeStr = operationTimeStr;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
