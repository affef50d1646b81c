/*
 * Builds the content for each command sent to a Bluetooth lock, and decodes the lock's framed
 * replies into JSON that it reports through the inherited listener's successOp and failOp.
 * displayWriteValue picks the content and the key (writeSecret) for a command and passes both to
 * MsgHandler.sendMsgEntry for framing. responseResolve puts notifications back together into whole
 * frames, and reolveData then dispatches on the command byte. The key set by the last write is
 * reused to decrypt the matching reply, so exchanges must not overlap. A challenge and key
 * exchange on commands 0x14–0x17 writes straight to the characteristic and, once a session key is
 * decrypted, resends a command that was held back.
 */
package xdnj.towerlock2.bletooth.sdklock;

import android.util.Log;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;

public class MsgDataHandle extends BleDataHandle {

    public static final int ON_LOCK_ERR1 = 1;
    public static final int ON_LOCK_ERR2 = 2;
    public static final int ON_LOCK_ERR3 = 3;
    public static final int ON_LOCK_ERR4 = 4;
    public static final int ON_LOCK_ERR5 = 5;
    public static final int ON_LOCK_ERR6 = 6;
    public static final int ON_LOCK_ERR7 = 7;
    public static final int ON_LOCK_ERR8 = 8;
    public static final int ON_LOCK_ERR9 = 9;
    public static final int ON_LOCK_ERR10 = 10;
    public static final int ON_LOCK_ERR11 = 11;
    public static final int ON_LOCK_ERR12 = 12;

    /**
     * Used only by the handshake resolvers, which write their replies and the resent command
     * straight to the characteristic without going through displayWriteValue.
     */
    public BleModule bluetooth;
    /**
     * Key for the command being written. It is reset on every displayWriteValue call and then
     * reused to decrypt replies in resolveLockState, resolveAuthLock, resolveAuthApp,
     * resolveSpondedLock and resolveSf, so each reply must arrive before the next write replaces
     * it.
     */
    private byte[] writeSecret = null;
    /**
     * Intermediate key taken from a 0x16 reply. It lives only until the next 0x17 reply is
     * decrypted with it.
     */
    private byte[] centerSecret = null;
    /**
     * Session key decrypted from a 0x17 reply. It encrypts the resent command and decrypts
     * uploaded logs (command 4), and it stays set for later writes.
     */
    private byte[] spondedSecret = null;
    /**
     * Command held back while the handshake runs: preWriteContent holds its content and
     * preWriteCmd its code, and -1 means nothing is waiting to be resent.
     */
    private byte[] preWriteContent = null;
    private int preWriteCmd = -1;
    /**
     * isSpondedAuth switches displayWriteValue onto the handshake path. isAppAdopt records that
     * the lock sent the challenge back correctly, and it gates resolveAuthApp.
     */
    private boolean isSpondedAuth = false; 
    private boolean isAppAdopt = false; 
    /**
     * Hex text of the 8-byte challenge, compared with the decoded 0x14 reply.
     */
    private String randomStr = null; 
    /**
     * Buffer for a reply that arrives split across several notifications. retLen is the expected
     * frame size, equal to the length field plus 5 header bytes. Both return to null and 0 after
     * each frame is resolved.
     */
    private byte[] retData = null;
    private int retLen = 0;
    private static final String INIT_RETAIN = "0101";//初始化保留参数
    /**
     * Content of a single 0x01 byte, sent by commands 1 and 8.
     */
    private static final String GET_INFO_RETAIN = "01";
    /**
     * Field widths in bytes, used to slice reply payloads and authorization records.
     */
    private static final int DATA_USRE_LENGTH = 4;
    private static final int OS_LOG_LENGTH = 4;
    private static final int DATA_TIME_LENGTH = 14;
    private static final int LOCK_IDENTIFY_LENGTH = 16;
    private static final int LOCK_FACTOR_LENGTH = 1;
    private static final int LOCK_VERSION_LENGTH = 2;
    /**
     * XOR mask applied to every decrypted byte of the challenge exchange in resolveAuthLock and
     * resolveAuthApp.
     */
    private static final int AUTH_DIVISION_CODE = 90;//十进制

    public MsgDataHandle(BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }

    /**
     * 蓝牙响应字节处理入口
     *
     * @param value 响应字节
     */
    @Override
    public void responseResolve(byte[] value) {
        // The first notification of a frame sets the expected size from its length field. For
        // example, bytes 3–4 of 00 10 give 16, so retLen becomes 21.
        if (retData == null) { //判断接收到的值是不是第一条
            retLen = getResponseLen(value) + 5;
            Log.e("app3c", "------>retLen:" + retLen);
            // A frame under 20 bytes is treated as complete in one notification. It is passed
            // through Utils.byteArrTrimEnd and resolved straight away below.
            if (retLen < 20) {
                value = Utils.byteArrTrimEnd(value);
            }
            retData = new byte[value.length];
            System.arraycopy(value, 0, retData, 0, value.length);
        } else {
            // Each later notification is appended to the buffer. Once the buffer is longer than
            // retLen, it is passed through Utils.byteArrTrimEnd.
            byte[] rByte = new byte[retData.length + value.length];
            System.arraycopy(retData, 0, rByte, 0, retData.length);//前面部分
            System.arraycopy(value, 0, rByte, retData.length, value.length);//后面部分
            if (rByte.length > retLen) {
                rByte = Utils.byteArrTrimEnd(rByte);
            }
            retData = rByte;
        }
        Log.e("app3c", "------>ret:" + Utils.bytesToHexString(retData));
        // With retLen 21 and a 20-byte first notification, the method returns here and waits. The
        // next call appends the last byte, the buffer reaches 21, and the frame is resolved.
        if (retLen >= 20 && retData.length < retLen) { //未接收完整，等待后续数据
            return;
        }
        reolveData();
        // Resetting makes the next notification start a new frame; without it, that notification
        // would be appended to this one.
        retLen = 0;
        retData = null;//为下一次处理重置
    }

    /**
     * 写入数据处理入口
     *
     * @param writeBean 写入Bean
     * @return 待写入字节
     */
    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        // Every write starts with no key and no handshake. Each case helper below sets writeSecret
        // for its own command, and a command that sets none goes out with null.
        isSpondedAuth = false;
        writeSecret = null;
        int tmpCmd = writeBean.getCmd();
        Log.e("app3c", "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014>cmd " + tmpCmd);
        MsgHandler handle = new MsgHandler(this);
        byte[] tmpContent = null;
        switch (tmpCmd) {
            // Commands 1 and 8 send the same one-byte content; command 1 uses a fixed key and
            // command 8 uses none.
            case 1:
                tmpContent = Utils.hexStringToBytes(GET_INFO_RETAIN);
                writeSecret = "XDYS1234".getBytes();
                break;
            case 2:
                tmpContent = handleInitLockData(writeBean);
                break;
            case 3:
                tmpContent = handleOSdoorData(writeBean);
                break;
            case 8:
                tmpContent = Utils.hexStringToBytes(GET_INFO_RETAIN);
                writeSecret = null;
                break;
            case 13:
                tmpContent = handleRenameBle(writeBean);
                break;
            case 7:
                tmpContent = handleBindBlue(writeBean);
                break;
            case 5://重置B密钥
                tmpContent = handleResetBKey(writeBean);
                break;
            case 10://修改锁内密码
                tmpContent = handleResetSecret(writeBean);
                break;
            case 9://校准B密钥时间
                tmpContent = handleAdjustTimeL(writeBean);
                break;
            case 12://校准锁内密码时间
                tmpContent = handleAdjustTimeK(writeBean);
                break;
            case 11://设置锁ID
                tmpContent = handleModifyLockId(writeBean);
                break;
            case 6://获取电量及锁厂
                tmpContent = handleGetBattery(writeBean);
                break;
            case 30://写入认证
                tmpContent = handleWriteAuth(writeBean);
                // handleWriteAuth returns null only when a type 1 start or end time fails to
                // parse. The listener then gets failOp, and the caller receives null instead of a
                // frame.
                if (tmpContent == null) { //授权时间无法解析：报失败，不写入锁
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("cmd", "30");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    listener.failOp(ret, "auth time");
                    return null;
                }
                break;
            case 31://获取开关锁日志
                tmpContent = handleGetOSLog(writeBean);
                break;
            // Any unlisted command code goes out with null content and no key.
            default:
                break;
        }
        // When isSpondedAuth is set and there is no session key yet, handleAuthApp holds back the
        // built content and an 8-byte challenge is sent as command 0x14 instead. Once a session
        // key exists, it replaces the key.
        if (isSpondedAuth) {
            if (spondedSecret == null) {
                tmpContent = handleAuthApp(writeBean, tmpContent, tmpCmd);
                tmpCmd = 0x14;
            } else { 
                writeSecret = spondedSecret;
            }
        }
        Log.e("app3c", "数据内容：" + Utils.bytesToHexString(tmpContent));
        // MsgHandler.sendMsgEntry does the framing and any encryption with writeSecret; a null key
        // means the content goes out as it is.
        return handle.sendMsgEntry(tmpCmd, tmpContent, writeSecret);
    }

    private byte[] handleInitLockData(WriteBean writeBean) {
        // Initialization is written under a fixed key rather than one taken from the bean.
        writeSecret = "XDYS1234".getBytes();
        isSpondedAuth = false;
        String secret = writeBean.getnKey();
        byte[] bSecret = secret.getBytes();
        // The round trip through hex text only appends INIT_RETAIN's two bytes 01 01 to the nKey
        // bytes. An 8-character nKey therefore yields 10 bytes of content.
        byte[] tmpData = Utils.hexStringToBytes(Utils.bytesToHexString(bSecret) + INIT_RETAIN);
        return tmpData;
    }

    private byte[] handleOSdoorData(WriteBean writeBean) {
        isSpondedAuth = false;
        preWriteCmd = 0x03;
        // Content is the keychain from hexKeychain, followed by one byte per digit of the user
        // code and one per digit of the status. For example, a user code of "0042" adds 00 00 04
        // 02. The whole content is sent under the nKey.
        writeSecret = writeBean.getnKey().getBytes();
        byte[] enNumKeychain = hexKeychain(writeBean);
        Log.e("app3c","------>加密数字钥匙串："+Utils.bytesToHexString(enNumKeychain));
        byte[] userCode = stringToHexStr(writeBean.getUserCode());
        byte[] status = stringToHexStr(writeBean.getStatus());
        // The total length is not fixed: it depends on how many digits are in the user code and
        // status and how many bytes the lock ID has.
        int len = enNumKeychain.length + userCode.length + status.length;
        byte[] tmpData = new byte[len];
        System.arraycopy(enNumKeychain, 0, tmpData, 0, enNumKeychain.length);
        System.arraycopy(userCode, 0, tmpData, enNumKeychain.length, userCode.length);
        System.arraycopy(status, 0, tmpData, enNumKeychain.length + userCode.length, status.length);
        return tmpData;
    }

    private byte[] handleRenameBle(WriteBean writeBean) {
        // The rename content is the UUID string's own bytes, sent under the bKey.
        writeSecret = writeBean.getbKey().getBytes();
        byte[] tmpData = writeBean.getUUID().getBytes();
        return tmpData;
    }


    private byte[] handleBindBlue(WriteBean writeBean) {
        // Content is one byte per user-code digit followed by the nKey text bytes, sent under the
        // bKey.
        writeSecret = writeBean.getbKey().getBytes();
        byte[] userCode = stringToHexStr(writeBean.getUserCode());
        byte[] secret = writeBean.getnKey().getBytes();
        byte[] tmpData = new byte[userCode.length + secret.length];
        System.arraycopy(userCode, 0, tmpData, 0, userCode.length);
        System.arraycopy(secret, 0, tmpData, userCode.length, secret.length);
        return tmpData;
    }


    private byte[] handleResetBKey(WriteBean writeBean) {
        // The new bKey text becomes the content and is written under the current bKey.
        // handleResetSecret does the same with the new nKey.
        writeSecret = writeBean.getbKey().getBytes();
        byte[] tmpData = writeBean.getNewBkey().getBytes();
        return tmpData;
    }

    private byte[] handleResetSecret(WriteBean writeBean) {
        isSpondedAuth = false;
        writeSecret = writeBean.getbKey().getBytes();
        String secret = writeBean.getNewNkey();
        return secret.getBytes();
    }

    private byte[] handleAdjustTimeL(WriteBean writeBean) {
        // Content is the phone's current local time as 14 ASCII characters (yyyyMMddHHmmss) under
        // the bKey. handleAdjustTimeK builds the same bytes for command 12.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String bKey = writeBean.getbKey();
        writeSecret = bKey.getBytes();
        return df.format(new Date()).getBytes();
    }

    private byte[] handleAuthApp(WriteBean writeBean, byte[] strContent, int preCmd) {
        byte[] spondedContent;
        // Without a session key, this holds back the command and returns a challenge encrypted
        // later under the nKey. With a session key, it encrypts the content with MsgDes.desCrypto
        // under that key.
        if (spondedSecret == null) { //APP与锁进行认证
            Log.e("app3c", "--------->bluetooth:等待APP认证锁...！");
            writeSecret = writeBean.getnKey().getBytes();
            preWriteCmd = preCmd;
            // The content is copied because resolveSpondedSecret resends these exact bytes after
            // the handshake finishes.
            preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent, 0, preWriteContent, 0, strContent.length);
            // The challenge is 8 random bytes from SecureRandom. Its hex form is kept so that
            // resolveAuthLock can check the lock's reply, which must decode back to it after the
            // XOR with AUTH_DIVISION_CODE.
            byte[] challenge = new byte[8];
            new SecureRandom().nextBytes(challenge);
            randomStr = Utils.bytesToHexString(challenge);
            spondedContent = challenge;
        } else { //Des
            spondedContent = MsgDes.desCrypto(strContent, spondedSecret);
        }
        return spondedContent;
    }

    private byte[] handleAdjustTimeK(WriteBean writeBean) {
        String bKey = writeBean.getbKey();
        writeSecret = bKey.getBytes();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return (df.format(new Date())).getBytes();
    }

    private byte[] handleModifyLockId(WriteBean writeBean) {
        // The lock ID arrives as hex text, so "0A1B" becomes the two bytes 0A 1B; the content goes
        // out under the bKey.
        String bKey = writeBean.getbKey();
        writeSecret = bKey.getBytes();
        String lockId = writeBean.getLockId();
        return Utils.hexStringToBytes(lockId);
    }

    private byte[] handleGetBattery(WriteBean writeBean) {
        // The battery query (command 6) carries no content and no key.
        isSpondedAuth = false;
        writeSecret = null;
        return null;
    }

    private byte[] handleWriteAuth(WriteBean writeBean) {
        // Layout of the 35 bytes: authId in 0–1, lockId in 2–17, the first 8 bytes of the nKey
        // text in 18–25, osType in 26 and the authorization model in 27–34. That is 2+16+8+1+8 =
        // 35. The record is sent unencrypted.
        byte[] tmpData = new byte[35];//新增授权
        writeSecret = null; //不加密
        byte[] authId = Utils.hexStringToBytes(writeBean.getAuthId());
        byte[] lockId = Utils.hexStringToBytes(writeBean.getLockId());
        byte[] nKey = writeBean.getnKey().getBytes(); //密码
        int osType = writeBean.getOsType();
        byte[] authModel = handleAuthContent(writeBean);
        // A null model means a type 1 time did not parse. The null is passed up so that
        // displayWriteValue reports the failure.
        if (authModel == null) return null;
        Log.e("app3c", "authId  =   "+Utils.bytesToHexString(authId)+"   authIdlength  =   "+String.valueOf(authId.length)+"   lockId  =   "+Utils.bytesToHexString(lockId));
        // Each source must supply at least the length copied (2 bytes of authId, 16 of lockId, 8
        // of nKey), or arraycopy throws.
        System.arraycopy(authId, 0, tmpData, 0, 2);//第一部分
        System.arraycopy(lockId, 0, tmpData, 2, LOCK_IDENTIFY_LENGTH);//第二部分
        System.arraycopy(nKey, 0, tmpData, 2+LOCK_IDENTIFY_LENGTH, DATA_USRE_LENGTH*2);//第三部分
        // osType is stored as its low 8 bits, so values 0–22 fit unchanged.
        tmpData[2+LOCK_IDENTIFY_LENGTH+2*DATA_USRE_LENGTH] = (byte)osType;//第四部分
        System.arraycopy(authModel, 0, tmpData, 2+LOCK_IDENTIFY_LENGTH+2*DATA_USRE_LENGTH+1, 8);//第五部分
        return tmpData;
    }

    private byte[] handleAuthContent(WriteBean writeBean){
        // The 8-byte model depends on osType. Any byte not written stays zero, and an unknown type
        // returns all zeros.
        byte[] tmpData = new byte[8];
        Calendar cal= Calendar.getInstance();
        int osType = writeBean.getOsType();
        switch (osType){
            // Types 0, 10 and 20 keep only the count, as its low 8 bits in byte 7. For example, a
            // count of 300 stores 44.
            case 0://单次授权
                tmpData[7] = (byte)writeBean.getCount();
                break;
            case 1://单日授权
                // Types 1, 11 and 21 parse full yyyyMMddHHmmss times. Bytes 0–1 are bytes 6–7 of
                // Utils.toByteArray(year), then come the month, day, hour and minute of the start,
                // and then only the hour and minute of the end.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    Date startTime = sdf.parse(writeBean.getStartTime());
                    cal.setTime(startTime);
                    int startYear = cal.get(Calendar.YEAR);
                    System.arraycopy(Utils.toByteArray(startYear), 6, tmpData, 0, 2);//第一部分
                    // Calendar.MONTH counts from 0, so adding 1 stores the months as 1 to 12.
                    tmpData[2] = (byte)(cal.get(Calendar.MONTH)+1);//第二部分
                    tmpData[3] = (byte)cal.get(Calendar.DATE);//第三部分
                    tmpData[4] = (byte)cal.get(Calendar.HOUR_OF_DAY);//第四部分 hour
                    tmpData[5] = (byte)cal.get(Calendar.MINUTE);//第五部分 minute
                    Date endTime = sdf.parse(writeBean.getEndTime());
                    cal.setTime(endTime);
                    tmpData[6] = (byte)cal.get(Calendar.HOUR_OF_DAY);//第六部分 hour
                    tmpData[7] = (byte)cal.get(Calendar.MINUTE);//第七部分 minute
                } catch (ParseException e) {
                    e.printStackTrace();
                    return null;
                }
                break;
            case 2://多日授权
                SimpleDateFormat tmpSdf = null;
                // Types 2, 12 and 22 parse HHmmss times. Byte 3 is the getHz text read as binary:
                // for example, "1010101" gives 85 (0x55). Bytes 0–2 stay zero, and text that is
                // not binary throws NumberFormatException uncaught.
                tmpSdf = new SimpleDateFormat("HHmmss");
                tmpData[3] = (byte)Integer.parseInt(writeBean.getHz(), 2);
                try {
                    cal.setTime(tmpSdf.parse(writeBean.getStartTime()));
                    // Each hour or minute is turned into hex text and back through
                    // Utils.hexStringToBytes, keeping byte 0. For 23 the text is "17", so the byte
                    // is 0x17, which equals 23.
                    tmpData[4] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.HOUR_OF_DAY)))[0];
                    tmpData[5] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.MINUTE)))[0];
                    cal.setTime(tmpSdf.parse(writeBean.getEndTime()));
                    tmpData[6] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.HOUR_OF_DAY)))[0];
                    tmpData[7] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.MINUTE)))[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 10://单次服务授权
                tmpData[7] = (byte)writeBean.getCount();
                break;
            case 11://单日服务授权
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    Date startTime = sdf1.parse(writeBean.getStartTime());
                    cal.setTime(startTime);
                    int startYear = cal.get(Calendar.YEAR);
                    System.arraycopy(Utils.toByteArray(startYear), 6, tmpData, 0, 2);//第一部分
                    tmpData[2] = (byte)(cal.get(Calendar.MONTH)+1);//第二部分
                    tmpData[3] = (byte)cal.get(Calendar.DATE);//第三部分
                    tmpData[4] = (byte)cal.get(Calendar.HOUR_OF_DAY);//第四部分 hour
                    tmpData[5] = (byte)cal.get(Calendar.MINUTE);//第五部分 minute
                    Date endTime = sdf1.parse(writeBean.getEndTime());
                    cal.setTime(endTime);
                    tmpData[6] = (byte)cal.get(Calendar.HOUR_OF_DAY);//第六部分 hour
                    tmpData[7] = (byte)cal.get(Calendar.MINUTE);//第七部分 minute
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 12://多日服务授权
                // Same layout as type 2: weekday mask in byte 3, start hour and minute in bytes
                // 4–5, end hour and minute in bytes 6–7.
                SimpleDateFormat tmpSdf1 = new SimpleDateFormat("HHmmss");
                tmpData[3] = (byte)Integer.parseInt(writeBean.getHz(), 2);
                try {
                    cal.setTime(tmpSdf1.parse(writeBean.getStartTime()));
                    tmpData[4] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.HOUR_OF_DAY)))[0];
                    tmpData[5] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.MINUTE)))[0];
                    cal.setTime(tmpSdf1.parse(writeBean.getEndTime()));
                    tmpData[6] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.HOUR_OF_DAY)))[0];
                    tmpData[7] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.MINUTE)))[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 20://单次服务撤销授权
                tmpData[7] = (byte)writeBean.getCount();
                break;
            case 21://单日服务撤销授权
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    Date startTime = sdf3.parse(writeBean.getStartTime());
                    cal.setTime(startTime);
                    int startYear = cal.get(Calendar.YEAR);
                    System.arraycopy(Utils.toByteArray(startYear), 6, tmpData, 0, 2);//第一部分
                    tmpData[2] = (byte)(cal.get(Calendar.MONTH)+1);//第二部分
                    tmpData[3] = (byte)cal.get(Calendar.DATE);//第三部分
                    tmpData[4] = (byte)cal.get(Calendar.HOUR_OF_DAY);//第四部分 hour
                    tmpData[5] = (byte)cal.get(Calendar.MINUTE);//第五部分 minute
                    Date endTime = sdf3.parse(writeBean.getEndTime());
                    cal.setTime(endTime);
                    tmpData[6] = (byte)cal.get(Calendar.HOUR_OF_DAY);//第六部分 hour
                    tmpData[7] = (byte)cal.get(Calendar.MINUTE);//第七部分 minute
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 22://多日服务撤销授权
                // Same layout as types 2 and 12.
                SimpleDateFormat tmpSdf2 = new SimpleDateFormat("HHmmss");
                tmpData[3] = (byte)Integer.parseInt(writeBean.getHz(), 2);
                try {
                    cal.setTime(tmpSdf2.parse(writeBean.getStartTime()));
                    tmpData[4] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.HOUR_OF_DAY)))[0];
                    tmpData[5] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.MINUTE)))[0];
                    cal.setTime(tmpSdf2.parse(writeBean.getEndTime()));
                    tmpData[6] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.HOUR_OF_DAY)))[0];
                    tmpData[7] = Utils.hexStringToBytes(Integer.toHexString(cal.get(Calendar.MINUTE)))[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return tmpData;
    }

    private byte[] handleGetOSLog(WriteBean writeBean){
        // The log query sends the log ID hex text as raw bytes with no key; for example, "0012"
        // becomes 00 12.
        isSpondedAuth = false;
        writeSecret = null;
        String logId = writeBean.getLogId();
        byte[] tmpData = Utils.hexStringToBytes(logId);
        return tmpData;
    }

    private void reolveData() {
        // The command byte at index 2 is widened with its sign, so any value above 0x7F reads as
        // negative and falls to resolveSf.
        int tmpCmd = retData[2];
        // getResponseData strips the 5-byte header and the 2 check bytes, leaving only the
        // payload.
        byte[] tmpContent = getResponseData(retData); //解析字节数组

        switch (tmpCmd) {
            case 1://锁状态
                resolveLockState(tmpContent);
                break;
            case 3://开锁返回
                resolveOsDoor(tmpContent);
                break;
            case 4://上传日志
                resolveUpLoadLog(tmpContent);
                break;
            case 6://获取电量及锁厂
                resolveBattery(tmpContent);
                break;
            case 8: //锁信息
                resolveLockInfo(tmpContent);
                break;
            case 30: //返回写入授权
                resolveSfNoSec(tmpContent);
                break;
            case 31: //返回获取开关锁日志
                resolveOSLog(tmpContent);
                break;
            case 0x14: //返回结果
                resolveAuthLock(tmpContent);
                break;
            case 0x15: //加密字串返回
                resolveAuthApp(tmpContent);
                break;
            case 0x16: //通信密钥返回
                resolveSpondedLock(tmpContent);
                break;
            case 0x17: //本地解析通信密钥并返回指令
                resolveSpondedSecret(tmpContent);
                break;
            // Any other command is treated as a one-byte status reply encrypted under the last
            // write key.
            default: //锁端是否正确返回
                resolveSf(tmpContent, tmpCmd);
                break;
        }
    }

    private void resolveSfNoSec(byte[] response){
        // The write-auth reply (command 30) is read in the clear. Status 0x01 means success; any
        // other value goes to failOp as its decimal text.
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(30));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (0x01 == response[0]) {
            listener.successOp(ret);
        } else {
            listener.failOp(ret, String.valueOf(response[0]));
        }
    }


    private void resolveOSLog(byte[] response) {
        // The log reply is read in the clear: log ID in bytes 0–1, lock ID in 2–17, time text in
        // 18–31, state in byte 32 and remark in byte 33. A payload shorter than 34 bytes throws;
        // the exception is printed and no listener call is made.
        try {
            Log.e("app3c", "----->response:" + Utils.bytesToHexString(response));
            byte[] bLogId = new byte[2];
            byte[] bOsLog = new byte[16];
            byte[] time = new byte[DATA_TIME_LENGTH];
            int osState = response[32];//开关锁状态
            int remarks = response[33];//开关锁备注
            System.arraycopy(response, 0, bLogId, 0, 2);//第一部分
            System.arraycopy(response, 2, bOsLog, 0, 16);//第二部分
            System.arraycopy(response, 18, time, 0, DATA_TIME_LENGTH);//时间
            JSONObject ret = new JSONObject();
            ret.put("cmd", String.valueOf(31));
            ret.put("logId", Utils.bytesToHexString(bLogId));
            ret.put("lockId", Utils.bytesToHexString(bOsLog));
            ret.put("time", new String(time)); //时间戳
            ret.put("osState", osState);
            ret.put("remarks", remarks);
            listener.successOp(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveLockState(byte[] response) {
        try {
            // Decrypted with the last write key. The layout is lock ID in bytes 0–15, a door byte
            // at 16 split into nibbles (0x21 gives DoorTstatus 2 and DoorCstatus 1), instant
            // status in byte 17 and time text in 18–31.
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            Log.e("app3c", "---->response:" + Utils.bytesToHexString(enResponse));
            byte[] tmpLockId = new byte[16];
            byte tmpDoorStatus = enResponse[16];
            int tmpInStatus = enResponse[17];
            byte[] tmpTime = new byte[14];
            System.arraycopy(enResponse, 0, tmpLockId, 0, 16);
            System.arraycopy(enResponse, 18, tmpTime, 0, tmpTime.length);
            JSONObject ret = new JSONObject();
            ret.put("cmd", String.valueOf(1));
            ret.put("lockId", Utils.bytesToHexString(tmpLockId));
            ret.put("DoorTstatus",(tmpDoorStatus&0xf0)>>4);
            ret.put("DoorCstatus",(tmpDoorStatus&0x0f));
            ret.put("instanStatus", tmpInStatus);
            ret.put("time", new String(tmpTime));
            listener.successOp(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveAuthLock(byte[] response) {
        byte[] tmpRes;
        try {
            // First handshake reply (0x14). It is decrypted under the nKey set in handleAuthApp,
            // and each byte is XORed with 90; the hex result must equal randomStr. For example, a
            // decrypted byte 0x5B becomes 0x01.
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            tmpRes = new byte[enResponse.length];
            for (int i = 0; i < enResponse.length; i++) {
                tmpRes[i] = (byte) (enResponse[i] ^ AUTH_DIVISION_CODE);
            }
            Log.e("app3c", "--------->bluetooth:APP认证中！");
            String tmpStr = Utils.bytesToHexString(tmpRes);
            if (randomStr.equals(tmpStr)) {
                // A match sets isAppAdopt, which lets the following 0x15 reply be answered. A
                // mismatch clears it, so that reply is ignored.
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
        byte[] tmpRes;
        // Runs only after the challenge matched. The lock's value is decrypted, XORed with 90, and
        // sent back as command 0x15 under the same key, written straight to the characteristic.
        if (isAppAdopt) { //请求APP应答并返回
            try {
                byte[] enResponse = MsgDes.decrypt(response, writeSecret);
                tmpRes = new byte[enResponse.length];
                for (int i = 0; i < enResponse.length; i++) {
                    tmpRes[i] = (byte) (enResponse[i] ^ AUTH_DIVISION_CODE);
                }
                MsgHandler handle = new MsgHandler(this);
                int tmpCmd = 0x15;
                byte[] tmpData = handle.sendMsgEntry(tmpCmd, tmpRes, writeSecret);
                bluetooth.characteristicWriteValue(tmpData);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } //endif APP认证
    }

    private void resolveSpondedLock(byte[] response) { //说明认证通过DES
        Log.e("app3c", "--------->bluetooth:锁认证通过！");
        byte[] tmpData;
        Log.e("app3c", "--------->bluetooth:生成中间密钥中...！");
        try {
            // Third handshake reply (0x16). The decrypted value is DES-encrypted with itself as
            // the key and sent back as 0x16 with no outer key.
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            tmpData = MsgDes.desCrypto(enResponse, enResponse);
            MsgHandler handle = new MsgHandler(this);
            int tmpCmd = 0x16;
            byte[] twpData = handle.sendMsgEntry(tmpCmd, tmpData, null);
            bluetooth.characteristicWriteValue(twpData);
            // The value is stored as centerSecret only after the write returns. If anything above
            // throws, centerSecret keeps its earlier value.
            centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse, 0, centerSecret, 0, enResponse.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void resolveSpondedSecret(byte[] response) {//读取锁端传送的通信密钥
        Log.e("app3c", "--------->bluetooth:生成中间密钥成功！");
        Log.e("app3c", "--------->bluetooth:解析通信密钥中...！");
        byte[] tmpWriteContent;
        byte[] tmpWriteValue;

        try {
            // Fourth handshake reply (0x17). It is decrypted with centerSecret to give the session
            // key, which later writes also reuse through the spondedSecret check in
            // displayWriteValue.
            spondedSecret = MsgDes.decrypt(response, centerSecret);
            // centerSecret is used once; the next 0x16 reply sets a new one.
            centerSecret = null;
            Log.e("app3c", "--------->bluetooth:解析通信密钥成功！");
            Log.e("app3c", "--------->bluetooth:" + preWriteCmd);
            if (preWriteCmd > -1) {
                MsgHandler handle = new MsgHandler(this);
                // The held-back command is encrypted under the session key here and sent with a
                // null outer key, so it is encrypted only once.
                writeSecret = spondedSecret;
                tmpWriteContent = MsgDes.desCrypto(preWriteContent, spondedSecret);
                tmpWriteValue = handle.sendMsgEntry(preWriteCmd, tmpWriteContent, null);
                Log.e("app3c", "------->加密前数据：" + Utils.bytesToHexString(preWriteContent));
                Log.e("app3c", "------->加密后数据：" + Utils.bytesToHexString(tmpWriteContent));
                bluetooth.characteristicWriteValue(tmpWriteValue);
                // Clearing the held-back state means a later 0x17 reply resends nothing and only
                // logs.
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


    private void resolveLockInfo(byte[] response) {

        // Lock info (command 8) is read in the clear: lock ID in bytes 0–15, factor in byte 16,
        // hardware version in 17–18, software version in 19–20, and encry from the last byte. The
        // payload needs at least 21 bytes.
        byte[] tmpLockId = new byte[LOCK_IDENTIFY_LENGTH];
        byte[] tmpHversion = new byte[LOCK_VERSION_LENGTH];
        byte[] tmpSversion = new byte[LOCK_VERSION_LENGTH];
        System.arraycopy(response, 0, tmpLockId, 0, LOCK_IDENTIFY_LENGTH);
        System.arraycopy(response, LOCK_IDENTIFY_LENGTH+LOCK_FACTOR_LENGTH, tmpHversion, 0, LOCK_VERSION_LENGTH);
        System.arraycopy(response, LOCK_IDENTIFY_LENGTH+LOCK_FACTOR_LENGTH+LOCK_VERSION_LENGTH, tmpSversion, 0, LOCK_VERSION_LENGTH);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "8");
            ret.put("lockId", Utils.bytesToHexString(tmpLockId));
            ret.put("hversion", Utils.bytesToHexString(tmpHversion));
            ret.put("sversion",  Utils.bytesToHexString(tmpSversion));
            ret.put("factor", (int)(response[LOCK_IDENTIFY_LENGTH]));
            ret.put("encry", (int)(response[response.length-1]));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    private void resolveOsDoor(byte[] response){
        // The door-open status (command 3) is read in the clear, and 0x01 means success.
        int status = (int) (response[0]);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd","3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(0x01 == status){
            listener.successOp(ret);
        } else {
            listener.failOp(ret,String.valueOf(status));
        }

    }


    private void resolveUpLoadLog(byte[] response) {
        try {
            // An uploaded log (command 4) is decrypted with the session key, not writeSecret. The
            // layout is code in bytes 0–3, time text in 4–17, type in byte 18, user text in 19–22,
            // status in byte 23, and the lock ID in the last 16 bytes.
            byte[] deResponse = MsgDes.decrypt(response, spondedSecret);
            Log.e("app3c","----->response:"+Utils.bytesToHexString(deResponse));
            byte[] tmpLog = new byte[OS_LOG_LENGTH];
            byte[] tmpTime = new byte[DATA_TIME_LENGTH];
            byte[] tmpUser = new byte[DATA_USRE_LENGTH];
            byte[] tmpLockId = new byte[LOCK_IDENTIFY_LENGTH];
            int osType = (int)(deResponse[18]);
            int osStatus =(int)(deResponse[23]);//开关锁状态
            System.arraycopy(deResponse, 0, tmpLog, 0, OS_LOG_LENGTH);//第一部分
            System.arraycopy(deResponse, OS_LOG_LENGTH, tmpTime, 0, DATA_TIME_LENGTH);//第二部分
            System.arraycopy(deResponse, OS_LOG_LENGTH+DATA_TIME_LENGTH+1, tmpUser, 0, DATA_USRE_LENGTH);//第三部分
            System.arraycopy(deResponse, deResponse.length-LOCK_IDENTIFY_LENGTH, tmpLockId, 0, LOCK_IDENTIFY_LENGTH);//第四部分
            JSONObject ret = new JSONObject();
            ret.put("cmd", "4");
            ret.put("logCode", Utils.bytesToHexString(tmpLog));
            ret.put("logTime", new String(tmpTime)); //时间戳
            ret.put("logUser", new String(tmpUser)); //开锁人
            ret.put("logLock", Utils.bytesToHexString(tmpLockId)); //锁ID
            ret.put("logStatus", osStatus); //开关锁状态
            ret.put("logType", osType); //开关锁类型
            listener.successOp(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveBattery(byte[] response) {
        try {
            Log.e("app3c","----->response:"+Utils.bytesToHexString(response));
            // The battery reply is read in the clear. vcode is bytes 2–3 big-endian, so 01 2C
            // gives 300. A battery or factory byte above 0x7F comes out negative.
            int tmpBattery = (int) (response[0]);
            int tmpMfc = (int) (response[1]);
            int tmpVcode = ((response[2] & 0xFF) << 8) | (response[3] & 0xFF);
            int tmpCrypto = (int) (response[response.length - 1]);
            JSONObject ret = new JSONObject();
            ret.put("cmd", "6");
            ret.put("battery", String.valueOf(tmpBattery));
            ret.put("factory", tmpMfc);
            ret.put("vcode", tmpVcode);
            ret.put("crypto", tmpCrypto);
            listener.successOp(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单个字节应答表操作
     *
     * @param response 响应字节
     * @param tmpCmd   原指令
     */
    private void resolveSf(byte[] response, int tmpCmd) {
        // Unlike the other resolvers, this one reports a decrypt or indexing failure through
        // failOp with the exception text.
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(tmpCmd));
            byte[] deResponse = MsgDes.decrypt(response, writeSecret);
            if (0x01 == (int) (deResponse[0])) {
                listener.successOp(ret);
            } else {
                listener.failOp(ret, String.valueOf(deResponse[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.failOp(ret, e.toString());
        }
    }

    /**
     * 获取应答内容
     *
     * @param data 响应字节
     * @return 实际字节
     */
    private byte[] getResponseData(byte[] data) {
        // The payload starts at index 5, and its length is the length field minus the 2 check
        // bytes. For example, a field of 3 yields a 1-byte payload.
        int len = getResponseLen(data) - 2; //去除校验
        byte[] tmpData = new byte[len];
        System.arraycopy(data, 5, tmpData, 0, len);
        return tmpData;
    }

    /**
     * 获取应答长度
     *
     * @param data 响应字节
     * @return 长度
     */
    private int getResponseLen(byte[] data) {
        byte[] lByte = new byte[2];
        // Bytes 3–4 hold a big-endian length: 00 1E becomes "001e" and then 30. The frame needs at
        // least 5 bytes.
        System.arraycopy(data, 3, lByte, 0, 2);

        int len = Integer.parseInt(Utils.bytesToHexString(lByte), 16);
        return len;
    }

    /**
     * 字母或数字转十六进制
     *
     * @param str 字母或数字
     * @return 字节
     */
    private byte[] stringToHexStr(String str) {
        String tmpStr = "";
        for (int i = 0; i < str.length(); i++) {

            // Each character must be a decimal digit and becomes one byte of that value, so "905"
            // gives 09 00 05. Any other character makes Integer.parseInt throw
            // NumberFormatException.
            tmpStr += String.format("%02X", Integer.parseInt(str.charAt(i) + ""));
        }
        return Utils.hexStringToBytes(tmpStr);
    }

    /**
     * 数字钥匙串计算
     *
     * @param writeBean 写入数据Bean
     * @return 数字钥匙串字节
     */
    private byte[] hexKeychain(WriteBean writeBean) {

        // The keychain is laid out as user-code digit bytes, lock ID bytes, start, end, then the
        // auth time. Each time is 14 ASCII characters, which accounts for the extra 42 bytes.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date currTime = new Date();
        byte[] userCode = stringToHexStr(writeBean.getUserCode()); //用户名
        byte[] lockId = Utils.hexStringToBytes(writeBean.getLockId()); //LockId
        // By default the window runs from 5 minutes before now to 10 minutes after, and the auth
        // time is now.
        long endMill = currTime.getTime() + 1000 * 60 * 10; //默认结束时间
        byte[] authTime = df.format(currTime).getBytes();
        long startMill = currTime.getTime() - 1000 * 60 * 5;
        byte[] authTimeStart = df.format(new Date(startMill)).getBytes();
        byte[] authTimeEnd = df.format(new Date(endMill)).getBytes();
        String atTime = null;
        try {
            String atStart = null, atEnd = null;
            try {
                atTime = writeBean.getAuthTime();
                atStart = writeBean.getAuthTimeStart();
                atEnd = writeBean.getAuthTimeEnd();
            } catch (NullPointerException e) {
            }

            // A bean value that is not empty replaces its default after being parsed and formatted
            // again in the same 14-character pattern.
            if (atTime != null && !atTime.isEmpty()) {
                authTime = df.format(df.parse(atTime)).getBytes();
            }
            if (atStart != null && !atStart.isEmpty()) {
                authTimeStart = df.format(df.parse(atStart)).getBytes();
            }
            if (atEnd != null && !atEnd.isEmpty()) {
                authTimeEnd = df.format(df.parse(atEnd)).getBytes();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        byte[] tmpKeychain = new byte[userCode.length + lockId.length + 42];
        System.arraycopy(userCode, 0, tmpKeychain, 0, userCode.length);
        System.arraycopy(lockId, 0, tmpKeychain, userCode.length, lockId.length);
        System.arraycopy(authTimeStart, 0, tmpKeychain, userCode.length + lockId.length, authTimeStart.length);
        System.arraycopy(authTimeEnd, 0, tmpKeychain, userCode.length + lockId.length + authTimeStart.length, authTimeEnd.length);
        // The auth time is placed by counting back from the end of the array. When each time is 14
        // bytes, that position is the same as the offset right after the end time.
        System.arraycopy(authTime, 0, tmpKeychain, tmpKeychain.length - authTime.length, authTime.length);

        return tmpKeychain;
    }
}
