package xdnj.towerlock2.bean;

public class LoginBean {

    private String desKey;
    private String aboutPlatCopyright;
    private String aboutPlatName;
    private String roletype;
    private String aboutPlatCompanyName;
    private String userid;
    private String account;
    /**
     * token and userLoginToken are separate fields with no link in this class; setting one does
     * not change the other.
     */
    private String token;
    private String userLoginToken;

    public String getDesKey() {
        return desKey;
    }

    public void setDesKey(String desKey) {
        this.desKey = desKey;
    }

    public String getAboutPlatCopyright() {
        return aboutPlatCopyright;
    }

    public void setAboutPlatCopyright(String aboutPlatCopyright) {
        this.aboutPlatCopyright = aboutPlatCopyright;
    }

    public String getAboutPlatName() {
        return aboutPlatName;
    }

    public void setAboutPlatName(String aboutPlatName) {
        this.aboutPlatName = aboutPlatName;
    }

    public String getRoletype() {
        return roletype;
    }

    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }

    public String getAboutPlatCompanyName() {
        return aboutPlatCompanyName;
    }

    public void setAboutPlatCompanyName(String aboutPlatCompanyName) {
        this.aboutPlatCompanyName = aboutPlatCompanyName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserLoginToken() {
        return userLoginToken;
    }

    public void setUserLoginToken(String userLoginToken) {
        this.userLoginToken = userLoginToken;
    }

    /**
     * The platform id and the base64 logo of the About page, saved by the sign-in.
     */
    private String platId;
    /**
     * Neither this field nor platId is assigned anywhere in this class. Both read null unless
     * something outside the class writes the fields directly.
     */
    private String aboutPlatLogo;

    public String getPlatId() {
        return platId;
    }

    public String getAboutPlatLogo() {
        return aboutPlatLogo;
    }
}
