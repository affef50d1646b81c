/*
 * Carries a resultCode string and a shiUUID string as plain get/set pairs. Both stay null until
 * they are set.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

public class AddShieldBean {

    private String resultCode;
    private String shiUUID;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getShiUUID() {
        return shiUUID;
    }

    public void setShiUUID(String shiUUID) {
        this.shiUUID = shiUUID;
    }
}
