/*
 * Callback for command results: successOp with or without JSON data, or failOp with data and a
 * message.
 */
package xdnj.towerlock2.bletooth;

import org.json.JSONObject;

public interface BleReceiveDataListener {
    /**
     * 成功
     */
    void successOp(JSONObject data);

    /**
     * 成功但无数据
     */
    void successOp();

    /**
     * 失败
     */
    void failOp(JSONObject data, String info);
}
