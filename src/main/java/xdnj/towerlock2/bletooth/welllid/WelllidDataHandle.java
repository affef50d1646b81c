/*
 * Speaks a framed, encrypted Bluetooth command protocol: it builds outgoing frames for each
 * command and decodes the replies the device sends back. displayWriteValue chooses the payload and
 * the key for each command. Commands that need a session key start a handshake that runs through
 * commands 0x14 to 0x17, and its last step resends the cached command. responseResolve joins
 * incoming packets into one frame, and reolveData sends that frame by its command byte to a
 * resolver, which decrypts it and reports JSON to the listener. All steps share writeSecret, the
 * cached command, the challenge string and the reassembly buffer, so only one exchange can be in
 * flight at a time.
 */
package xdnj.towerlock2.bletooth.welllid;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.LogUtils;

public class WelllidDataHandle extends BleDataHandle {

    /**
     * Command codes are compared against byte 2 of each reply frame, so each code must match what
     * the device echoes back.
     */
    private static final int ENTER_ELE_METER = 28; //	进入电表调试模式
    private static final int INIT_ELE_DEVICE = 29;    //电表装置设置
    private static final int SET_UP = 30;//	装置设置
    private static final int INSTALL_TEST = 31;//	设备安装测试
    private static final int GET_SIGN_PARAM = 32;//	查询签名参数
    private static final int GET_HEART_PARAM = 33;//	查询心跳等参数
    private static final int GET_IMSI_PARAM = 34;//	查询物联网参数
    private static final int GET_IMEI_PARAM = 24;    //查询锁接入号参数
    private static final int SET_CONNECT_ADDR = 37;//	修改OT平台连接设置
    private static final int GET_CONNECT_TYPE = 36;//	查询OT平台连接设置
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Handshake replies (0x15, 0x16) and the resent cached command are written through this module
     * directly, outside the normal return path of displayWriteValue.
     */
    public BleModule bluetooth;
    /**
     * The key used to encrypt the last request, also used to decrypt its reply, so it must not
     * change until that reply is resolved.
     */
    private byte[] writeSecret = null;
    /**
     * Key derived in step 0x16 and used once in step 0x17 to decrypt the session key, then set
     * back to null.
     */
    private byte[] centerSecret = null;
    /**
     * Session key; once set it stays set, and every later command that wants it skips the
     * handshake and is encrypted with it directly.
     */
    private byte[] spondedSecret = null;
    /**
     * The command and plaintext held back while the handshake runs; -1 means nothing is waiting.
     */
    private byte[] preWriteContent = null;
    private int preWriteCmd = -1;
    /**
     * True when the current command needs the session key; it is set per command in
     * displayWriteValue or its helpers.
     */
    private boolean isSpondedAuth = false;
    private boolean isAppAdopt = false;    //app是否通过认证
    /**
     * Hex form of the 8 random challenge bytes, kept so the 0x14 reply can be checked against it.
     */
    private String randomStr = null;
    /**
     * Reassembly buffer for a frame split across several notifications, and the total frame length
     * it is waiting for.
     */
    private byte[] retData = null;
    private int retLen = 0;

    public WelllidDataHandle(BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }

    @Override
    public void responseResolve(byte[] res) {
        // A null buffer means this packet starts a new frame, so its bytes 3-4 give the length,
        // and the first packet must therefore hold at least 5 bytes.
        if (retData == null) {
            // Example: length bytes 0x00 0x0A give 10, so the whole frame is 15 bytes and fits in
            // a single 20-byte packet.
            retLen = getResponseLen(res) + 5;  //加上5字节帧头
            Log.e("app3c", "------>retLen:" + retLen);
            //分包接收，拼接至完整长度
            if (retLen < 20) {//不足20Bytes时去掉末尾填充
                res = Utils.byteArrTrimEnd(res);
            }
            retData = new byte[res.length];
            System.arraycopy(res, 0, retData, 0, res.length);
        } else {
            byte[] tmpData = new byte[res.length + retData.length];
            System.arraycopy(retData, 0, tmpData, 0, retData.length);
            System.arraycopy(res, 0, tmpData, retData.length, res.length);
            // Only the packet that overshoots the expected length gets its tail trimmed; earlier
            // packets are appended untouched.
            if (tmpData.length > retLen) {//超出长度时去掉末尾填充
                tmpData = Utils.byteArrTrimEnd(tmpData);
            }
            retData = tmpData;
        }
        // Buffer and length are reset only after dispatch, so a resolver that writes a new request
        // starts the next reply with an empty buffer.
        if (retData.length >= retLen) {
            Log.e("app3c", "------>ret:" + Utils.bytesToHexString(retData));
            reolveData();
            retLen = 0;
            retData = null;
        }
    }

    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        // The local tmpCmd can be rewritten to 0x14 further down, so the frame actually sent may
        // carry a different command than the caller asked for.
        int tmpCmd = writeBean.getCmd();
        WelllidMsgHandler handle = new WelllidMsgHandler(this);
        byte[] tmpContent = null;

        switch (tmpCmd) {
            // Every query except SET_UP and INIT_ELE_DEVICE sets isSpondedAuth, and its key here
            // is only the first-use key for the handshake.
            case GET_IMEI_PARAM:
                //查询IMEI，发送装置ID
                tmpContent = writeBean.getDeviceId().getBytes();
                this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                this.isSpondedAuth = true;
                break;
            case ENTER_ELE_METER:
                //进入电表调试模式
                tmpContent = enterEleMeterIdData(writeBean);//电表ID
                break;
            case INIT_ELE_DEVICE:
                //电表设备配置 初始化
                tmpContent = initEleDeviceData(writeBean);
                break;
            // SET_UP uses the root key and clears isSpondedAuth, so it is sent straight away with
            // no handshake.
            case SET_UP:
                //配置装置，使用装置根秘钥
                tmpContent = writeBean.getSetUp().getBytes();//设置参数
                this.writeSecret = writeBean.getEleDeviceRootKey().getBytes();
                this.isSpondedAuth = false;
                break;
            case INSTALL_TEST:
                //安装测试
                tmpContent = writeBean.getDeviceId().getBytes();//所属锁ID
                this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                this.isSpondedAuth = true;
                break;
            case GET_SIGN_PARAM://	查询签名参数
                tmpContent = writeBean.getEleMeterNumble().getBytes();//锁秘钥编号
                this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                this.isSpondedAuth = true;
                break;
            case GET_HEART_PARAM://	查询心跳等参数
                tmpContent = writeBean.getEleMeterNumble().getBytes();//锁秘钥编号
                this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                this.isSpondedAuth = true;
                break;
            case GET_IMSI_PARAM:
                tmpContent = writeBean.getEleMeterNumble().getBytes();//锁秘钥编号
                this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                this.isSpondedAuth = true;
                break;
            case GET_CONNECT_TYPE:
                tmpContent = writeBean.getEleMeterNumble().getBytes();//锁秘钥编号
                this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                this.isSpondedAuth = true;
                break;
            case SET_CONNECT_ADDR://设置连接类型
                tmpContent = setConnectAddrData(writeBean);
                this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                this.isSpondedAuth = true;
                break;
            default:
                break;

        }
        // With no session key yet, the real payload is cached and swapped for a random challenge
        // sent as 0x14. Once a session key exists it simply becomes the encryption key.
        if (this.isSpondedAuth) {
            if (this.spondedSecret == null) {
                tmpContent = handleAuthApp(writeBean, tmpContent, tmpCmd);
                tmpCmd = 0x14;
            } else {
                this.writeSecret = this.spondedSecret;//通讯密钥加密数据 不需要对明文预加密（因为无需认证）
            }
        }
        Log.e("app3c", "数据内容：" + Utils.bytesToHexString(tmpContent));
        // The same writeSecret chosen here is later used by the resolvers to decrypt this
        // command's reply.
        return handle.sendMsgEntry(tmpCmd, tmpContent, this.writeSecret);
    }

    /**
     * 修改连接方式数据
     */
    private byte[] setConnectAddrData(WriteBean writeBean) {
        // "01" gives 8 bytes 01 00 00 00 00 00 00 00 and "02" gives 02 followed by seven zeros;
        // any other mode sends an empty payload.
        byte[] tmpData = new byte[0];
        if ("01".equals(writeBean.getConnectMode())) {
            tmpData = new byte[8];
            tmpData[0] = 0x01;
        } else if ("02".equals(writeBean.getConnectMode())) {
            tmpData = new byte[8];
            tmpData[0] = 0x02;
        }
        return tmpData;
    }


    /**
     * 电表设置初始化数据
     */
    private byte[] initEleDeviceData(WriteBean writeBean) {
        // This command uses the root key and clears isSpondedAuth, so it never goes through the
        // handshake.
        this.writeSecret = writeBean.getEleDeviceRootKey().getBytes();//装置根秘钥
        this.isSpondedAuth = false;

        // 18-byte layout: key at 0-7, heartbeat time at 8-11, threshold at 12-13, sensitivity at
        // 14-17. Each source string must supply at least that many bytes or arraycopy throws, and
        // any extra bytes are dropped.
        byte[] tmpData = new byte[18];
        byte[] key = writeBean.getEleDeviceScreteKey().getBytes();//装置秘钥
        byte[] hasEleTime = writeBean.getHasEleHeartBeatTime().getBytes();//有电时上报心跳包
        byte[] param = writeBean.getThresholdValue().getBytes();//阀值
        byte[] sensi = writeBean.getSensi().getBytes();//灵敏度
        System.arraycopy(key, 0, tmpData, 0, 8);
        System.arraycopy(hasEleTime, 0, tmpData, 8, 4);
        System.arraycopy(param, 0, tmpData, 12, 2);
        System.arraycopy(sensi, 0, tmpData, 14, 4);
        return tmpData;
    }

    /**
     * 进入电表调试模式数据
     */
    private byte[] enterEleMeterIdData(WriteBean writeBean) {
        // Sets the handshake flag but leaves writeSecret untouched, so the challenge key is the
        // device key that handleAuthApp sets.
        this.isSpondedAuth = true;
        // 13-byte layout: one byte parsed from the hex meter number (for example "0A" gives 0x0A;
        // only its first byte is used), then the first 12 bytes of the meter ID.
        byte[] tmpData = new byte[13];
        byte[] eleNumber = Utils.hexStringToBytes(writeBean.getEleMeterNumble());
        byte[] eleId = writeBean.getEleMeterId().getBytes();
        System.arraycopy(eleNumber, 0, tmpData, 0, 1);
        System.arraycopy(eleId, 0, tmpData, 1, 12);
        return tmpData;
    }

    /**
     * 读取电表数据
     */
    private byte[] readEleData(WriteBean writeBean) {
        this.isSpondedAuth = true;
        byte[] tmpData = writeBean.getEleMeterId().getBytes();
        return tmpData;
    }

    private byte[] handleAuthApp(WriteBean writeBean, byte[] strContent, int preCmd) {
        byte[] spondedContent;
        // First use: the device key encrypts the challenge, and the original command and payload
        // are copied so step 0x17 can resend them.
        if (this.spondedSecret == null) {
            //缓存原指令，先发送认证随机串
            Log.e("app3c", "--------->bluetooth:" + "等待APP认证锁...！");
            this.writeSecret = writeBean.getEleDeviceScreteKey().getBytes();//使用设备秘钥--认证密钥生成
            this.preWriteCmd = preCmd;
            this.preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent, 0, preWriteContent, 0, strContent.length);
            // 8 random bytes become a 16-character hex string and are then parsed back, so the
            // bytes sent equal the bytes the string records.
            byte[] randomBytes = new byte[8];
            RANDOM.nextBytes(randomBytes);
            this.randomStr = Utils.bytesToHexString(randomBytes);//两个指令交互的时候，需要两边都要保留协商的随机数randomstr
            spondedContent = Utils.hexStringToBytes(this.randomStr);
        } else {
            spondedContent = MsgDes.desCrypto(strContent, this.spondedSecret);//通讯密钥加密数据 不需要对明文预加密（因为无需认证）
        }
        return spondedContent;
    }

    private void reolveData() {
        // The command byte is read as a signed byte, so codes up to 0x7F keep their value.
        int tmpCmd = this.retData[2];
        byte[] tmpContent = getResponseData(this.retData);
        switch (tmpCmd) {
            // Handshake order: 0x14 checks the device's answer to our challenge, 0x15 answers the
            // device's challenge, 0x16 derives the intermediate key and 0x17 delivers the session
            // key.
            case 0x14:
                resolveAuthLock(tmpContent);
                break;
            case 0x15:
                resolveAuthApp(tmpContent);
                break;
            case 0x16:
                resolveSpondedLock(tmpContent);
                //中间密钥协商
                break;
            case 0x17:
                resolveSpondedSecret(tmpContent);
                //协商通讯密钥
                break;
            case ENTER_ELE_METER:
                resolveEnter(tmpContent);
                break;
            case INIT_ELE_DEVICE:
                resolveInit(tmpContent);
                break;
            case INSTALL_TEST:
                resolveTest(tmpContent);
                break;
            case GET_HEART_PARAM:
                resolveHeart(tmpContent);
                break;
            case GET_IMEI_PARAM:
                resolveIMEI(tmpContent);
                break;
            case GET_IMSI_PARAM:
                //查询 卡号
                resolveIMSI(tmpContent);
                break;
            case GET_CONNECT_TYPE:
                resolveConnectType(tmpContent);
                //查询 连接状态
                break;
            // The signature reply is decrypted with writeSecret and reported as a string; a
            // decrypt failure reports failure and leaves the switch through break.
            case GET_SIGN_PARAM://查询签名
                byte[] data = new byte[0];
                try {
                    data = MsgDes.decrypt(tmpContent, writeSecret);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportFail(GET_SIGN_PARAM);
                    break;
                }
                JSONObject ret = new JSONObject();
                try {
                    ret.put("cmd", GET_SIGN_PARAM);
                    ret.put("sign", new String(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.listener.successOp(ret);
                break;
            // Unlisted commands, SET_UP among them, report the decrypted bytes as hex. The first
            // byte 0x00 means success, anything else goes to failOp.
            default:
                data = new byte[0];
                try {
                    data = MsgDes.decrypt(tmpContent, this.writeSecret);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportFail(String.valueOf(tmpCmd));
                    break;
                }
                LogUtils.e("cmd"+tmpCmd + "           data1:" + Utils.bytesToHexString(data));
                ret = new JSONObject();
                try {
                    ret.put("cmd", String.valueOf(tmpCmd));
                    ret.put("status", Utils.bytesToHexString(data));
                    if (data[0]==0x00){
                        this.listener.successOp(ret);
                    }else {
                        this.listener.failOp(ret,"failed");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 不解析 不处理 返回数据 只获取返回数据中的内容
     */
    private byte[] getResponseData(byte[] data) {
        // The 2-byte length counts the payload plus two bytes after it, so the payload is length
        // minus 2 bytes starting at offset 5. Example: length 10 gives 8 payload bytes, copied
        // from offsets 5 to 12 of a 15-byte frame.
        int len = getResponseLen(data) - 2;
        byte[] tmpData = new byte[len];
        System.arraycopy(data, 5, tmpData, 0, len);
        return tmpData;
    }

    /**
     * 返回数据总长度
     */
    private int getResponseLen(byte[] data) {
        byte[] lByte = new byte[2];
        int srcPos = 3;
        System.arraycopy(data, srcPos, lByte, 0, 2);
        // The two bytes turn into 4 hex digits read as base 16, which gives an unsigned big-endian
        // length: 0x01 0x02 becomes "0102", which is 258.
        int len = Integer.parseInt(Utils.bytesToHexString(lByte), 16);
        return len;
    }


    private void resolveEnter(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, this.writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("28");
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "28");
            // The ID is the decrypted text with its first character (the status byte) and its last
            // character removed.
            ret.put("eleMeterId", new String(data).substring(1, data.length - 1));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Status byte 0 means the device accepted the command; the same JSON goes to either
        // callback.
        if (data[0] == 0) {
            this.listener.successOp(ret);
        } else {
            this.listener.failOp(ret, "failed");
        }
    }

    private void resolveInit(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, this.writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("29");
            return;
        }
        LogUtils.e(Utils.bytesToHexString(data));
        JSONObject ret = new JSONObject();
        // Only a success reply carries the raw hex in "response"; a failure reports just the
        // command number.
        if (data[0]==0x00){
            try {
                ret.put("cmd","29");
                ret.put("response", Utils.bytesToHexString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.listener.successOp(ret);
        }else {
            try {
                ret.put("cmd","29");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.listener.failOp(ret, "failed");
        }

    }

    private void resolveHeart(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, this.writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail(String.valueOf(GET_HEART_PARAM));
            return;
        }
        // The decrypted reply is read as four 4-byte text fields, so it must be at least 16 bytes
        // long or arraycopy throws.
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
            ret.put("cmd", String.valueOf(GET_HEART_PARAM) );
            ret.put("心跳间隔", new String(heartTime));
            ret.put("断电心跳间隔", new String(lowHeartTime));
            ret.put("工作时间", new String(workingTime));
            ret.put("告警发送间隔", new String(alarmTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.successOp(ret);
    }

    private void resolveTest(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, this.writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("31");
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "31");
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data[0] == 0) {
            this.listener.successOp(ret);
        } else {
            this.listener.failOp(ret, "failed");
        }
    }

    private void resolveIMEI(byte[] response) {
        byte[] data = new byte[0];
        // Progress messages are posted on the default EventBus so subscribers can show each decode
        // step.
        EventBus.getDefault().post(new MessageEvent("消息体：" + Utils.bytesToHexString(response)));
        EventBus.getDefault().post(new MessageEvent("秘钥：" + Utils.bytesToHexString(response)));
        try {
            EventBus.getDefault().post(new MessageEvent("解密中...："));
            data = MsgDes.decrypt(response, this.writeSecret);
            EventBus.getDefault().post(new MessageEvent("解密完成：" + Utils.bytesToHexString(data)));
        } catch (Exception e) {
            e.printStackTrace();
            reportFail(String.valueOf(GET_IMEI_PARAM));
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(GET_IMEI_PARAM));
            ret.put("IMEI", new String(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.successOp(ret);
    }

    private void resolveIMSI(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, this.writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail(String.valueOf(GET_IMSI_PARAM));
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(GET_IMSI_PARAM));
            ret.put("IMSI", new String(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.successOp(ret);
    }

    private void resolveConnectType(byte[] response) {

        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, this.writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail(String.valueOf(GET_CONNECT_TYPE));
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(GET_CONNECT_TYPE));
            // Mode bytes 0x01 and 0x02 get a readable name; other values are reported only through
            // the raw hex "response" field.
            if (data[0] == 0x01) {
                ret.put("连接方式:", "OneNet");
            } else if (data[0] == 0x02) {
                ret.put("连接方式:", "GPRS直连");
            }
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.successOp(ret);
    }

    private void resolveRead(byte[] response) {
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, this.writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listener.successOp(ret);
    }

    /**
     * Reply to our 0x14 challenge, decrypted with the device key. It passes when each byte, XORed
     * with 0x5a, gives back the challenge: a challenge byte 0x3C must arrive as 0x66, since 0x66 ^
     * 0x5A = 0x3C.
     */
    private void resolveAuthLock(byte[] response) {
        try {
            byte[] enResponse = MsgDes.decrypt(response, this.writeSecret);
            byte[] tmpRes = new byte[enResponse.length];
            for (int i = 0; i < enResponse.length; i++) {//每个字节异或0x5a
                tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
            }
            Log.e("app3c", "--------->bluetooth:" + "APP认证中！");
            String tmpStr = Utils.bytesToHexString(tmpRes);
            if (this.randomStr.equals(tmpStr)) {
                // Passing sets isAppAdopt, which resolveAuthApp checks before it answers the
                // device's own challenge. The stored challenge is cleared after a successful
                // match.
                this.isAppAdopt = true;
                this.randomStr = "";
                Log.e("app3c", "--------->bluetooth:" + "APP认证通过！");
                Log.e("app3c", "--------->bluetooth:" + "等待锁认证...！");
            } else {
                this.isAppAdopt = false;
                Log.e("app3c", "--------->bluetooth:" + "APP认证失败！");
                // A failed check is reported under the cached command, because that is the request
                // the caller is waiting on.
                reportFail(String.valueOf(this.preWriteCmd));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportFail(String.valueOf(this.preWriteCmd));
        }
    }

    private void resolveAuthApp(byte[] response) {
        // The device's challenge is answered only after our own check has passed; otherwise the
        // 0x15 frame is dropped without any reply.
        if (this.isAppAdopt) {//APP认证通过后，回应锁的认证
            try {
                byte[] enResponse = MsgDes.decrypt(response, this.writeSecret);
                byte[] tmpRes = new byte[enResponse.length];
                // The answer is the decrypted challenge with each byte XORed with 0x5a, sent back
                // as 0x15 under the device key.
                for (int i = 0; i < enResponse.length; i++) {//每个字节异或0x5a
                    tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
                }
                WelllidMsgHandler handle = new WelllidMsgHandler(this);
                int tmpCmd = 0x15;
                byte[] tmpData = handle.sendMsgEntry(tmpCmd, tmpRes, this.writeSecret);//加密数据
                this.bluetooth.characteristicWriteValue(tmpData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resolveSpondedLock(byte[] response) {
        Log.e("app3c", "--------->bluetooth:" + "锁认证通过！");
        Log.e("app3c", "--------->bluetooth:" + "生成中间密钥中...！");
        try {
            // The decrypted value is encrypted with itself as the key and sent back as 0x16. The
            // same plaintext is kept as centerSecret to decrypt the coming 0x17 reply.
            byte[] enResponse = MsgDes.decrypt(response, this.writeSecret);
            byte[] tmpData = MsgDes.desCrypto(enResponse, enResponse);
            WelllidMsgHandler handle = new WelllidMsgHandler(this);
            int tmpCmd = 0x16;
            // A null key is passed here because the content was already encrypted just above.
            byte[] twpData = handle.sendMsgEntry(tmpCmd, tmpData, null);//加密数据
            this.bluetooth.characteristicWriteValue(twpData);
            //临时存储 等待通信秘钥

            this.centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse, 0, this.centerSecret, 0, enResponse.length);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void resolveSpondedSecret(byte[] response) {
        Log.e("app3c", "--------->bluetooth:" + "生成中间密钥成功！");
        Log.e("app3c", "--------->bluetooth:" + "解析通信密钥中...！");
        try {
            //第一次解密 中间密钥解析
            this.spondedSecret = MsgDes.decrypt(response, this.centerSecret);

            this.centerSecret = null;//清除中间密钥
            Log.e("app3c", "--------->bluetooth:" + "解析通信密钥成功！");
            Log.e("app3c", "--------->bluetooth:" + this.preWriteCmd);
            if (this.preWriteCmd > -1) {
                WelllidMsgHandler handle = new WelllidMsgHandler(this);
                // writeSecret is switched to the session key so the reply to the resent command is
                // decrypted with the same key.
                this.writeSecret = spondedSecret;//使用通讯密钥加密数据 不需要对明文预加密（因为无需认证）
                // The cached plaintext is encrypted here with the session key and framed with a
                // null key, the same pattern as in step 0x16.
                byte[] tmpWriteContent = MsgDes.desCrypto(preWriteContent, this.spondedSecret);//使用通讯密钥加密之前缓存的数据
                byte[] tmpWriteValue = handle.sendMsgEntry(preWriteCmd, tmpWriteContent, null);//写数据

                Log.e("app3c", "------->加密前数据：" + Utils.bytesToHexString(preWriteContent));
                Log.e("app3c", "------->加密后数据：" + Utils.bytesToHexString(tmpWriteContent));

                this.bluetooth.characteristicWriteValue(tmpWriteValue);
                // The cache is cleared only after the write, so preWriteCmd returns to -1 and a
                // stray later 0x17 finds nothing to resend.
                this.isSpondedAuth = false;
                this.preWriteCmd = -1;
                this.preWriteContent = null;
            } else {
                Log.e("app3c", "--------->bluetooth:" + "写入数据为空！");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            reportFail(String.valueOf(this.preWriteCmd));
        }
    }
}
