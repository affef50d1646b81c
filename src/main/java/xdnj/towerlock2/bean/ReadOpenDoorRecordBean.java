/*
 * Maps one JSON object onto public fields through objectFromData; int fields stay 0 when their
 * keys are absent, and a value Gson cannot convert makes fromJson throw.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

public class ReadOpenDoorRecordBean {

    public String bleKeySn;
    public String cmd;
    public String convertKey;
    public String lockId;
    public String lockSn;
    public String logId;
    public int opreateReault;
    public int opreateType;
    public String origId;
    public int osState;
    public int remarks;
    public String status;
    public String time;
    public String userId;

    public static ReadOpenDoorRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, ReadOpenDoorRecordBean.class);
    }
}
