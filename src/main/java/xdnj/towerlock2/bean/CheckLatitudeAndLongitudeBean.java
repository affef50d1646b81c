/*
 * Holds a result code, a result message, a base number and that base's latitude and longitude, all
 * as strings. objectFromData builds one directly from JSON text with Gson, and the setters and
 * getters then read or replace single fields. Callers must parse the coordinate strings
 * themselves.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

public class CheckLatitudeAndLongitudeBean {

    private String baseLatitude;
    private String baseNo;
    private String resultCode;
    private String baseLongitude;
    private String resultMsg;

    /**
     * Gson matches JSON keys to these field names exactly, so a key spelled differently leaves its
     * field null. A null input returns null, and malformed JSON throws instead of returning a
     * partial bean.
     */
    public static CheckLatitudeAndLongitudeBean objectFromData(String str) {

        return new Gson().fromJson(str, CheckLatitudeAndLongitudeBean.class);
    }

    public void setBaseLatitude(String baseLatitude) {
        this.baseLatitude = baseLatitude;
    }

    public void setBaseNo(String baseNo) {
        this.baseNo = baseNo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setBaseLongitude(String baseLongitude) {
        this.baseLongitude = baseLongitude;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getBaseLatitude() {
        return baseLatitude;
    }

    public String getBaseNo() {
        return baseNo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getBaseLongitude() {
        return baseLongitude;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
