/*
 * Holds 37 values in private fields: eight String, one int and 28 Object fields, each with one
 * plain getter and one setter and no other logic, parsing or parceling. Setters store the given
 * reference unchanged and getters return that same reference, so a mutable value set here stays
 * shared with whoever set it. Because most fields are typed Object, they accept a value of any
 * class, and callers must check the runtime type before casting.
 */
package xdnj.towerlock2.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every reference field null
 * and id 0.
 */
public class TestBean {

    private String account;
    /**
     * Object-typed, like most fields below; a value of any class can be stored, and getAccountType
     * returns it as is, so callers test it with instanceof before casting.
     */
    private Object accountType;
    private Object address;
    private String authMode;
    private Object baseName;
    private Object baseNo;
    private Object belongCompany;
    private String belongCompanyName;
    private Object createTime;
    private Object creater;
    private Object detailAddress;
    private Object email;
    /**
     * The only primitive field: it cannot be null and reads 0 until setId is called.
     */
    private int id;
    private Object imgUrl;
    private Object isBackStageUser;
    private Object lastLoginTime;
    private Object loginSecret;
    private String mobile;
    private Object modifier;
    private Object modifyTime;
    private Object os;
    private Object region;
    private Object roleListMenu;
    private String roleName;
    private Object runningOperator;
    private Object secretKey;
    private Object status;
    private Object tag;
    private Object userAge;
    private Object userArea;
    private Object userAreaName;
    private String userName;
    private Object userPwd;
    private String userRole;
    private String userServiceAreaName;
    private Object userSex;
    private Object userState;

    /**
     * Each getter returns its field directly with no copy or default, so a field never set returns
     * null, or 0 for id.
     */
    public String getAccount() {
        return account;
    }

    /**
     * Each setter assigns without checks; passing null clears the value, and the last call wins.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public Object getAccountType() {
        return accountType;
    }

    public void setAccountType(Object accountType) {
        this.accountType = accountType;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public Object getBaseName() {
        return baseName;
    }

    public void setBaseName(Object baseName) {
        this.baseName = baseName;
    }

    public Object getBaseNo() {
        return baseNo;
    }

    public void setBaseNo(Object baseNo) {
        this.baseNo = baseNo;
    }

    public Object getBelongCompany() {
        return belongCompany;
    }

    public void setBelongCompany(Object belongCompany) {
        this.belongCompany = belongCompany;
    }

    public String getBelongCompanyName() {
        return belongCompanyName;
    }

    public void setBelongCompanyName(String belongCompanyName) {
        this.belongCompanyName = belongCompanyName;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getCreater() {
        return creater;
    }

    public void setCreater(Object creater) {
        this.creater = creater;
    }

    public Object getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(Object detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    /**
     * Returns 0 both when the id was never set and when 0 was set, and the two cases cannot be
     * told apart here.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getIsBackStageUser() {
        return isBackStageUser;
    }

    public void setIsBackStageUser(Object isBackStageUser) {
        this.isBackStageUser = isBackStageUser;
    }

    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Object getLoginSecret() {
        return loginSecret;
    }

    public void setLoginSecret(Object loginSecret) {
        this.loginSecret = loginSecret;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Object getModifier() {
        return modifier;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Object getOs() {
        return os;
    }

    public void setOs(Object os) {
        this.os = os;
    }

    public Object getRegion() {
        return region;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public Object getRoleListMenu() {
        return roleListMenu;
    }

    public void setRoleListMenu(Object roleListMenu) {
        this.roleListMenu = roleListMenu;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Object getRunningOperator() {
        return runningOperator;
    }

    public void setRunningOperator(Object runningOperator) {
        this.runningOperator = runningOperator;
    }

    public Object getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(Object secretKey) {
        this.secretKey = secretKey;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getUserAge() {
        return userAge;
    }

    public void setUserAge(Object userAge) {
        this.userAge = userAge;
    }

    public Object getUserArea() {
        return userArea;
    }

    public void setUserArea(Object userArea) {
        this.userArea = userArea;
    }

    public Object getUserAreaName() {
        return userAreaName;
    }

    public void setUserAreaName(Object userAreaName) {
        this.userAreaName = userAreaName;
    }

    /**
     * One of the eight String fields; it returns null until a value is set.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(Object userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserServiceAreaName() {
        return userServiceAreaName;
    }

    public void setUserServiceAreaName(String userServiceAreaName) {
        this.userServiceAreaName = userServiceAreaName;
    }

    public Object getUserSex() {
        return userSex;
    }

    public void setUserSex(Object userSex) {
        this.userSex = userSex;
    }

    public Object getUserState() {
        return userState;
    }

    /**
     * Like the other Object setters, it accepts a value of any type, and getUserState hands back
     * exactly that object.
     */
    public void setUserState(Object userState) {
        this.userState = userState;
    }
}
