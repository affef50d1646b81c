/*
 * Translates WriteBean requests into lock frames and lock replies into JSON callbacks. On the way
 * out, displayWriteValue picks a payload builder by command; each builder reads hex-string fields
 * from the WriteBean, packs them at fixed offsets, and the result goes to
 * ZnylMessageHandler.sendMsgEntry for framing. On the way in, responseResolve passes raw bytes to
 * responseValue. responseValue reads the command at byte 3, strips the four header bytes and
 * dispatches to a handler, which reports through the listener's successOp or failOp. The command
 * constants at the bottom link both directions.
 */
package xdnj.towerlock2.bletooth.znyl;

import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.RC4Util;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.utils.LogUtils;

public class ZnylMsgDataHandler extends BleDataHandle {

    public BleModule bluetooth;

    public ZnylMsgDataHandler(BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }

    @Override
    public void responseResolve(byte[] value) {
        responseValue(value);
    }

    /**
     * 根据CMD命令来处理向蓝牙写数据
     *
     * @param writeBean
     * @return
     */
    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        // key is never set, so every frame is built with null. Commands not in the switch, such as
        // READ_KEY_TIME_CMD or GET_RANDOM_CMD, keep null content and are sent with length byte 01
        // and an all-0xFF body.
        int cmd = writeBean.getCmd();
        byte[] tmpContent = null;
        byte[] key = null;

        switch (cmd) {

            case WIRTE_AUTH_INFO_CMD:
                tmpContent = auth(writeBean);
                break;

            case RECOVER:
                // RECOVER sends a fixed 8-byte payload taken as is from this hex string.
                tmpContent = Utils.hexStringToBytes("C67E816BE2DFC7E1");
                break;
            case LOGIN_CMD:
                tmpContent = login(writeBean);
                break;
            case RESET_PASSWORD_CMD:
                tmpContent = resetPassword(writeBean);
                break;
            case SET_LOCK_KEY:
                tmpContent = setLockKey(writeBean);
                break;
            case WRITE_TIME_CMD:
                tmpContent = adjust(writeBean);
                break;
            case READ_KEY_OPERATE_CMD:
                tmpContent = Utils.hexStringToBytes("5A");
                break;
            case UNLOCK:
                tmpContent = unlock(writeBean);
                break;

            default:
                break;

        }

        byte[] value = ZnylMessageHandler.sendMsgEntry(cmd, tmpContent, key);

        return value;
    }


    /**
     * 登录
     *
     * @param writeBean
     * @return
     */
    private byte[] login(WriteBean writeBean) {
        // The login payload is 16 bytes: 1 byte minOrder, 4 bytes user ID, 4 bytes offline time,
        // then the first 7 bytes returned by RC4Util.decry_RC4 with the stored key bytes. Each hex
        // field must decode to at least the bytes copied, or arraycopy throws; any extra bytes are
        // dropped.
        byte[] tmpData = new byte[16];
        byte[] minOrder = Utils.hexStringToBytes(writeBean.getMinOrder());
        byte[] userId = Utils.hexStringToBytes(writeBean.getZnylUserID());
        byte[] offlineTime = Utils.hexStringToBytes(writeBean.getZnylofflineTime());

        byte[] secretKey = Utils.hexStringToBytes(writeBean.getZnylOldPassword());//读出的密钥
        byte[] password = RC4Util.decry_RC4(writeBean.getZnylApprovePassword(),secretKey);//解密后的密码

        System.arraycopy(minOrder, 0, tmpData, 0, 1);
        System.arraycopy(userId, 0, tmpData, 1, 4);
        System.arraycopy(offlineTime, 0, tmpData, 5, 4);
        System.arraycopy(password, 0, tmpData, 9, 7);
        return tmpData;
    }

    /**
     * 重置电子锁密码
     *
     * @param writeBean
     * @return
     */
    private byte[] resetPassword(WriteBean writeBean) {
        // Only the first 8 bytes returned by RC4Util.decry_RC4, given the new and old password
        // bytes, are sent; that result must be at least 8 bytes long.
        byte[] tmpData = new byte[8];
        byte[] oldPassword = Utils.hexStringToBytes(writeBean.getZnylOldPassword());
        byte[] newPassword = Utils.hexStringToBytes(writeBean.getZnylNewPassword());


        System.arraycopy(
                RC4Util.decry_RC4(newPassword, oldPassword), 0, tmpData, 0, 8);

        return tmpData;
    }


    /**
     * 时间校准
     *
     * @param writeBean
     * @return
     */
    private byte[] adjust(WriteBean writeBean) {
        // Time bytes pass through unchecked; because addFF builds a 16-byte body, the hex string
        // must decode to at most 16 bytes.
        byte[] tmpData = Utils.hexStringToBytes(writeBean.getZnylTime());
        return tmpData;
    }


    /**
     * 授权信息
     *
     * @param writeBean
     * @return
     */
    private byte[] auth(WriteBean writeBean) {
        byte[] tmpData;

        // Only the exact string "1" selects the first-auth layout; anything else, including null,
        // builds the lock-ID layout.
        if ("1".equals(writeBean.getZnylIsFirstAuth())) {

            // The first-auth layout is 14 bytes: auth ID, 1 byte of allData, 4-byte start time,
            // 4-byte end time and 4-byte task type; addFF later fills the last two body bytes with
            // FF.
            tmpData = new byte[14];
            byte[] startTime = Utils.hexStringToBytes(writeBean.getZnylStartTime());
            byte[] endTime = Utils.hexStringToBytes(writeBean.getZnylEndTime());
            byte[] allData = Utils.hexStringToBytes(writeBean.getZnylAllData());
            byte[] authId = Utils.hexStringToBytes(writeBean.getZnylAuthId());
            byte[] type = Utils.hexStringToBytes(writeBean.getZnylTaskType());

            System.arraycopy(authId, 0, tmpData, 0, 1);
            System.arraycopy(allData, 0, tmpData, 1, 1);
            System.arraycopy(startTime, 0, tmpData, 2, 4);
            System.arraycopy(endTime, 0, tmpData, 6, 4);
            System.arraycopy(type, 0, tmpData, 10, 4);

        } else {

            // Otherwise the payload is 16 bytes: auth ID, three 4-byte lock IDs, then three FF
            // bytes.
            tmpData = new byte[16];
            byte[] lockId1 = Utils.hexStringToBytes(writeBean.getZnylLockId1());
            byte[] lockId2 = Utils.hexStringToBytes(writeBean.getZnylLockId2());
            byte[] lockId3 = Utils.hexStringToBytes(writeBean.getZnylLockId3());

            System.arraycopy(Utils.hexStringToBytes(writeBean.getZnylAuthId()), 0, tmpData, 0, 1);
            System.arraycopy(lockId1, 0, tmpData, 1, 4);
            System.arraycopy(lockId2, 0, tmpData, 5, 4);
            System.arraycopy(lockId3, 0, tmpData, 9, 4);
            System.arraycopy(Utils.hexStringToBytes("FFFFFF"), 0, tmpData, 13, 3);
        }

        return tmpData;
    }


    /**
     * 开锁
     *
     * @param writeBean
     * @return
     */
    private byte[] unlock(WriteBean writeBean) {
        // The unlock payload is the byte FE, a 4-byte lock key, 4-byte lock ID, 4-byte end time
        // and three FF bytes. It is logged in clear, then passed with the old password bytes
        // through RC4Util.decry_RC4, and that output is what gets sent.
        byte[] tmpData = new byte[16];
        byte[] title = Utils.hexStringToBytes("FE");
        byte[] lockkey = Utils.hexStringToBytes(writeBean.getnKey());
        byte[] lockId = Utils.hexStringToBytes(writeBean.getLockId());
        byte[] authTimeEnd = Utils.hexStringToBytes(writeBean.getZnylEndTime());

        System.arraycopy(title, 0, tmpData, 0, 1);
        System.arraycopy(lockkey, 0, tmpData, 1, 4);
        System.arraycopy(lockId, 0, tmpData, 5, 4);
        System.arraycopy(authTimeEnd, 0, tmpData, 9, 4);
        System.arraycopy(Utils.hexStringToBytes("FFFFFF"), 0, tmpData, 13, 3);
        LogUtils.e(Utils.bytesToHexString(tmpData));
        tmpData = RC4Util.decry_RC4(tmpData,Utils.hexStringToBytes(writeBean.getZnylOldPassword()));
        return tmpData;
    }

    /**
     * 校准电子锁密码
     *
     * @param writeBean
     * @return
     */
    private byte[] setLockKey(WriteBean writeBean) {
        // The old and new keys are sent in clear, 4 bytes each, so only the first 4 bytes of each
        // count.
        byte[] tmpData = new byte[8];
        byte[] oldKey = Utils.hexStringToBytes(writeBean.getZnylOldPassword());
        byte[] newKey = Utils.hexStringToBytes(writeBean.getZnylNewPassword());

        System.arraycopy(oldKey, 0, tmpData, 0, 4);
        System.arraycopy(newKey, 0, tmpData, 4, 4);
        return tmpData;
    }

    /**
     * 读取电子锁开锁记录
     *
     * @param writeBean
     * @return
     */
    private byte[] readKeyRecord(WriteBean writeBean) {
        // The payload is just the request's own command byte.
        byte[] tmpData = {(byte) writeBean.getCmd()};

        return tmpData;
    }

    /**
     * 上传操作记录
     *
     * @param writeBean
     * @return
     */
    private byte[] uploadRecord(WriteBean writeBean) {
        // An empty payload is framed like null content, with length byte 01 and an all-0xFF body.
        byte[] tmpData = new byte[0];

        return tmpData;
    }


    /***************************************************************
     **********************以下协议相关响应******************************
     *
     */

    private static final byte SUCEESS_CODE = Utils.hexStringToBytes("5A")[0];
    private static final byte VALID_CODE = Utils.hexStringToBytes("AA")[0];


    /**
     * 蓝牙发送上来的数据处理主方法
     *
     * @param value
     */
    private void responseValue(byte[] value) {

        LogUtils.e(Utils.bytesToHexString(value));

        // The command byte is read through a hex string with radix 16 so it becomes 0 to 255;
        // comparing the signed byte directly would never match values such as 0x81. Frames shorter
        // than 4 bytes make this read throw.
        int tmpCmd = Integer.parseInt(Utils.bytesToHexString(new byte[]{
                value[3]}),16);

        LogUtils.e(String.valueOf(tmpCmd));
        //将协议部分数据去掉，剩下实际返回数据内容
        byte[] tmpContent = getResponseData(value);
        LogUtils.e(Utils.bytesToHexString(tmpContent));

        // Unknown reply commands fall to default and produce no callback.
        switch (tmpCmd) {
            case RES_WIRTE_AUTH_INFO_CMD:
                writeAuthResponse(tmpContent);
                break;
            case RES_READ_KEY_OPERATE_CMD:
                readRecordResponse(tmpContent);
                break;
            case RES_UPLOAD_RECORD_CMD:
                uplaodResponse(tmpContent);
                break;
            case RES_ENTER_UPLOAD_RECORD_CMD:
                enterUplaodResponse(tmpContent);
                break;
            case RES_READ_KEY_TIME_CMD:
                readTimeResponse(tmpContent);
                break;
            case RES_WRITE_TIME_CMD:
                adjustResponse(tmpContent);
                break;
            case RES_LOGIN_CMD:
                loginResponse(tmpContent);
                break;
            case RES_RESET_PASSWORD_CMD:
                resetKeyResponse(tmpContent);
                break;
            case RES_GET_RANDOM_CMD:
                rendomResponse(tmpContent);
                break;


            default:
                break;
        }

    }

    /**
     * 去掉协议部分，剩下实际返回数据内容
     *
     * @param value
     * @return
     */
    private byte[] getResponseData(byte[] value) {
        // The four bytes up to and including the command at index 3 are dropped. A frame under 4
        // bytes makes len negative and throws NegativeArraySizeException.
        int len = value.length - 4;
        byte[] tmpComtent = new byte[len];
        System.arraycopy(value, 4, tmpComtent, 0, len);
        return tmpComtent;
    }

    /**
     * 写授权信息。外部命令返回
     * 返回的数据包含类型，成功/错误码，失败原因
     */
    private void writeAuthResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        try {
            LogUtils.e(Utils.bytesToHexString(response));

            // Byte 1 is the status, with 0x5A meaning success. On success, byte 0 is reported as a
            // signed decimal index and cmd as "81"; on failure, cmd is "1" and byte 2 is sent as
            // the hex error code.
            if (response[1] == SUCEESS_CODE) {
                ret.put("cmd", "81");
                ret.put("index", String.valueOf(response[0]));
                ret.put("status", "true");
                listener.successOp(ret);

            } else {
                ret.put("cmd", String.valueOf(WIRTE_AUTH_INFO_CMD));
                listener.failOp(ret, Utils.bytesToHexString(new byte[]{response[2]}));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取操作记录，外部命令返回。
     */
    private void readRecordResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        byte[] logId = new byte[2];//记录编号。
        byte[] isValid = new byte[1];//权限是否有效
        byte[] bleType = new byte[1];//蓝牙类型
        byte[] lockId = new byte[4];//锁体ID
        byte[] time = new byte[6];   //开锁或存次时间
        byte[] openResult = new byte[1];//开锁结果

        // Fields come from fixed offsets: isValid at 2, bleType at 3, lockId at 4 to 7, time at 8
        // to 13 and openResult at 14, so the body needs at least 15 bytes.
        System.arraycopy(response, 2, logId, 0, 2);
        System.arraycopy(response, 2, isValid, 0, 1);
        System.arraycopy(response, 3, bleType, 0, 1);
        System.arraycopy(response, 4, lockId, 0, 4);
        System.arraycopy(response, 8, time, 0, 6);
        System.arraycopy(response, 14, openResult, 0, 1);

        try {
            // Unlike the other handlers, cmd is put as the int 3 rather than a string.
            ret.put("cmd", READ_KEY_OPERATE_CMD);
            ret.put("isValid", Utils.bytesToHexString(isValid));
            ret.put("bleType", Utils.bytesToHexString(bleType));
            ret.put("lockId", Utils.bytesToHexString(lockId));
            ret.put("time", Utils.bytesToHexString(time));
            ret.put("openResult", Utils.bytesToHexString(openResult));
            listener.successOp(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传开锁记录后返回
     */
    private void uplaodResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        byte[] result = new byte[1];

        LogUtils.e(Utils.bytesToHexString(response));
        // The result is byte 15 of the body, so shorter replies throw; cmd is reported as "140",
        // the decimal form of 0x8C.
        System.arraycopy(response, 15, result, 0, 1);
        try {
            ret.put("cmd", String.valueOf(RES_UPLOAD_RECORD_CMD));
            ret.put("result", Utils.bytesToHexString(result));
            listener.successOp(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void enterUplaodResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        byte[] result = new byte[1];

        LogUtils.e(Utils.bytesToHexString(response));
        // This reads the same byte-15 result as the upload reply, reported under cmd "132".
        System.arraycopy(response, 15, result, 0, 1);
        try {
            ret.put("cmd", String.valueOf(RES_ENTER_UPLOAD_RECORD_CMD));
            ret.put("result", Utils.bytesToHexString(result));
            listener.successOp(ret);
            //插入锁芯时上传的记录带锁体ID（同读取记录的位置），以指令4交给等锁号的界面
            listener.successOp(new JSONObject().put("cmd", String.valueOf(UPLOAD_RECORD_CMD)).put("lockId", Utils.bytesToHexString(java.util.Arrays.copyOfRange(response, 4, 8))));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 读取电子锁校准时间。
     * 返回时间数据
     */
    private void readTimeResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        byte[] time = new byte[7];

        // The first 7 body bytes are returned as hex time text under cmd "6"; status is always
        // "true" because the reply is not checked.
        System.arraycopy(response, 0, time, 0, 7);
        try {
            ret.put("cmd", String.valueOf(READ_KEY_TIME_CMD));
            ret.put("status", String.valueOf(true));
            ret.put("time", Utils.bytesToHexString(time));
            listener.successOp(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入时间
     */
    private void adjustResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        byte[] time = new byte[7];

        // Same as the time read but under cmd "5", echoing the 7 time bytes the lock returned.
        System.arraycopy(response, 0, time, 0, 7);
        try {
            ret.put("cmd", String.valueOf(WRITE_TIME_CMD));
            ret.put("status", String.valueOf(true));
            ret.put("time", Utils.bytesToHexString(time));
            listener.successOp(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录，返回登录状态
     *
     * @param response
     */
    private void loginResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        // Byte 0 is the login type and byte 1 the status; type 0x02 is labelled as forced login,
        // and every other value as ask-first login.
        byte loginType = response[0];
        try {
            if (response[1] == SUCEESS_CODE) {
                ret.put("cmd", String.valueOf(LOGIN_CMD));
                ret.put("status", String.valueOf(true));
                if (loginType == 0x02)
                    ret.put("loginType", "强制登录");
                else
                    ret.put("loginType", "询问登录");
                listener.successOp(ret);
            } else {
                // On failure, error byte 2 goes both into errReason and into the failOp message.
                ret.put("cmd", String.valueOf(LOGIN_CMD));
                ret.put("errReason", Utils.bytesToHexString(new byte[]{response[2]}));
                listener.failOp(ret, Utils.bytesToHexString(new byte[]{response[2]}));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 随机数
     * @param response
     */
    private void rendomResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        byte[] random = new byte[16];
        // The 16 random bytes are passed through RC4Util.decry_RC4 with a fixed 8-byte constant
        // rather than a per-user key, then reported as hex under cmd "9".
        System.arraycopy(response, 0, random, 0, 16);

        LogUtils.e(Utils.bytesToHexString(random));
        random = RC4Util.decry_RC4(random,Utils.hexStringToBytes("0102030405060708"));
        LogUtils.e(Utils.bytesToHexString(random));
        try {
            ret.put("cmd", String.valueOf(GET_RANDOM_CMD));
            ret.put("random", Utils.bytesToHexString(random));
            listener.successOp(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

     /**
     * 重置密钥，返回结果
     *
     * @param response
     */
    private void resetKeyResponse(byte[] response) {
        JSONObject ret = new JSONObject();
        try {
            // Status is byte 1, as in the other replies; success and failure are both reported
            // under cmd "10", with byte 2 as the failure code.
            if (response[1] == SUCEESS_CODE) {
                ret.put("cmd", String.valueOf(RESET_PASSWORD_CMD));
                listener.successOp(ret);
            } else {
                ret.put("cmd", String.valueOf(RESET_PASSWORD_CMD));
                listener.failOp(ret, Utils.bytesToHexString(new byte[]{response[2]}));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 协议命令字。
     */
    public static final int WIRTE_AUTH_INFO_CMD = 0x01;
    public static final int READ_KEY_OPERATE_CMD = 0x03;//读取电子锁存储记录
    public static final int UPLOAD_RECORD_CMD = 0x04;//上传电子锁存储记录
    public static final int WRITE_TIME_CMD = 0x05;//校准时间
    public static final int READ_KEY_TIME_CMD = 0x06;//读取时间
    public static final int LOGIN_CMD = 0x08;//登录
    public static final int GET_RANDOM_CMD = 0x09;//获取随机数
    public static final int RESET_PASSWORD_CMD = 0x0A;//重置密码
    public static final int SET_LOCK_KEY = 0x0B;
    public static final int UNLOCK = 0x0C;
    public static final int RECOVER = 0x7D;

    /**
     * Reply codes are request codes with the high bit set, for example 0x81 for 0x01 and 0x88 for
     * 0x08. 0x84 is UPLOAD_RECORD_CMD with that bit. 0x8C is UNLOCK's 0x0C with that bit and is
     * handled as an uploaded record.
     */
    public static final int RES_WIRTE_AUTH_INFO_CMD = 0x81;
    public static final int RES_UPLOAD_RECORD_CMD = 0x8C;
    public static final int RES_READ_KEY_OPERATE_CMD = 0x83;
    public static final int RES_ENTER_UPLOAD_RECORD_CMD = 0x84;
    public static final int RES_READ_KEY_TIME_CMD = 0x86;
    public static final int RES_WRITE_TIME_CMD = 0x85;
    public static final int RES_LOGIN_CMD = 0x88;
    public static final int RES_GET_RANDOM_CMD = 0x89;
    public static final int RES_RESET_PASSWORD_CMD = 0x8A;


}
