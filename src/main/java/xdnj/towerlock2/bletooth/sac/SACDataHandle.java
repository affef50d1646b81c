/*
 * Builds outgoing frames for a BLE device and reassembles and decodes its replies, running a
 * challenge-response handshake to obtain a session key. displayWriteValue picks the payload and
 * key for each command. When a command needs the session key and none is held yet, the command is
 * parked and an 8-byte random challenge goes out as command 0x14 instead. responseResolve buffers
 * incoming chunks until the header's length is met, then reolveData dispatches on the command
 * byte: replies 0x14 to 0x17 drive the handshake and write follow-up frames straight to the
 * BleModule, and 0x17 yields the session key and sends the parked command. Other replies are
 * decrypted with the current writeSecret and passed to the listener as JSON, so a reply is decoded
 * with whatever key the last command left in writeSecret.
 */
package xdnj.towerlock2.bletooth.sac;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Keeps all handshake and reassembly state in instance fields, so one instance tracks one frame
 * and one handshake at a time.
 */
public class SACDataHandle extends BleDataHandle {
    /**
     * Key passed to sendMsgEntry for outgoing frames and used by every resolve method to decrypt
     * replies; set from nKey, the root key or the session key depending on the command.
     */
    private byte[] writeSecret = null; // 加密数据
    /**
     * Decrypted 0x16 payload, kept only until the 0x17 reply has been decrypted with it, then
     * cleared.
     */
    private byte[] centerSecret = null; // 应答中间密钥
    /**
     * Session key from the 0x17 reply; while non-null, commands needing sponded auth skip the
     * handshake and go out under it. Nothing in this class resets it.
     */
    private byte[] spondedSecret = null; // 应答密钥

    /**
     * Plaintext of the command parked during the handshake, stored as a copy of the caller's
     * array.
     */
    private byte[] preWriteContent = null; // 应答密钥后待发送内容
    /**
     * -1 means no command is parked; resolveSpondedSecret only resends when this is above -1.
     */
    private int preWriteCmd = -1; // 应答密钥后待发送cmd

    /**
     * Set per command in displayWriteValue; true routes the command through the session key or the
     * handshake. A command with no case in the switch leaves the previous value in place.
     */
    private boolean isSpondedAuth = false; // 是否需要应答认证

    /**
     * Set by resolveAuthLock when the device returns the challenge correctly; resolveAuthApp only
     * answers while it is true.
     */
    private boolean isAppAdopt = false; // APP是否通过认证
    /**
     * Hex form of the last challenge sent, compared with the decoded 0x14 reply; null before any
     * challenge and empty after a match.
     */
    private String randomStr = null;

    // 保存数据
    private byte[] retData = null;
    /**
     * Expected total frame length, the header length field plus 5; retData grows chunk by chunk
     * until it reaches this.
     */
    private int retLen = 0;
    /**
     * Used to write handshake frames directly, outside the displayWriteValue path.
     */
    public BleModule bluetooth;

    public SACDataHandle(BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }

    @Override
    public void responseResolve(byte[] value) {
        // A null buffer means this chunk starts a new frame, so its header supplies the length.
        if (retData == null) {
            // The 2-byte length field counts the bytes after the 5-byte header; e.g. a field of
            // 0x0010 gives retLen 21.
            retLen = getResponseLen(value) + 5;
            Log.e("app3c", "------>retLen:" + retLen);
            // 判断是否是一次
            if (retLen < 20) {
                // A frame shorter than 20 bytes is treated as complete in this single chunk, which
                // is passed through byteArrTrimEnd before buffering.
                value = Utils.byteArrTrimEnd(value);
            }
            retData = new byte[value.length];
            System.arraycopy(value, 0, retData, 0, value.length);
        } else {
            // Later chunks are appended after the bytes already buffered.
            byte[] tmpData = new byte[value.length + retData.length];
            System.arraycopy(retData, 0, tmpData, 0, retData.length);
            System.arraycopy(value, 0, tmpData, retData.length, value.length);
            // 处理数据
            if (tmpData.length > retLen) {
                // Once the joined bytes exceed retLen they are passed through byteArrTrimEnd.
                tmpData = Utils.byteArrTrimEnd(tmpData);
            }
            retData = tmpData;
        }
        // With at least retLen bytes held, the frame is decoded and the buffer reset, so the next
        // chunk starts a new frame; until then the partial frame stays buffered.
        if (retData.length >= retLen) {
            Log.e("app3c", "------>ret:" + Utils.bytesToHexString(retData));
            reolveData();
            retLen = 0;
            retData = null;
        }
    }

    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        // Starts as the requested command and is replaced by 0x14 when the handshake must run
        // first.
        int tmpCmd = writeBean.getCmd();
        byte[] writeValueInfo = null;
        byte[] tmpContent = null;
        SACMsgHandler handle = new SACMsgHandler(this);
        switch (tmpCmd) {
            // Commands 0x1B, 0x1C, 0x1E, 0x1F to 0x23 and 0x28 need the session key and start from
            // nKey; 0x1D, 0x24 to 0x27 and 0x29 use the root key and are sent at once.
            case 0x1B: // 控制D0新明文
                isSpondedAuth = true;
                tmpContent = activateDoDataNew(writeBean);
                break;
            case 0x1C: // 写入电表数据
                isSpondedAuth = true;
                tmpContent = addSensorData(writeBean);
                break;
            case 0x1d: // 写入设备参数
                tmpContent = initSacDeviceData(writeBean);
                break;
            case 0x1e: // 控制DO
                isSpondedAuth = true;
                tmpContent = activateDoData(writeBean);
                break;
            case 0x1f: // 读取数据  测试读取
                // The read commands 0x1F to 0x23 all send the device ID bytes as payload.
                tmpContent = writeBean.getSacDeviceId().getBytes();
                writeSecret = writeBean.getnKey().getBytes();
                isSpondedAuth = true;
                break;
            case 0x20: // 读取数据
                tmpContent = writeBean.getSacDeviceId().getBytes();
                writeSecret = writeBean.getnKey().getBytes();
                isSpondedAuth = true;
                break;
            case 0x21: // 读取数据
                tmpContent = writeBean.getSacDeviceId().getBytes();
                writeSecret = writeBean.getnKey().getBytes();
                isSpondedAuth = true;
                break;
            case 0x22: // 读取数据  获取IMSI
                tmpContent = writeBean.getSacDeviceId().getBytes();
                writeSecret = writeBean.getnKey().getBytes();
                isSpondedAuth = true;
                break;
            case 0x23: // 读取数据  获取IMEI
                tmpContent = writeBean.getSacDeviceId().getBytes();
                writeSecret = writeBean.getnKey().getBytes();
                isSpondedAuth = true;
                break;
            case 0x24: // 认证表数据
                isSpondedAuth = false;
                writeSecret = writeBean.getSacRootKey().getBytes();
                tmpContent = writeBean.getSacDeviceId().getBytes();
                break;
            case 0x25: // 加密数据
                isSpondedAuth = false;
                writeSecret = writeBean.getSacRootKey().getBytes();
                tmpContent = writeBean.getSacDeviceId().getBytes();
                break;
            case 0x26: // 校准时间
                isSpondedAuth = false;
                tmpContent = adjust(writeBean);
                break;
            case 0x27: // 开启或者关闭数据上报
                isSpondedAuth = false;
                writeSecret = writeBean.getSacRootKey().getBytes();
                // Payload is the hex string from getSacStartOrStop converted to bytes.
                tmpContent = Utils.hexStringToBytes(writeBean.getSacStartOrStop());
                break;
            case 0x28: // 读取信号强度
                isSpondedAuth = true;
                writeSecret = writeBean.getnKey().getBytes();
                // The sensor ID becomes its hex digits, then bytes; e.g. 26 gives "1a" and the
                // single byte 0x1a.
                tmpContent = Utils.hexStringToBytes(Integer.toHexString(writeBean.getSensorId()));
                break;
            case 0x29: // 重置设备
                isSpondedAuth = false;
                writeSecret = writeBean.getSacRootKey().getBytes();
                tmpContent = writeBean.getSacDeviceId().getBytes();
                break;
        }

        // Posts the plaintext payload as hex on the EventBus before any encryption or handshake.
        EventBus.getDefault().post(new MessageEvent("明文：" + Utils.bytesToHexString(tmpContent)));

        if (isSpondedAuth) {
            // Without a session key the payload is parked and replaced by a fresh challenge, and
            // the command becomes 0x14, so the device receives the handshake request rather than
            // the command.
            if (spondedSecret == null) {
                tmpContent = handleAuthApp(writeBean, tmpContent, tmpCmd);
                tmpCmd = 0x14;
            } else {
                // With a session key the command goes out at once under it, overriding the nKey
                // set above.
                writeSecret = spondedSecret;
            }
        }

        Log.e("app3c", "数据内容：" + Utils.bytesToHexString(tmpContent));

        // sendMsgEntry receives the final command, payload and key; the frame it returns is what
        // the caller writes.
        writeValueInfo = handle.sendMsgEntry(tmpCmd, tmpContent, writeSecret);
        return writeValueInfo;
    }

    /**
     * 参数初始化
     *
     * @param writeBean
     * @return
     */
    private byte[] initSacDeviceData(WriteBean writeBean) {
        // Uses the root key with no handshake; the block is 8 bytes of nKey followed by 2-byte
        // fields for heart interval, alarm time, high and low thresholds, plus the two doubled
        // thresholds when present.
        writeSecret = writeBean.getSacRootKey().getBytes();
        isSpondedAuth = false;
        byte[] tmpData = null;
        // Both doubled thresholds must be non-null for the 20-byte layout; if either is null the
        // 16-byte layout is used and the other one is ignored.
        if (writeBean.getLowHold2() != null && writeBean.getHighHold2() != null) {
            tmpData = new byte[20];
            // 秘钥   带电心跳间隔    告警检测时间    高温阀值    低温阀值 高温阀值2倍   低温阀值2倍
            byte[] key = writeBean.getnKey().getBytes();
            byte[] hasEleHeartTime = Utils.hexStringToBytes(writeBean.getHasEleHeartTime());
            byte[] highHold = Utils.hexStringToBytes(writeBean.getHighHold());
            byte[] lowHold = Utils.hexStringToBytes(writeBean.getLowHold());
            byte[] highHold2 = Utils.hexStringToBytes(writeBean.getHighHold2());
            byte[] lowHold2 = Utils.hexStringToBytes(writeBean.getLowHold2());

            byte[] alarmTime = Utils.hexStringToBytes(writeBean.getEleAlarmTime());

            // Offsets: key 0-7, heart interval 8-9, alarm time 10-11, high 12-13, low 14-15, then
            // high2 16-17 and low2 18-19. Each source must hold at least the copied length or
            // arraycopy throws; extra bytes are dropped.
            System.arraycopy(key, 0, tmpData, 0, 8);
            System.arraycopy(hasEleHeartTime, 0, tmpData, 8, 2);
            System.arraycopy(alarmTime, 0, tmpData, 10, 2);
            System.arraycopy(highHold, 0, tmpData, 12, 2);
            System.arraycopy(lowHold, 0, tmpData, 14, 2);
            System.arraycopy(highHold2, 0, tmpData, 16, 2);
            System.arraycopy(lowHold2, 0, tmpData, 18, 2);
        } else {
            // Same first five fields and offsets as the 20-byte layout, without the doubled
            // thresholds.
            tmpData = new byte[16];
            // 秘钥   带电心跳间隔    告警检测时间    高温阀值    低温阀值
            byte[] key = writeBean.getnKey().getBytes();
            byte[] hasEleHeartTime = Utils.hexStringToBytes(writeBean.getHasEleHeartTime());
            byte[] highHold = Utils.hexStringToBytes(writeBean.getHighHold());
            byte[] lowHold = Utils.hexStringToBytes(writeBean.getLowHold());
            byte[] alarmTime = Utils.hexStringToBytes(writeBean.getEleAlarmTime());
            System.arraycopy(key, 0, tmpData, 0, 8);
            System.arraycopy(hasEleHeartTime, 0, tmpData, 8, 2);
            System.arraycopy(alarmTime, 0, tmpData, 10, 2);
            System.arraycopy(highHold, 0, tmpData, 12, 2);
            System.arraycopy(lowHold, 0, tmpData, 14, 2);
        }

        return tmpData;
    }

    /**
     * 写入电表数据
     *
     * @param writeBean
     * @return
     */
    private byte[] addSensorData(WriteBean writeBean) {
        // Keys with nKey; the payload is the sensor ID's hex digits as bytes, the same encoding as
        // command 0x28.
        writeSecret = writeBean.getnKey().getBytes();
        byte[] tmpData = Utils.hexStringToBytes(Integer.toHexString(writeBean.getSensorId()));
        return tmpData;
    }

    /**
     * 控制DO
     *
     * @param writeBean
     * @return
     */
    private byte[] activateDoData(WriteBean writeBean) {
        // Keys with nKey; the payload is the DO number's hex digits converted to bytes.
        writeSecret = writeBean.getnKey().getBytes();
        byte[] tmpData = Utils.hexStringToBytes(Integer.toHexString(writeBean.getDONum()));
        return tmpData;
    }

    /**
     * 校准时间
     *
     * @param writeBean
     * @return
     */
    private byte[] adjust(WriteBean writeBean) {
        // Keys with the root key, shows the time string in a toast, then sends it converted from
        // hex to bytes.
        writeSecret = writeBean.getSacRootKey().getBytes();
        ToastUtils.show(MyApplication.applicationContext, writeBean.getSacAdjustTime());
        byte[] tmpData = Utils.hexStringToBytes(writeBean.getSacAdjustTime());
        return tmpData;
    }

    /**
     * Returns the payload to send in place of strContent; displayWriteValue calls it only while
     * spondedSecret is null.
     */
    private byte[] handleAuthApp(WriteBean writeBean, byte[] strContent, int preCmd) {
        byte[] spondedContent;
        // APP响应锁认证
        if (spondedSecret == null) {
            Log.e("app3c", "--------->bluetooth:等待APP认证锁...！");
            // The handshake frames are keyed with nKey, which resolveAuthLock and resolveAuthApp
            // later read through writeSecret.
            writeSecret = writeBean.getnKey().getBytes();
            // Parks the real command and a copy of its payload for resolveSpondedSecret to send
            // once the session key exists.
            preWriteCmd = preCmd;
            preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent, 0, preWriteContent, 0, strContent.length);
            // The 8-byte challenge comes from SecureRandom; its hex is kept in randomStr so the
            // device's XOR-masked echo can be checked.
            byte[] challenge = new byte[8];
            new SecureRandom().nextBytes(challenge);
            randomStr = Utils.bytesToHexString(challenge);
            spondedContent = challenge;
        } else {
            // With a session key, the content is encrypted with it instead.
            spondedContent = MsgDes.desCrypto(strContent, spondedSecret);
        }

        return spondedContent;
    }

    /**
     * 控制D0新明文
     *
     * @param writeBean
     * @return
     */
    private byte[] activateDoDataNew(WriteBean writeBean) {
        // Two-byte payload: the first byte of the DO number's hex bytes, then the first byte of
        // the status hex bytes; each must decode to at least one byte.
        writeSecret = writeBean.getnKey().getBytes();
        byte[] doNum = Utils.hexStringToBytes(Integer.toHexString(writeBean.getDONum()));
        byte[] stutas = Utils.hexStringToBytes(writeBean.getDoStutas());
        byte[] tmpData = new byte[2];
        System.arraycopy(doNum, 0, tmpData, 0, 1);
        System.arraycopy(stutas, 0, tmpData, 1, 1);
        return tmpData;
    }


    /*************
     * 数据处理
     *****************************/

    private void reolveData() {
        // Byte 2 of the frame is the command; the byte is sign-extended to int, and every case
        // below is under 0x80.
        int tmpCmd = (int) retData[2];

        // Strips the header and the trailing two bytes, leaving the encrypted payload.
        byte[] tmpContent = getResponseData(retData);

        switch (tmpCmd) {
            case 0x14: // 认证锁
                resolveAuthLock(tmpContent);
                break;
            case 0x15: // 认证APP
                resolveAuthApp(tmpContent);
                break;
            case 0x16: // 应答锁认证
                resolveSpondedLock(tmpContent);
                break;
            case 0x17: // 应答密钥
                resolveSpondedSecret(tmpContent);
                break;
            case 0x1F: // 读取数据 测试
                resolveTest(tmpContent);
                break;
            case 0x20: // 签名
                // A 0x20 reply is a signature: decrypted with writeSecret and returned as text
                // under cmd 32, the decimal of 0x20; if decryption throws, sign is an empty
                // string.
                byte[] data32 = new byte[0];
                try {
                    data32 = MsgDes.decrypt(tmpContent, writeSecret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject ret32 = new JSONObject();
                try {
                    ret32.put("cmd", 32);
                    ret32.put("sign", new String(data32));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.successOp(ret32);
                break;
            case 0x21: // 心跳包数据
                resolveHeart(tmpContent);
                break;
            case 0x22: // 读取数据 获取IMSI
                resolveIMSI(tmpContent);
                break;
            case 0x23: // 读取数据 获取IMEI
                resolveIMEI(tmpContent);
                break;
            default:
                // Any other reply is a status: decrypted, and a first byte of 0 or 0xFF counts as
                // success (0xFF also adds content FF); anything else, including an empty result
                // after a decryption failure, goes to failOp.
                byte[] data1 = new byte[0];
                try {
                    data1 = MsgDes.decrypt(tmpContent, writeSecret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e("cmd" + tmpCmd + "           data1:" + Utils.bytesToHexString(data1));
                JSONObject ret1 = new JSONObject();
                try {
                    // cmd is the decimal string of the command byte, e.g. "38" for 0x26.
                    ret1.put("cmd", String.valueOf(tmpCmd));
                    ret1.put("status", Utils.bytesToHexString(data1));
                    //解密后的状态
                    if (data1.length > 0 && data1[0] == 0) {
                        listener.successOp(ret1);
                    } else {
                        //0xFF
                        if (data1.length > 0 && Utils.hexStringToBytes("FF")[0] == data1[0]) {
                            ret1.put("content", "FF");
                            listener.successOp(ret1);
                        } else {
                            //其他错误
                            listener.failOp(ret1, "failed");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private byte[] getResponseData(byte[] data) {
        // Takes length-field minus 2 bytes from offset 5; e.g. a field of 10 in a 15-byte frame
        // yields bytes 5 to 12, leaving bytes 13 and 14 out.
        int len = getResponseLen(data) - 2;
        byte[] tmpData = new byte[len]; //len - 2
        System.arraycopy(data, 5, tmpData, 0, len);

        return tmpData;
    }

    private int getResponseLen(byte[] data) {
        // Reads bytes 3 and 4 as a big-endian count by parsing their hex; e.g. 0x01 0x02 gives
        // "0102", which is 258. The array needs at least 5 bytes.
        byte[] lByte = new byte[2];
        System.arraycopy(data, 3, lByte, 0, 2);
        int len = Integer.parseInt(Utils.bytesToHexString(lByte), 16);

        return len;
    }

    /**
     * 布放
     *
     * @param response
     */
    private void resolveEnter(byte[] response) {
        // Expects a status byte then the meter ID; the ID keeps characters 1 to length-2 of the
        // decrypted text, and status 0 means success.
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "28");
            ret.put("eleMeterId", new String(data).substring(1, data.length - 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data[0] == 0) {
            listener.successOp(ret);
        } else
            listener.failOp(ret, "failed");
    }

    /**
     * 初始化参数
     *
     * @param response
     */
    private void resolveInit(byte[] response) {
        // Decrypted layout: status at 0, key bytes 1-8, then four 4-byte fields at 9, 13, 17 and
        // 21, so at least 25 bytes; each field's hex becomes an int. Success reports cmd as the
        // number 29, failure as the string "29".
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e(Utils.bytesToHexString(data));
        byte[] key = new byte[8];
        byte[] hasEleTime = new byte[4];
        byte[] alarmTime = new byte[4];
        byte[] high = new byte[4];
        byte[] low = new byte[4];
        System.arraycopy(data, 1, key, 0, 8);
        System.arraycopy(data, 9, hasEleTime, 0, 4);
        System.arraycopy(data, 13, alarmTime, 0, 4);
        System.arraycopy(data, 17, high, 0, 4);
        System.arraycopy(data, 21, low, 0, 4);
        JSONObject ret = new JSONObject();
        if (data[0] == 0) {
            try {
                ret.put("cmd", 29);
                ret.put("response", Utils.bytesToHexString(data));
                ret.put("秘钥", new String(key));
                ret.put("带电心跳间隔", Utils.hexStringToInt(Utils.bytesToHexString(hasEleTime)));
                ret.put("报警检测时间", Utils.hexStringToInt(Utils.bytesToHexString(alarmTime)));
                ret.put("高温阀值", Utils.hexStringToInt(Utils.bytesToHexString(high)));
                ret.put("低温阀值", Utils.hexStringToInt(Utils.bytesToHexString(low)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.successOp(ret);
        } else {
            try {
                ret.put("cmd", "29");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.failOp(ret, "failed");
        }
    }

    /**
     * 心跳包
     *
     * @param response
     */
    private void resolveHeart(byte[] response) {
        // Unlike the other decoders, a decryption failure reports failOp with an empty object and
        // returns.
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            listener.failOp(new JSONObject(), "failed");
            return;
        }

        // Four 4-byte fields at offsets 0, 4, 8 and 12, so 16 bytes are needed; each is returned
        // as text, not as a number. cmd "33" is 0x21.
        byte[] heartTime = new byte[4];
        byte[] lowHeartTime = new byte[4];
        byte[] workingTime = new byte[4];
        byte[] alarmTime = new byte[4];
        System.arraycopy(data, 0, heartTime, 0, 4);
        System.arraycopy(data, 4, lowHeartTime, 0, 4);
        System.arraycopy(data, 8, workingTime, 0, 4);
        System.arraycopy(data, 12, alarmTime, 0, 4);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(33));
            ret.put("心跳间隔", new String(heartTime));
            ret.put("断电心跳间隔", new String(lowHeartTime));
            ret.put("工作时间", new String(workingTime));
            ret.put("告警发送间隔", new String(alarmTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    private void resolveTest(byte[] response) {
        // Returns the decrypted bytes as hex under cmd "31", the decimal of 0x1F; status byte 0
        // means success.
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "31");
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data[0] == 0x00)
            listener.successOp(ret);
        else
            listener.failOp(ret, "failed");
    }

    /**
     * @param response
     * @Description: 获取IMEI
     */
    private void resolveIMEI(byte[] response) {
        // Posts the raw payload and the decrypted result on the EventBus for display, then reports
        // the decrypted bytes as IMEI text under cmd "24", the decimal of 0x18.
        byte[] data = new byte[0];
        EventBus.getDefault().post(new MessageEvent("消息体：" + Utils.bytesToHexString(response)));
        EventBus.getDefault().post(new MessageEvent("秘钥：" + Utils.bytesToHexString(response)));
        try {
            EventBus.getDefault().post(new MessageEvent("解密中...："));
            data = MsgDes.decrypt(response, writeSecret);
            EventBus.getDefault().post(new MessageEvent("解密完成：" + Utils.bytesToHexString(data)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(0x18));
            ret.put("IMEI", new String(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    /**
     * @param response
     * @Description: 获取 IMSI
     */
    private void resolveIMSI(byte[] response) {
        // Reports the decrypted bytes as IMSI text under cmd "34", the decimal of 0x22, with no
        // status check.
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(0x22));
            ret.put("IMSI", new String(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    /**
     * @param response
     * @Description: 获取连接方式
     */
    private void resolveConnectType(byte[] response) {
        // A first decrypted byte of 0x01 or 0x02 names the link type; other values only add the
        // raw hex. cmd is "36", the decimal of 0x24.
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(0x24));
            if (data[0] == 0x01) {
                ret.put("连接方式:", "OneNet");
            } else if (data[0] == 0x02) {
                ret.put("连接方式:", "GPRS直连");
            }
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    /**
     * 读取数据
     *
     * @param response
     */
    private void resolveRead(byte[] response) {
        // Returns the decrypted bytes as hex with no cmd field and no status check.
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();

        }

        JSONObject ret = new JSONObject();
        try {
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    private void resolveAuthLock(byte[] response) {
        // The device's 0x14 reply is decrypted with nKey and each byte XORed with 0x5a; the hex of
        // the result must equal the challenge from handleAuthApp.
        try {
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            byte[] tmpRes = new byte[enResponse.length];
            for (int i = 0; i < enResponse.length; i++) {
                tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
            }
            Log.e("app3c", "--------->bluetooth:APP认证中！");

            String tmpStr = Utils.bytesToHexString(tmpRes);

            // If no challenge was issued, randomStr is null, equals throws, and the catch leaves
            // isAppAdopt unchanged.
            if (randomStr.equals(tmpStr)) {
                isAppAdopt = true;
                // Cleared after a match, so a later 0x14 reply is compared with the empty string.
                randomStr = "";
                Log.e("app3c", "--------->bluetooth:APP认证通过！");
                Log.e("app3c", "--------->bluetooth:等待锁认证...！");
            } else {
                isAppAdopt = false;
                Log.e("app3c", "--------->bluetooth:APP认证失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 认证APP的数据
     *
     * @param response
     */
    private void resolveAuthApp(byte[] response) {
        // Answers the device's own challenge only after the app has been accepted: decrypts with
        // nKey, XORs each byte with 0x5a and sends the result back as 0x15 directly through the
        // BleModule.
        if (isAppAdopt) {
            try {
                byte[] enResponse = MsgDes.decrypt(response, writeSecret);
                byte[] tmpRes = new byte[enResponse.length];
                for (int i = 0; i < enResponse.length; i++) {
                    tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
                }
                SACMsgHandler handle = new SACMsgHandler(this);
                int tmpCmd = 0x15;

                byte[] tmpData = handle.sendMsgEntry(tmpCmd, tmpRes, writeSecret);

                bluetooth.characteristicWriteValue(tmpData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 应答锁认证，生成中间密钥
     *
     * @param response
     */
    private void resolveSpondedLock(byte[] response) {
        Log.e("app3c", "--------->bluetooth:锁认证通过！");
        Log.e("app3c", "--------->bluetooth:生成中间密钥中...！");

        try {
            // Decrypts the 0x16 payload, encrypts it with itself as the key, sends that as 0x16
            // with a null key, then keeps the plain bytes as centerSecret for the 0x17 reply.
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);

            byte[] tmpData = MsgDes.desCrypto(enResponse, enResponse);

            SACMsgHandler handle = new SACMsgHandler(this);
            int tmpCmd = 0x16;
            byte[] twpData = handle.sendMsgEntry(tmpCmd, tmpData, null);
            bluetooth.characteristicWriteValue(twpData);

            // Stored only after the write returns; an exception above leaves centerSecret as it
            // was.
            centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse, 0, centerSecret, 0, enResponse.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 校验 生成密钥中间密钥
     *
     * @param response
     */
    private void resolveSpondedSecret(byte[] response) {
        Log.e("app3c", "--------->bluetooth:生成中间密钥成功！");
        Log.e("app3c", "--------->bluetooth:解析通信密钥中...！");
        try {
            // The 0x17 payload decrypted with centerSecret is the session key used for every later
            // sponded-auth command.
            spondedSecret = MsgDes.decrypt(response, centerSecret);

            centerSecret = null; // 去除中间密钥
            Log.e("app3c", "--------->bluetooth:解析通信密钥成功！");
            Log.e("app3c", "--------->bluetooth:" + preWriteCmd);
            if (preWriteCmd > -1) {
                // Setting writeSecret first means the reply to the resent command is decrypted
                // with the session key.
                SACMsgHandler handle = new SACMsgHandler(this);

                writeSecret = spondedSecret; // 去加密内容

                // The parked plaintext is encrypted here with the session key, and sendMsgEntry is
                // passed a null key.
                byte[] tmpWriteContent = MsgDes.desCrypto(preWriteContent, spondedSecret);

                byte[] tmpWriteValue = handle.sendMsgEntry(preWriteCmd, tmpWriteContent, null);

                Log.e("app3c", "------->加密前数据：" + Utils.bytesToHexString(preWriteContent));
                EventBus.getDefault().post(new MessageEvent("------->加密前数据：" + Utils.bytesToHexString(preWriteContent)));
                Log.e("app3c", "------->加密后数据：" + Utils.bytesToHexString(tmpWriteContent));
                bluetooth.characteristicWriteValue(tmpWriteValue);

                // 去除
                isSpondedAuth = false;
                // Resetting to -1 keeps a later 0x17 reply from resending the same command.
                preWriteCmd = -1;
                preWriteContent = null;
            } else {
                Log.e("app3c", "--------->bluetooth:写入数据为空！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
