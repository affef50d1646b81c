/*
 * Builds outgoing command payloads for a lock reached over Wi-Fi and parses the framed replies,
 * reporting results as JSON through the inherited listener. displayWriteValue picks per-command
 * content and a DES key in writeSecret, then passes both to MsgHandler.sendMsgEntry.
 * responseResolve checks a reply, reads its command byte and routes it to a resolver that decrypts
 * with the current writeSecret. Commands flagged for mutual authentication first send a random
 * challenge; the lock's replies then drive a chain of steps (challenge check, echo back,
 * intermediate key, session key) that ends by resending the held command under the session key
 * through SocketModule. The pending command, keys and flags live in fields shared by the write and
 * read paths, so each reply is handled against the state left by the most recent write.
 */
package xdnj.towerlock2.wifi;

import android.util.Log;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.LogUtils;

/**
 * Overrides the base handler's two hooks: displayWriteValue turns a WriteBean into the bytes to
 * send, and responseResolve takes the bytes received; the listener used by the resolvers comes
 * from the base class.
 */
public class WifiMsgDataHandle extends BleDataHandle {

    /**
     * Command codes travel in byte 2 of each frame, and replies are dispatched on the same values;
     * resolvers report them in JSON as decimal strings, so 0x33 appears as "51".
     */
    public final static int GET_STATE_CMD = 0x1;           //获取门锁状态
    public final static int INIT_LOCK_CMD = 0x2;           //初始化门锁
    public final static int OS_LOCK_CMD = 0x3;           //开关门锁
    public final static int UPLOAD_LOG_CMD = 0x4;           //读取门锁日志
    public final static int AUTH_KEY_CMD = 0x5;           //授权钥匙
    public final static int GET_BATTERY_CMD = 0x6;        //获取门锁电池状态
    public final static int BIND_KEY_CMD = 0x7;           //绑定钥匙
    public final static int QUERY_LOCK_CMD = 0x8;           //查询门锁信息
    public final static int ADJUST_DATE_LOCK_CMD = 0x9;           //调整门锁日期
    public final static int RESET_SECRET_CMD = 0xa;           //重置密钥
    public final static int MODIFY_IDENTIFY_CMD = 0xb;           //修改门锁识别码
    public final static int ADJUST_DATE_KEY_CMD = 0xc;           //调整钥匙日期
    public final static int AUTHENTI_LOCK_CMD = 0x14;           //认证门锁
    public final static int AUTHENTI_APP_CMD = 0x15;           //认证APP
    public final static int BUILD_CENTER_SECRET_CMD = 0x16;           //生成中间密钥
    /**
     * Code of the reply that carries the encrypted session key, handled by resolveSpondedSecret.
     */
    public final static int BUILD_IC_SECRET_CMD = 0x17;
    public final static int NOTIFICATE_DEVICE_CMD = 0x31;           //指示硬件链接服务器通信
    public final static int SEARCH_ONLINE_DEVICE_CMD = 0x32;           //查询设备是否上线
    public final static int LOGIN_DEVICE_CMD = 0x33;           //生成登陆秘钥

    /**
     * Set from the WriteBean by loginDeviceData.
     */
    private String mac;

    /**
     * Key passed with each outgoing frame and reused to decrypt the reply; displayWriteValue
     * clears it at the start of every call and the command branch sets it again, so a reply is
     * decrypted with the key of the most recent write.
     */
    private byte[] writeSecret = null;

    /**
     * Intermediate key taken from the BUILD_CENTER_SECRET reply; held only until it decrypts the
     * session key, then set back to null.
     */
    private byte[] centerSecret = null;

    /**
     * Session key from the handshake. While it is null, flagged commands start the handshake; once
     * it is set, displayWriteValue uses it as writeSecret and skips the challenge.
     */
    private byte[] spondedSecret = null;

    /**
     * Payload of the command held back while the handshake runs; it is encrypted with the session
     * key and resent when that key arrives, then cleared.
     */
    private byte[] preWriteContent = null;

    /**
     * Command code of the held payload; -1 means nothing is pending, which makes
     * resolveSpondedSecret skip the resend.
     */
    private int preWriteCmd = -1;

    /**
     * Set by the builders of commands that need mutual authentication (open/close, reset key, set
     * lock date) and reset at the start of every displayWriteValue call.
     */
    private boolean isSpondedAuth = false;

    /**
     * True once the lock has answered the challenge correctly; it gates the reply sent by
     * resolveAuthApp.
     */
    private boolean isAppAdopt = false;

    /**
     * Hex text of the last 8-byte challenge, compared with the lock's decoded answer and blanked
     * after a match.
     */
    private String randomStr = null;

    //返回数据
    private byte[] retData = null;

    //消息长度
    private int retLen = 0;

    /**
     * Hands the listener to the base class, whose listener field receives successOp and failOp
     * from the resolvers.
     */
    public WifiMsgDataHandle(BleReceiveDataListener listener) {
        super(listener);
    }

    @Override
    public void responseResolve(byte[] value) {
        // A frame is accepted only if its hex text contains FAFB somewhere; anything else is
        // logged and reported on the EventBus as a WIFI data error, with no listener callback.
        if (!Utils.bytesToHexString(value).contains("FAFB")) {
            LogUtils.e("解析数据异常:" + Utils.bytesToHexString(value));
            EventBus.getDefault().post(new MessageEvent("WIFI", "WifiDataErr"));
            return;
        }
        // Bytes 3-4 hold a big-endian length; adding the 5 header bytes gives the frame size, e.g.
        // 00 0A gives 10 and a retLen of 15.
        retLen = getResponseLen(value) + 5;
        Log.e("app3c", "------>retLen:" + retLen);
        // The copy goes into retData because reolveData reads the command from that field rather
        // than from its argument; both fields are cleared after dispatch.
        retData = new byte[value.length];
        System.arraycopy(value, 0, retData, 0, value.length);
        Log.e("app3c", "------>ret:" + Utils.bytesToHexString(retData));
        reolveData(retData);
        retLen = 0;
        retData = null;
    }

    /**
     * Returns the bytes to write for a WriteBean. The command code selects a builder that fills
     * the content and usually sets writeSecret; codes with no case leave both null. A flagged
     * command with no session key yet is replaced by a challenge sent as AUTHENTI_LOCK_CMD, while
     * its real content is kept for later.
     */
    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        byte[] tmpContent = null;
        // Resetting both first keeps a key or flag from the previous command out of this one;
        // builders that need them set them again.
        isSpondedAuth = false;
        writeSecret = null;
        int tmpCmd = writeBean.getCmd();
        MsgHandler handle = new MsgHandler(this);
        switch (tmpCmd) {
            case INIT_LOCK_CMD:                //初始化锁，设置密钥
                tmpContent = handleInitLockData(writeBean);
                break;
            case OS_LOCK_CMD:                  //远程开关锁
                tmpContent = handleOSdoorData(writeBean);
                break;
            case AUTH_KEY_CMD:                 //授权钥匙
                tmpContent = handleAuthKey(writeBean);
                break;
            case BIND_KEY_CMD:                 //绑定亲情钥匙
                tmpContent = handleBindBlue(writeBean);
                break;
            case RESET_SECRET_CMD:             //重置个人密钥
                tmpContent = handleResetSecret(writeBean);
                break;
            case MODIFY_IDENTIFY_CMD:              //修改门锁识别码
                tmpContent = handleModifyLockId(writeBean);
                break;
            case GET_STATE_CMD:                //查询门锁状态
                // Fixed one-byte content 0x01 keyed with the fixed ASCII key string, which
                // resolveLockState then uses to decrypt.
                tmpContent = Utils.hexStringToBytes("01");
                writeSecret = "SDtt1234".getBytes();
                break;
            case GET_BATTERY_CMD:              //查询门锁电池状态
                tmpContent = handleGetBattery(writeBean);
                break;
            case QUERY_LOCK_CMD:               //查询门锁
                // Sends 0x01 with no key; resolveLockInfo reads the reply as plaintext.
                tmpContent = Utils.hexStringToBytes("01");
                writeSecret = null;
                break;
            case UPLOAD_LOG_CMD:               //读取门锁日志
                // Sends 0x00 keyed with the user's nKey, which resolveUpLoadLog then uses to
                // decrypt the log.
                tmpContent = Utils.hexStringToBytes("00");
                writeSecret = writeBean.getnKey().getBytes();
                break;
            case ADJUST_DATE_LOCK_CMD:         //调整门锁时间
                tmpContent = handleAdjustTimeL(writeBean);
                break;
            case ADJUST_DATE_KEY_CMD:          //调整钥匙时间
                tmpContent = handleAdjustTimeK(writeBean);
                break;
            case NOTIFICATE_DEVICE_CMD:        //数据协议转发到服务器入口
                tmpContent = notificateDeviceData(writeBean);
                break;
            case SEARCH_ONLINE_DEVICE_CMD:        //查询设备是否上线
                tmpContent = handleSearchOnlineDeviceData(writeBean);
                break;
            case LOGIN_DEVICE_CMD:        //登陆设备秘钥
                tmpContent = loginDeviceData(writeBean);
                break;
        }
        // Without a session key, the content is swapped for a random challenge and the command for
        // AUTHENTI_LOCK_CMD, the original being saved in preWriteContent and preWriteCmd. With
        // one, only the key changes and the content goes out as built.
        if (isSpondedAuth) {
            if (spondedSecret == null) {
                tmpContent = handleAuthApp(writeBean, tmpContent, tmpCmd);
                tmpCmd = AUTHENTI_LOCK_CMD;
            } else {
                writeSecret = spondedSecret;
            }
        }

        Log.e("app3c", "数据内容：" + Utils.bytesToHexString(tmpContent) + "         key" + Utils.bytesToHexString(writeSecret));
        // Frame assembly is left to MsgHandler.sendMsgEntry, given the final command, content and
        // key.
        return handle.sendMsgEntry(tmpCmd, tmpContent, writeSecret);
    }

    /**
     * Twelve bytes: a fixed 11-byte ASCII header at indexes 0-10 and a 1 at index 11; the
     * WriteBean is not read.
     */
    private byte[] handleSearchOnlineDeviceData(WriteBean writeBean) {
        byte[] head = "HelloMyLock".getBytes();
        byte[] tmpData = new byte[12];
        System.arraycopy(head, 0, tmpData, 0, head.length);
        tmpData[11] = 0x1;
        return tmpData;
    }

    /**
     * Remembers the MAC text and returns the MAC bytes, decoded from hex, DES-encrypted with the
     * fixed key string; the reply goes to resolveLoginKey.
     */
    private byte[] loginDeviceData(WriteBean writeBean) {
        byte[] tmp = Utils.hexStringToBytes(writeBean.getMac());
        mac = writeBean.getMac();
        return MsgDes.desCrypto(tmp, "SDtt1234".getBytes());
    }


    /**
     * Sixteen bytes before encryption: six ASCII H bytes, six MAC bytes from hex, and the port as
     * four big-endian bytes; the block is DES-encrypted with the hex-decoded login key. Returns
     * null when the MAC hex cannot be converted.
     */
    private byte[] notificateDeviceData(WriteBean writeBean) {
        byte[] tmp = new byte[16];
        int port = 15629;
        byte[] head = "HHHHHH".getBytes();
        byte[] mac = Utils.hexStringToBytes(writeBean.getMac());

        if (mac == null) {
            return null;
        }

        System.arraycopy(head, 0, tmp, 0, 6);
        // The MAC must decode to at least 6 bytes, or arraycopy throws.
        System.arraycopy(mac, 0, tmp, 6, 6);
        System.arraycopy(intToByteArray(port), 0, tmp, 12, 4);

        return MsgDes.desCrypto(tmp, Utils.hexStringToBytes(writeBean.getLoginKey()));
    }

    /**
     * Big-endian split, most significant byte first: 0x01020304 gives {01, 02, 03, 04}; negative
     * values keep their two's-complement bytes.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[]{
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }


    //初始化门锁处理
    private byte[] handleInitLockData(WriteBean writeBean) {
        // 75-byte init block: bytes 0-7 are the first eight bytes of nKey (a shorter key makes
        // arraycopy throw), 8-9 ASCII "12", byte 10 the value 1, 11-42 the SSID and 43-74 the
        // Wi-Fi password, each cut or zero-padded to 32 bytes. It is keyed with the fixed key
        // string and never goes through the handshake.
        byte[] ssidBytes = new byte[32];
        byte[] passwordBytes = new byte[32];
        byte[] tmpData = new byte[75];
        writeSecret = "SDtt1234".getBytes();
        isSpondedAuth = false;
        String secret = writeBean.getnKey();
        byte[] ssid = writeBean.getSSID().getBytes();
        byte[] password = writeBean.getWifiPassword().getBytes();
        // Math.min cuts an SSID longer than 32 bytes; a shorter one leaves trailing zero bytes in
        // its fixed field.
        System.arraycopy(ssid, 0, ssidBytes, 0, Math.min(ssid.length, ssidBytes.length));
        System.arraycopy(password, 0, passwordBytes, 0, Math.min(password.length, passwordBytes.length));
        byte[] bSecret = secret.getBytes();
        byte[] configParam = "12".getBytes();
        System.arraycopy(bSecret, 0, tmpData, 0, 8);
        System.arraycopy(configParam, 0, tmpData, 8, 2);
        tmpData[10] = 0x1;
        System.arraycopy(ssidBytes, 0, tmpData, 11, 32);
        System.arraycopy(passwordBytes, 0, tmpData, 11 + 32, 32);
        return tmpData;
    }

    //远程操作门锁开关
    private byte[] handleOSdoorData(WriteBean writeBean) {
        // Flags the handshake. The keychain from hexKeychain is DES-encrypted with nKey and
        // followed by the user code and status, each digit becoming one byte through
        // stringToHexStr; a user code "12" with status "1" appends 01 02 01.
        isSpondedAuth = true;
        // This value is overwritten by handleAuthApp when the handshake starts.
        preWriteCmd = OS_LOCK_CMD;
        String secret = writeBean.getnKey();
        byte[] enNumKeychain = MsgDes.desCrypto(hexKeychain(writeBean), secret);

        Log.e("app3c", "------>加密数字钥匙串：" + Utils.bytesToHexString(enNumKeychain));

        byte[] userCode = stringToHexStr(writeBean.getUserCode());
        byte[] status = stringToHexStr(writeBean.getStatus());
        int len = enNumKeychain.length + userCode.length + status.length;
        byte[] tmpData = new byte[len];
        System.arraycopy(enNumKeychain, 0, tmpData, 0, enNumKeychain.length);
        System.arraycopy(userCode, 0, tmpData, enNumKeychain.length, userCode.length);
        System.arraycopy(status, 0, tmpData, enNumKeychain.length + userCode.length, status.length);
        return tmpData;
    }

    //授权钥匙
    private byte[] handleAuthKey(WriteBean writeBean) {
        // The keychain is not encrypted here. The layout is the keychain, then user code, status
        // and lock id as per-digit bytes, the UUID hex with colons removed, one zero byte, the
        // time as big-endian hex, and the count in the last byte.
        byte[] enNumKeychain = hexKeychain(writeBean);
        byte[] userCode = stringToHexStr(writeBean.getUserCode());
        byte[] status = stringToHexStr(writeBean.getStatus());
        byte[] lockId = stringToHexStr(writeBean.getLockId());
        byte[] tmpAdrs = Utils.hexStringToBytes(writeBean.getUUID().replaceAll(":", ""));
        // %04X pads to at least four hex digits: a time of 300 gives "012C", that is 01 2C.
        byte[] tmpTime = Utils.hexStringToBytes(String.format("%04X", writeBean.getTime()));
        // The cast keeps only the low 8 bits of getNum.
        byte tmpNum = (byte) writeBean.getNum();
        // The two extra 1s are the zero gap byte after the address and the trailing count byte.
        int len = enNumKeychain.length + userCode.length + status.length + lockId.length + tmpAdrs.length + 1 + tmpTime.length + 1;
        byte[] tmpData = new byte[len];
        System.arraycopy(enNumKeychain, 0, tmpData, 0, enNumKeychain.length);
        System.arraycopy(userCode, 0, tmpData, enNumKeychain.length, userCode.length);
        System.arraycopy(status, 0, tmpData, enNumKeychain.length + userCode.length, status.length);
        System.arraycopy(lockId, 0, tmpData, enNumKeychain.length + userCode.length + status.length, lockId.length);
        System.arraycopy(tmpAdrs, 0, tmpData, enNumKeychain.length + userCode.length + status.length + lockId.length, tmpAdrs.length);
        System.arraycopy(tmpTime, 0, tmpData, enNumKeychain.length + userCode.length + status.length + lockId.length + tmpAdrs.length + 1, tmpTime.length);
        tmpData[tmpData.length - 1] = tmpNum;
        return tmpData;
    }

    //绑定亲情钥匙
    private byte[] handleBindBlue(WriteBean writeBean) {
        // Content is the user-code digit bytes followed by nKey's ASCII bytes, keyed with the
        // fixed key string, with no handshake.
        writeSecret = "SDtt1234".getBytes();
        byte[] userCode = stringToHexStr(writeBean.getUserCode());
        byte[] secret = writeBean.getnKey().getBytes();
        byte[] tmpData = new byte[userCode.length + secret.length];
        System.arraycopy(userCode, 0, tmpData, 0, userCode.length);
        System.arraycopy(secret, 0, tmpData, userCode.length, secret.length);
        return tmpData;
    }

    //获取门锁电池状态
    private byte[] handleGetBattery(WriteBean writeBean) {
        // The battery query sends no content and no key; its reply is read as plaintext.
        isSpondedAuth = false;
        writeSecret = null;
        return null;
    }

    //重置钥匙密钥
    private byte[] handleResetSecret(WriteBean writeBean) {
        // Flags the handshake; the content is the new key's ASCII bytes, which
        // resolveSpondedSecret later encrypts with the session key.
        isSpondedAuth = true;
        String secret = writeBean.getNewNkey();
        return secret.getBytes();
    }

    //认证APP
    private byte[] handleAuthApp(WriteBean writeBean, byte[] strContent, int preCmd) {
        byte[] spondedContent;
        // Without a session key, the current content is copied aside with its command, writeSecret
        // becomes nKey's bytes, and 8 random bytes from SecureRandom become the challenge;
        // strContent must not be null here or the copy throws. The hex round trip leaves the bytes
        // unchanged while keeping randomStr for the later comparison.
        if (spondedSecret == null) {
            Log.e("app3c", "--------->bluetooth:等待APP认证锁...！");
            writeSecret = writeBean.getnKey().getBytes();
            preWriteCmd = preCmd;
            preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent, 0, preWriteContent, 0, strContent.length);
            byte[] challenge = new byte[8];
            new SecureRandom().nextBytes(challenge);
            randomStr = Utils.bytesToHexString(challenge);
            spondedContent = Utils.hexStringToBytes(randomStr);
        } else {
            spondedContent = MsgDes.desCrypto(strContent, spondedSecret);
        }
        return spondedContent;
    }

    //调整门锁日期
    private byte[] handleAdjustTimeL(WriteBean writeBean) {
        // Flags the handshake; the content is the current time as 14 ASCII digits in
        // yyyyMMddHHmmss, taken in the default time zone and formatted with the default locale.
        isSpondedAuth = true;
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return df.format(new Date()).getBytes();
    }

    //修改门锁识别码
    private byte[] handleModifyLockId(WriteBean writeBean) {
        // The lock id hex string is decoded to bytes and keyed with the fixed key string, with no
        // handshake.
        writeSecret = "SDtt1234".getBytes();
        String lockId = writeBean.getLockId();
        return Utils.hexStringToBytes(lockId);
    }

    //调整钥匙日期
    private byte[] handleAdjustTimeK(WriteBean writeBean) {
        // Same 14-digit timestamp as the lock date command, but keyed with nKey and sent without
        // the handshake.
        writeSecret = writeBean.getnKey().getBytes();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return df.format(new Date()).getBytes();
    }

    ////////////////////////////////////////////////////////////////////////////////
    private void reolveData(byte[] value) {
        // The command is byte 2 of retData read as a signed byte, so codes of 0x80 or above turn
        // negative and fall to the default branch. Codes without their own case, such as the
        // open/close, reset key and date replies, go to resolveSf.
        int tmpCmd = retData[2];
        LogUtils.e("------------" + Utils.bytesToHexString(value));
        byte[] tmpContent = getResponseData(value);
        switch (tmpCmd) {
            case GET_STATE_CMD:
                resolveLockState(tmpContent);
                break;
            case UPLOAD_LOG_CMD:
                resolveUpLoadLog(tmpContent);
                break;
            case QUERY_LOCK_CMD:
                resolveLockInfo(tmpContent);
                break;
            case GET_BATTERY_CMD:              //查询门锁电池状态
                resolveBattery(tmpContent);
                break;
            case AUTHENTI_LOCK_CMD:              //认证锁
                resolveAuthLock(tmpContent);
                break;
            case AUTHENTI_APP_CMD:              //认证APP
                resolveAuthApp(tmpContent);
                break;
            case BUILD_CENTER_SECRET_CMD:       //生成中间密钥
                resolveSpondedLock(tmpContent);
                break;
            case BUILD_IC_SECRET_CMD:           //解析通信秘钥
                resolveSpondedSecret(tmpContent);
                break;
            case NOTIFICATE_DEVICE_CMD:     //服务器响应.
                resolveConnectSuccess(tmpContent);
                break;
            case SEARCH_ONLINE_DEVICE_CMD:     //查询在线设备.
                resolveSearchOnlineDevice(tmpContent);
                break;
            case LOGIN_DEVICE_CMD:     //登陆秘钥.
                resolveLoginKey(tmpContent);
                break;
            default:
                resolveSf(tmpContent, tmpCmd);
                break;
        }
    }

    private void resolveConnectSuccess(byte[] response) {
        return;
    }

    private void resolveLoginKey(byte[] response) {
        // The 8-byte reply is XORed by position: even indexes with 0x55, odd ones with 0xAA, so
        // 0x00 at index 0 and 0xFF at index 1 both give 0x55. A reply of any other length skips
        // the XOR and the buffer goes out unfilled; the result is reported as cmd "51", the
        // decimal of 0x33.
        byte[] loginKey = new byte[8];
        byte[] random = response;
        LogUtils.e("登陆随机值：" + Utils.bytesToHexString(random));
        if (random.length == 8) {
            for (int i = 0; i < random.length; i++) {
                if ((i + 1) % 2 == 1) {
                    loginKey[i] = (byte) (random[i] ^ 0x55);
                } else {
                    loginKey[i] = (byte) (random[i] ^ 0xAA);
                }
            }
        }
        LogUtils.e("登陆秘钥：" + Utils.bytesToHexString(loginKey));
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "51");
            ret.put("loginKey", Utils.bytesToHexString(loginKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    private void resolveSearchOnlineDevice(byte[] response) {
        LogUtils.e(Utils.bytesToHexString(response));
        // The first 6 payload bytes are the MAC and byte 6 the init status, reported as cmd "50";
        // a shorter payload makes the copy or read throw, and only JSONException is caught here.
        byte[] deviceMac = new byte[6];
        System.arraycopy(response, 0, deviceMac, 0, 6);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "50");
            ret.put("mac", Utils.bytesToHexString(deviceMac));
            ret.put("initStutas", response[6]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    //查询门锁状态
    private void resolveLockState(byte[] response) {
        try {
            // Decrypted with the key set by the GET_STATE write. Layout: 0-15 lock id; 16 door
            // status split into nibbles (0x21 gives DoorTstatus 2 and DoorCstatus 1); 17 instant
            // status as a signed byte; 18-31 the time as 14 ASCII characters. Any exception, such
            // as one from a short payload, is reported through failOp with cmd "1" and "false".
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            Log.e("app3c", "---->response:" + Utils.bytesToHexString(enResponse));
            byte[] tmpLockId = new byte[16];
            byte tmpDoorStatus = enResponse[16];
            int tmpInStatus = enResponse[17];
            byte[] tmpTime = new byte[14];
            System.arraycopy(enResponse, 0, tmpLockId, 0, 16);
            System.arraycopy(enResponse, 18, tmpTime, 0, tmpTime.length);
            JSONObject ret = new JSONObject();
            ret.put("cmd", "1");
            ret.put("lockId", Utils.bytesToHexString(tmpLockId));
            ret.put("DoorTstatus", (tmpDoorStatus & 0xF0) >> 4);
            ret.put("DoorCstatus", tmpDoorStatus & 0x0F);
            ret.put("instanStatus", tmpInStatus);
            ret.put("time", new String(tmpTime));
            listener.successOp(ret);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject ret = new JSONObject();
            try {
                ret.put("cmd", "1");
            } catch (JSONException ignored) {
            }
            listener.failOp(ret, "false");
        }
    }

    //认证锁
    private void resolveAuthLock(byte[] response) {
        try {
            // The answer is decrypted with writeSecret (nKey's bytes, set when the challenge went
            // out) and each byte XORed with 0x5A. It passes only if its hex equals randomStr. A
            // mismatch reports failOp with cmd "21", while an exception is only printed and leaves
            // isAppAdopt unchanged.
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            byte[] tmpRes = new byte[enResponse.length];
            for (int i = 0; i < enResponse.length; i++) {
                tmpRes[i] = (byte) (enResponse[i] ^ 0x5A);
            }

            Log.e("app3c", "--------->bluetooth:APP认证中！");
            String tmpStr = Utils.bytesToHexString(tmpRes);
            // Relies on handleAuthApp having set randomStr; when it is null the call throws and
            // the catch below only prints it.
            if (randomStr.equals(tmpStr)) {
                isAppAdopt = true;
                randomStr = "";
                Log.e("app3c", "--------->bluetooth:APP认证通过！");
                Log.e("app3c", "--------->bluetooth:等待锁认证...！");
            } else {
                isAppAdopt = false;
                JSONObject ret = new JSONObject();
                ret.put("cmd", "21");
                listener.failOp(ret, String.valueOf("false"));
                Log.e("app3c", "--------->bluetooth:APP认证失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //认证APP
    private void resolveAuthApp(byte[] response) {
        // Runs only after a passed challenge. The lock's own challenge is decrypted with
        // writeSecret, XORed byte by byte with 0x5A and sent back as AUTHENTI_APP_CMD over the
        // SocketModule TCP link under the same key.
        if (isAppAdopt) {
            try {
                byte[] enResponse = MsgDes.decrypt(response, writeSecret);
                byte[] tmpRes = new byte[enResponse.length];
                for (int i = 0; i < enResponse.length; i++) {
                    tmpRes[i] = (byte) (enResponse[i] ^ 0x5A);
                }
                MsgHandler handle = new MsgHandler(this);
                byte[] tmpData = handle.sendMsgEntry(AUTHENTI_APP_CMD, tmpRes, writeSecret);
                SocketModule.getInstance().sendTcpMsg(tmpData, 15);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //生成中间密钥
    private void resolveSpondedLock(byte[] response) {

        Log.e("app3c", "--------->bluetooth:锁认证通过！");
        Log.e("app3c", "--------->bluetooth:生成中间密钥中...！");

        try {
            // The decrypted value is DES-encrypted with itself as key and returned as
            // BUILD_CENTER_SECRET_CMD with no frame key; the plain value is kept as centerSecret
            // to decrypt the next reply. If decryption or sending throws, centerSecret keeps its
            // old value.
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);

            byte[] tmpData = MsgDes.desCrypto(enResponse, enResponse);
            MsgHandler handle = new MsgHandler(this);
            byte[] twpData = handle.sendMsgEntry(BUILD_CENTER_SECRET_CMD, tmpData, null);
            SocketModule.getInstance().sendTcpMsg(twpData, 15);
            centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse, 0, centerSecret, 0, enResponse.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //解析通信秘钥
    private void resolveSpondedSecret(byte[] response) {
        Log.e("app3c", "--------->bluetooth:生成中间密钥成功！");
        Log.e("app3c", "--------->bluetooth:解析通信密钥中...！");
        try {
            // The session key is this reply decrypted with centerSecret, which is then dropped. If
            // a command is pending, its saved content is DES-encrypted with the session key and
            // sent as that command with no frame key, and the pending state is cleared.
            spondedSecret = MsgDes.decrypt(response, centerSecret);

            centerSecret = null;
            Log.e("app3c", "--------->bluetooth:解析通信密钥成功！");

            Log.e("app3c", "--------->bluetooth:" + preWriteCmd);
            if (preWriteCmd > -1) {
                MsgHandler handle = new MsgHandler(this);
                // Set before sending so that the reply to the resent command is decrypted with the
                // session key.
                writeSecret = spondedSecret;
                byte[] tmpWriteContent = MsgDes.desCrypto(preWriteContent, spondedSecret);
                byte[] tmpWriteValue = handle.sendMsgEntry(preWriteCmd, tmpWriteContent, null);
                Log.e("app3c", "------->通讯密钥：" + Utils.bytesToHexString(spondedSecret));
                Log.e("app3c", "------->加密前数据：" + Utils.bytesToHexString(preWriteContent));
                Log.e("app3c", "------->加密后数据：" + Utils.bytesToHexString(tmpWriteContent));
                SocketModule.getInstance().sendTcpMsg(tmpWriteValue, 15);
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

    //查询门锁
    private void resolveLockInfo(byte[] response) {
        // Plaintext layout: 0-15 lock id, 16 factor, 17-18 hversion, 19-20 sversion and the last
        // byte as encry, reported as cmd "8". A payload under 21 bytes makes arraycopy throw,
        // which is not caught here.
        byte[] tmpLockId = new byte[16];
        byte[] tmpHversion = new byte[2];
        byte[] tmpSversion = new byte[2];
        System.arraycopy(response, 0, tmpLockId, 0, 16);
        System.arraycopy(response, 17, tmpHversion, 0, 2);
        System.arraycopy(response, 19, tmpSversion, 0, 2);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "8");
            ret.put("lockId", Utils.bytesToHexString(tmpLockId));
            ret.put("hversion", Utils.bytesToHexString(tmpHversion));
            ret.put("sversion", Utils.bytesToHexString(tmpSversion));
            ret.put("factor", response[16]);
            ret.put("encry", response[response.length - 1]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    //远程操作门锁开关
    private void resolveOsDoor(byte[] response) {
        int status = response[0];
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (1 == status) {
            listener.successOp(ret);
        } else {
            listener.failOp(ret, String.valueOf(status));
        }

    }

    //读取门锁日志
    private void resolveUpLoadLog(byte[] response) {
        try {
            // Decrypted with nKey from the log-read write. Layout: 0-3 log code (hex), 4-17 time
            // (ASCII), 18 type, 19-22 user (ASCII), 23 status, and the last 16 bytes the lock id.
            // Errors are only printed and the listener is not told.
            byte[] deResponse = MsgDes.decrypt(response, writeSecret);
            Log.e("app3c", "----->response:" + Utils.bytesToHexString(deResponse));
            byte[] tmpLog = new byte[4];
            byte[] tmpTime = new byte[14];
            byte[] tmpUser = new byte[4];
            byte[] tmpLockId = new byte[16];
            int osType = deResponse[18];
            int osStatus = deResponse[23];
            System.arraycopy(deResponse, 0, tmpLog, 0, 4);
            System.arraycopy(deResponse, 4, tmpTime, 0, 14);
            System.arraycopy(deResponse, 19, tmpUser, 0, 4);
            System.arraycopy(deResponse, deResponse.length - 16, tmpLockId, 0, 16);
            JSONObject ret = new JSONObject();
            ret.put("cmd", "4");
            ret.put("logCode", Utils.bytesToHexString(tmpLog));
            ret.put("logTime", new String(tmpTime));
            ret.put("logUser", new String(tmpUser));
            ret.put("logLock", Utils.bytesToHexString(tmpLockId));
            ret.put("logStatus", osStatus);
            ret.put("logType", osType);
            listener.successOp(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取门锁电池状态
    private void resolveBattery(byte[] response) {
        try {
            Log.e("app3c", "----->response:" + Utils.bytesToHexString(response));
            // Plaintext layout: byte 0 battery level, byte 1 factory, bytes 2-3 a big-endian vcode
            // (01 2C gives 300), and the last byte crypto. Single bytes are signed, so values of
            // 0x80 or above come out negative. Errors are only printed.
            int tmpBattery = response[0];
            int tmpMfc = response[1];
            int tmpVcode = ((response[2] & 0xFF) << 8) | (response[3] & 0xFF);
            int tmpCrypto = response[response.length - 1];
            JSONObject ret = new JSONObject();
            ret.put("cmd", "6");
            ret.put("battery", tmpBattery);
            ret.put("factory", tmpMfc);
            ret.put("vcode", tmpVcode);
            ret.put("crypto", tmpCrypto);
            listener.successOp(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析其他信息
     *
     * @param response 返回的数据
     * @param tmpCmd   命令码
     */
    private void resolveSf(byte[] response, int tmpCmd) {
        // Generic reply handler: it decrypts with writeSecret and treats a first byte of 1 as
        // success, passing any other value to failOp as decimal text. The cmd is the decimal code,
        // e.g. 0x0A gives "10". A decryption or JSON error reports failOp with "false".
        try {

            byte[] deResponse = MsgDes.decrypt(response, writeSecret);
            LogUtils.e("resolveSf明文：" + Utils.bytesToHexString(deResponse));
            JSONObject ret = new JSONObject();
            ret.put("cmd", String.valueOf(tmpCmd));
            if (1 == deResponse[0]) {
                listener.successOp(ret);
            } else {
                listener.failOp(ret, String.valueOf(deResponse[0]));
            }

        } catch (Exception e) {
            e.printStackTrace();
            JSONObject ret = new JSONObject();
            try {
                ret.put("cmd", String.valueOf(tmpCmd));
            } catch (JSONException ignored) {
            }
            listener.failOp(ret, "false");
        }
    }

    private byte[] getResponseData(byte[] data) {
        // The payload is len-2 bytes starting at offset 5, so the declared length counts two bytes
        // beyond the payload; length 0x000A yields 8 bytes from indexes 5-12. A length below 2
        // gives a negative array size and throws.
        int len = getResponseLen(data) - 2;
        byte[] tmpData = new byte[len];
        System.arraycopy(data, 5, tmpData, 0, len);
        return tmpData;
    }

    private int getResponseLen(byte[] data) {
        byte[] lByte = new byte[2];
        // Bytes 3-4 are parsed through their hex text as a big-endian unsigned 16-bit value, from
        // 0 to 65535.
        System.arraycopy(data, 3, lByte, 0, 2);
        int len = Integer.parseInt(Utils.bytesToHexString(lByte), 16);
        return len;
    }

    /**
     * Each character must be a decimal digit and becomes one byte of its value: "907" becomes
     * "090007" and then {09, 00, 07}. Any other character throws NumberFormatException.
     */
    private byte[] stringToHexStr(String str) {
        String tmpStr = "";
        for (int i = 0; i < str.length(); i++) {
            tmpStr += String.format("%02X", Integer.parseInt("" + str.charAt(i)));
        }
        return Utils.hexStringToBytes(tmpStr);
    }


    private byte[] hexKeychain(WriteBean writeBean) {
        // The keychain is the user-code digit bytes, the lock id from hex, then three 14-digit
        // timestamps (start, end and auth time), 42 bytes in all. By default the auth time is now,
        // the start 5 minutes earlier (300000 ms) and the end 10 minutes later (600000 ms);
        // non-empty WriteBean values replace them.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date currTime = new Date();
        byte[] userCode = stringToHexStr(writeBean.getUserCode());
        byte[] lockId = Utils.hexStringToBytes(writeBean.getLockId());
        long endMill = currTime.getTime() + 600000;
        byte[] authTime = df.format(currTime).getBytes();
        byte[] authTimeStart = df.format(new Date(currTime.getTime() - 300000)).getBytes();
        byte[] authTimeEnd = df.format(new Date(endMill)).getBytes();

        try {
            String atTime = null;
            String atStart = null;
            String atEnd = null;
            try {
                atTime = writeBean.getAuthTime();
                atStart = writeBean.getAuthTimeStart();
                atEnd = writeBean.getAuthTimeEnd();
            } catch (NullPointerException e) {

            }
            if (!(atTime == null || atTime.isEmpty())) {
                // Parsing and then reformatting with the same pattern turns the text back into 14
                // digits, with out-of-range fields rolled over by SimpleDateFormat's default
                // lenient parsing; unparseable text becomes an IllegalArgumentException.
                authTime = df.format(df.parse(atTime)).getBytes();
            }
            if (!(atStart == null || atStart.isEmpty())) {
                authTimeStart = df.format(df.parse(atStart)).getBytes();
            }
            if (!(atEnd == null || atEnd.isEmpty())) {
                authTimeEnd = df.format(df.parse(atEnd)).getBytes();
            }

        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] tmpKeychain = new byte[userCode.length + lockId.length + 42];
        System.arraycopy(userCode, 0, tmpKeychain, 0, userCode.length);
        System.arraycopy(lockId, 0, tmpKeychain, userCode.length, lockId.length);
        System.arraycopy(authTimeStart, 0, tmpKeychain, userCode.length + lockId.length, authTimeStart.length);
        System.arraycopy(authTimeEnd, 0, tmpKeychain, userCode.length + lockId.length + authTimeStart.length, authTimeEnd.length);
        // The auth time is written from the end of the array; with 14-character timestamps it
        // lands right after the end time.
        System.arraycopy(authTime, 0, tmpKeychain, tmpKeychain.length - authTime.length, authTime.length);
        return tmpKeychain;
    }

}
