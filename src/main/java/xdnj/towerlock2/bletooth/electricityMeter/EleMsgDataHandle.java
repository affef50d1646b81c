/*
 * Runs the electricity-meter exchange over BLE. displayWriteValue turns a WriteBean into an
 * outgoing frame via EleMsgHandler. responseResolve gathers notifications into one whole frame and
 * dispatches it by its command byte. Commands that need a session key are held back when none
 * exists yet: the content is stored, and a random 8-byte challenge is sent as command 0x14 under
 * the device secret key. Lock replies 0x14, 0x15, 0x16 and 0x17 then check the challenge, answer
 * the lock, derive a middle key and finally a session key, and the stored command is sent. All
 * steps share the mutable fields below, so replies must arrive in that order on one instance.
 */
package xdnj.towerlock2.bletooth.electricityMeter;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.utils.LogUtils;

public class EleMsgDataHandle extends BleDataHandle {

    public BleModule bluetooth;

    //写入命令字
    private static final int ENTER_ELE_METER = 0x1c;
    private static final int INIT_ELE_DEVICE = 0x1d;
    private static final int READ_ELE_DATA = 0x1e;
    private static final int INSTALL_TEST = 0x1f;

    /**
     * The key the next frame is encrypted with and that replies are decrypted with. The root key,
     * the device secret key or the session key are stored here in turn.
     */
    private byte[] writeSecret = null; //写入密钥
    /**
     * Set on reply 0x16 and used once on reply 0x17 to decrypt the session key, then cleared.
     */
    private byte[] centerSecret = null; //沟通中间密钥
    /**
     * The session key. Once set it stays for this instance, so later commands skip the challenge
     * and use it directly.
     */
    private byte[] spondedSecret = null; //沟通密钥
    /**
     * Filled only when a command is held back for the handshake, and replayed after reply 0x17.
     */
    private byte[] preWriteContent = null;  //暂存加密之前的写入内容
    private int preWriteCmd = -1; //-1代表未设置，否则存储命令
    private boolean isSpondedAuth = false; //获取数据后是否返回加密
    private boolean isAppAdopt = false; //APP是否通过校验成功
    /**
     * Hex text of the 8-byte challenge that reply 0x14 must match.
     */
    private String randomStr = null; //保存随机字段
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();
    //解析锁响应专用
    private byte[] retData = null;  //返回数据
    /**
     * Full frame length expected, taken from the first fragment's length field plus 5.
     */
    private int retLen = 0; //数据包长度

    public EleMsgDataHandle(BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }

    //接收锁响应
    @Override
    public void responseResolve(byte[] value) {
        if (retData == null) {
            // The length field covers value plus checksum, so adding the 5 header bytes gives the
            // whole frame. Example: field 00 12 (18) means 23 bytes.
            retLen = getResponseLen(value) + 5;
            Log.e("app3c", "------>retLen:" + retLen);
            if (retLen < 20) {
                value = Utils.byteArrTrimEnd(value);
            }
            retData = new byte[value.length];
            System.arraycopy(value, 0, retData, 0, value.length);
        } else {
            byte[] tmpData = new byte[value.length + retData.length];
            System.arraycopy(retData, 0, tmpData, 0, retData.length);
            System.arraycopy(value, 0, tmpData, retData.length, value.length);
            // Later fragments are appended; only once the joined bytes pass the expected length do
            // they go through byteArrTrimEnd.
            if (tmpData.length > retLen) {
                tmpData = Utils.byteArrTrimEnd(tmpData);
            }
            retData = tmpData;
        }

        // Dispatch only when at least the whole frame is held, then reset so the next notification
        // starts a new frame.
        if (retData.length >= retLen) {
            Log.e("app3c", "------>ret:" + Utils.bytesToHexString(retData));
            reolveData();
            retLen = 0;
            retData = null;
        }
    }

    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        // The command may be swapped for 0x14 below when the handshake has to run first.
        int tmpCmd = writeBean.getCmd();
        byte[] tmpContent = null;
        EleMsgHandler handle = new EleMsgHandler(this);
        switch (tmpCmd) {
            case ENTER_ELE_METER:
                tmpContent = enterEleMeterIdData(writeBean);
                break;
            case INIT_ELE_DEVICE:
                tmpContent = initEleDeviceData(writeBean);
                break;
            case READ_ELE_DATA:
                tmpContent = readEleData(writeBean);
                break;
            // Install test encrypts under the device secret key and needs the session key, like
            // enter and read.
            case INSTALL_TEST:

                tmpContent = Utils.hexStringToBytes("01");
                writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                isSpondedAuth = true;
                break;
            default:
                break;
        }

        // The flag was set by the case above, or kept from an earlier call. Without a session key
        // the real content is stored and a challenge is sent instead; with one, the frame uses the
        // session key.
        if (isSpondedAuth) {
            if (spondedSecret == null) {
                tmpContent = handleAuthApp(writeBean, tmpContent, tmpCmd);
                tmpCmd = 0x14;
            } else {
                writeSecret = spondedSecret;
            }
        }
        Log.e("app3c", "数据内容：" + Utils.bytesToHexString(tmpContent));
        return handle.sendMsgEntry(tmpCmd, tmpContent, writeSecret);
    }

    //---------------------解析写入命令

    private byte[] initEleDeviceData(WriteBean writeBean) {
        // Init is encrypted straight with the root key and turns the handshake off.
        writeSecret = writeBean.getEleDeviceRootKey().getBytes();
        isSpondedAuth = false;
        byte[] tmpData = new byte[16];
        byte[] key = writeBean.getEleDeviceScreteKey().getBytes();
        byte[] hasEleTime = writeBean.getHasEleHeartBeatTime().getBytes();
        byte[] notEleTime = writeBean.getNotEleHeartBeatTime().getBytes();
        LogUtils.e(Utils.bytesToHexString(hasEleTime));
        LogUtils.e(Utils.bytesToHexString(notEleTime));
        // The 16 bytes are key (8), time with power (4) and time without power (4). Each source
        // must hold at least that many bytes or arraycopy throws. resolveInit reads the same
        // layout after one status byte.
        System.arraycopy(key, 0, tmpData, 0, 8);
        System.arraycopy(hasEleTime, 0, tmpData, 8, 4);
        System.arraycopy(notEleTime, 0, tmpData, 12, 4);
        return tmpData;
    }

    private byte[] enterEleMeterIdData(WriteBean writeBean) {
        isSpondedAuth = true;
        // The 13 bytes are the first byte of the hex-decoded meter number followed by 12 bytes of
        // the meter id.
        byte[] tmpData = new byte[13];
        byte[] eleNumber = Utils.hexStringToBytes(writeBean.getEleMeterNumble());
        byte[] eleId = writeBean.getEleMeterId().getBytes();
        System.arraycopy(eleNumber, 0, tmpData, 0, 1);
        System.arraycopy(eleId, 0, tmpData, 1, 12);
        return tmpData;
    }

    private byte[] readEleData(WriteBean writeBean) {
        isSpondedAuth = true;
        byte[] tmpData = writeBean.getEleMeterId().getBytes();
        return tmpData;
    }

    private byte[] handleAuthApp(WriteBean writeBean, byte[] strContent, int preCmd) {
        byte[] spondedContent = null;
        if (spondedSecret == null) {
            Log.e("app3c", "--------->bluetooth:等待APP认证锁...！");
            // The challenge frame is encrypted with the device secret key, which the lock reply
            // 0x14 must also use.
            writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
            preWriteCmd = preCmd;
            preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent, 0, preWriteContent, 0, strContent.length);
            // Eight fresh random bytes. Their hex form is kept so resolveAuthLock can compare the
            // lock's answer.
            byte[] challenge = new byte[8];
            SECURE_RANDOM.nextBytes(challenge);
            randomStr = Utils.bytesToHexString(challenge);
            spondedContent = challenge;
        } else {
            spondedContent = MsgDes.desCrypto(strContent, spondedSecret);
        }
        return spondedContent;
    }

    private void reolveData() {
        // A byte is signed, but every handled command is below 0x80, so the widened value matches
        // the case labels.
        int tmpCmd = retData[2];
        byte[] tmpContent = getResponseData(retData);
        switch (tmpCmd) {
            case 0x14:
                resolveAuthLock(tmpContent);
                break;
            case ENTER_ELE_METER:
                resolveEnter(tmpContent);
                break;
            case INIT_ELE_DEVICE:
                resolveInit(tmpContent);
                break;
            case READ_ELE_DATA:
                resolveRead(tmpContent);
                break;
            case INSTALL_TEST:
                resolveTest(tmpContent);
                break;
            case 0x15:
                resolveAuthApp(tmpContent);
                break;
            case 0x16:
                resolveSpondedLock(tmpContent);
                break;
            case 0x17:
                resolveSpondedSecret(tmpContent);
                break;
            default:
                break;
        }
    }

    private byte[] getResponseData(byte[] data) {
        // The value is the length field minus the 2 checksum bytes, read from offset 5. The
        // checksum itself is not copied.
        int len = getResponseLen(data) - 2;
        byte[] tmpData = new byte[len];
        System.arraycopy(data, 5, tmpData, 0, len);
        return tmpData;
    }

    private int getResponseLen(byte[] data) {
        byte[] lByte = new byte[2];
        System.arraycopy(data, 3, lByte, 0, 2);
        // Bytes 3 and 4 read as four hex digits give an unsigned big-endian length, from 0 to
        // 65535.
        int len = Integer.parseInt(Utils.bytesToHexString(lByte), 16);
        return len;
    }

    //--------------------解析锁响应-------------------------------
    private void resolveEnter(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            // The string 28 is 0x1c in decimal, as 29 and 31 are 0x1d and 0x1f below.
            reportFail("28");
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "28");
            // The first decrypted byte is the status. The meter id text is taken from index 1 up
            // to, but not including, the last byte.
            ret.put("eleMeterId", new String(data).substring(1, data.length - 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data[0] == 0x00) {
            listener.successOp(ret);
        } else {
            listener.failOp(ret, "failed");
        }
    }

    private void resolveInit(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("29");
            return;
        }
        byte[] key = new byte[8];
        byte[] hasEleTime = new byte[4];
        byte[] notEleTime = new byte[4];
        // Status byte first, then the same key, power-on and power-off fields that
        // initEleDeviceData wrote.
        System.arraycopy(data, 1, key, 0, 8);
        System.arraycopy(data, 9, hasEleTime, 0, 4);
        System.arraycopy(data, 13, notEleTime, 0, 4);
        JSONObject ret = new JSONObject();
        if (data[0] == 0x00) {
            try {
                ret.put("cmd", "29");
                ret.put("key", Utils.bytesToHexString(key));
                ret.put("hasEleTime", Utils.bytesToHexString(hasEleTime));
                ret.put("notEleTime", Utils.bytesToHexString(notEleTime));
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

    private void resolveRead(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            listener.failOp(new JSONObject(), "failed");
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    private void resolveTest(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("31");
            return;
        }
        JSONObject ret = new JSONObject();
        byte[] sign = new byte[4];
        // Bytes 1 to 4 after the status byte are reported as text under sign.
        System.arraycopy(data, 1, sign, 0, 4);
        try {
            ret.put("cmd", "31");
            ret.put("response", Utils.bytesToHexString(data));
            ret.put("sign", new String(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e(Utils.bytesToHexString(data));
        // Statuses 0x00 and 0x01 both count as success and differ only in deviceStutas; any other
        // status fails.
        if (data[0] == (byte) 0x00) {
            try {
                ret.put("deviceStutas", "00");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.successOp(ret);
        } else if(data[0]==0x01){
            try {
                ret.put("deviceStutas", "01");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.successOp(ret);
        } else {
            listener.failOp(ret, "failed");
        }

    }

    private void resolveAuthLock(byte[] response) {
        try {
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            byte[] tmpRes = new byte[enResponse.length];
            // The lock must return the challenge XOR 0x5a. XOR again restores it: a challenge byte
            // 0x3c comes back as 0x66, and 0x66 ^ 0x5a = 0x3c.
            for (int i = 0; i < enResponse.length; i++) {
                tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
            }
            Log.e("app3c", "--------->bluetooth:APP认证中！");
            String tmpStr = Utils.bytesToHexString(tmpRes);
            if (randomStr.equals(tmpStr)) {
                isAppAdopt = true;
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

    private void resolveAuthApp(byte[] response) {
        // Reply 0x15 is answered only after the app passed the challenge. The decrypted bytes are
        // XORed with 0x5a and sent back as command 0x15 under the same key.
        if (isAppAdopt) {
            try {
                byte[] enResponse = MsgDes.decrypt(response, writeSecret);
                byte[] tmpRes = new byte[enResponse.length];
                for (int i = 0; i < enResponse.length; i++) {
                    tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
                }
                EleMsgHandler handle = new EleMsgHandler(this);
                int tmpCmd = 0x15;
                byte[] tmpData = handle.sendMsgEntry(tmpCmd, tmpRes, writeSecret);
                bluetooth.characteristicWriteValue(tmpData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resolveSpondedLock(byte[] response) {
        if (!isAppAdopt) {
            return;
        }
        Log.e("app3c", "--------->bluetooth:锁认证通过！");
        Log.e("app3c", "--------->bluetooth:生成中间密钥中...！");
        try {
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            // The decrypted bytes are encrypted with themselves as key. The result is sent as a
            // plaintext command 0x16, and the decrypted bytes become the middle key.
            byte[] tmpData = MsgDes.desCrypto(enResponse, enResponse);
            EleMsgHandler handle = new EleMsgHandler(this);
            int tmpCmd = 0x16;
            byte[] twpData = handle.sendMsgEntry(tmpCmd, tmpData, null);
            bluetooth.characteristicWriteValue(twpData);
            centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse, 0, centerSecret, 0, enResponse.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveSpondedSecret(byte[] response) {
        Log.e("app3c", "--------->bluetooth:生成中间密钥成功！");
        Log.e("app3c", "--------->bluetooth:解析通信密钥中...！");
        try {
            // The session key is decrypted with the middle key, which is then dropped because it
            // is needed only for this step.
            spondedSecret = MsgDes.decrypt(response, centerSecret);
            centerSecret = null;
            Log.e("app3c", "--------->bluetooth:解析通信密钥成功！");
            Log.e("app3c", "--------->bluetooth:" + preWriteCmd);
            if (preWriteCmd > -1) {
                EleMsgHandler handle = new EleMsgHandler(this);
                writeSecret = spondedSecret;
                // The stored content is encrypted here with the session key, so the frame is built
                // with a null key to avoid encrypting it twice.
                byte[] tmpWriteContent = MsgDes.desCrypto(preWriteContent, spondedSecret);
                byte[] tmpWriteValue = handle.sendMsgEntry(preWriteCmd, tmpWriteContent, null);
                Log.e("app3c", "------>加密前数据：" + Utils.bytesToHexString(preWriteContent));
                Log.e("app3c", "------->加密后数据：" + Utils.bytesToHexString(tmpWriteContent));
                bluetooth.characteristicWriteValue(tmpWriteValue);
                // Clearing the held command lets the next displayWriteValue go straight to the
                // session key.
                isSpondedAuth = false;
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
