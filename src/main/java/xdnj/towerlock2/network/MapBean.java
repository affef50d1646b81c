package xdnj.towerlock2.network;

/**
 * The form fields of a plain (unencrypted) request, parsed from RequestParam.toString().
 */
public class MapBean {
    private String account;
    private String devicename;
    private String imei;
    private String messageData;
    private String accountOnly;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMessageData() {
        return messageData;
    }

    public void setMessageData(String messageData) {
        this.messageData = messageData;
    }

    public String getAccountOnly() {
        return accountOnly;
    }

    public void setAccountOnly(String accountOnly) {
        this.accountOnly = accountOnly;
    }
}
