/*
 * Abstract base for BLE packet codecs: subclasses build write bytes from a WriteBean and parse
 * response bytes, reporting results to the listener set at construction.
 */
package xdnj.towerlock2.bletooth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 低功耗蓝牙操作数据包的封包与解包公共类
 */
public abstract class BleDataHandle {
    public int cmd;
    public BleReceiveDataListener listener;

    public BleDataHandle(BleReceiveDataListener listener) {
        this.listener = listener;
    }

    /**
     * 返回写入包数据
     */
    public abstract byte[] displayWriteValue(WriteBean writeBean);

    /**
     * 数据包解包
     *
     * @param value 返回的数据包
     */
    public abstract void responseResolve(byte[] value);

    /**
     * 报告指令失败：cmd 为失败的指令
     */
    protected void reportFail(Object cmd) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null listener makes this throw NullPointerException; the constructor does not check
        // it. If put failed above, failOp still runs, with an object that lacks cmd.
        listener.failOp(ret, "failed");
    }
}
