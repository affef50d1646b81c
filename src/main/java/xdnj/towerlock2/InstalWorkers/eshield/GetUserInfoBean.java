package xdnj.towerlock2.InstalWorkers.eshield;

/**
 * /shield/selectUserInfo: the user already registered under a phone number; resultCode "0" found.
 */
public class GetUserInfoBean {
    private String resultCode;
    private UserInfoBean userInfo;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean {
        private String username;
        private String userpwd;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public void setUserpwd(String userpwd) {
            this.userpwd = userpwd;
        }
    }
}
