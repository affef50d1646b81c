package xdnj.towerlock2.activity.new_home.bean;

/**
 * 首页记录列表中的一行：基站名称、时间、id，新增设备还有账号、用户名和设备类型
 */
public class HomeJsonBean {
    private String basename;
    private long createtime;
    private String id;
    private String account;
    private String username;
    private String devicetype;

    public String getBasename() {
        return basename;
    }

    public void setBasename(String basename) {
        this.basename = basename;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }
}
