package xdnj.towerlock2.bean;

import java.util.List;

public class UserDetailsBean {
    private String bKey;
    private String belongCompany;
    private List<BluetoothlistBean> bluetoothlist;
    private String companyId;
    private String isydwl;
    private String otherAccount;
    private List<RoleListBean> roleList;
    private String userName;
    private String userRole;

    public String getBKey() {
        return bKey;
    }

    public void setBKey(String bKey) {
        this.bKey = bKey;
    }

    public String getBelongCompany() {
        return belongCompany;
    }

    public void setBelongCompany(String belongCompany) {
        this.belongCompany = belongCompany;
    }

    public List<BluetoothlistBean> getBluetoothlist() {
        return bluetoothlist;
    }

    public void setBluetoothlist(List<BluetoothlistBean> bluetoothlist) {
        this.bluetoothlist = bluetoothlist;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getIsydwl() {
        return isydwl;
    }

    public void setIsydwl(String isydwl) {
        this.isydwl = isydwl;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }

    public List<RoleListBean> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleListBean> roleList) {
        this.roleList = roleList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public static class BluetoothlistBean {
        private String bluetoothId;

        public String getBluetoothId() {
            return bluetoothId;
        }

        public void setBluetoothId(String bluetoothId) {
            this.bluetoothId = bluetoothId;
        }
    }

    public static class RoleListBean {
        private String menuUrl;
        private String menuId;

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }
    }
}
