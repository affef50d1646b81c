/*
 * Turns WriteBean requests into DTU01 BLE frames, and reassembles, decrypts and reports the
 * device's replies to the listener as JSON. A command that needs a session key while none is held
 * is sent instead as command 0x14 with 8 random bytes, and the real command and content are
 * cached. Replies 0x14 to 0x17 then run the handshake in order: check the echoed random, answer
 * the device's challenge, send a value derived from the device's reply and keep it as an
 * intermediate key, then decrypt the session key and send the cached command. Replies are
 * decrypted with writeSecret when they arrive, so each step must leave writeSecret holding the key
 * the device used.
 */
package xdnj.towerlock2.bletooth.dtu01;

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

/**
 * DTU01蓝牙数据接收和发送处理类
 *
 */

public class Dtu01DataHandle extends BleDataHandle {
    //Dtu01相关操作代码
    private static final int INSTALL_TEST = 31;
    /**
     * Command codes: each is the command byte of an outgoing frame and is matched against byte 2
     * of a reply in reolveData.
     */
    private static final int GET_SIGN_PARAM = 32;
    private static final int GET_HEART_PARAM = 33;
    private static final int GET_IMSI_PARAM = 34;
    private static final int GET_IMEI_PARAM = 35;
    private static final int GET_CONNECT_TYPE = 36;
    private static final int SET_CONNECT_ADDR = 37;
    private static final int ADJUST = 38;
    private static final int ENTER_ELE_METER = 28;
    private static final int INIT_ELE_DEVICE = 29;
    private static final int READ_ELE_DATA = 30;
    private static final int SET_SSID = 42;


    /**
     * Key passed to Dtu01MsgHandler for the next frame and used by every resolve method to decrypt
     * replies; displayWriteValue, its builders and resolveSpondedSecret overwrite it.
     */
    private byte[] writeSecret = null;//下发给设备的密钥
    /**
     * Set by resolveSpondedLock, then used once and cleared by resolveSpondedSecret.
     */
    private byte[] centerSecret = null;//中间密钥
    /**
     * Null until the handshake completes; once set, session-auth commands skip the handshake in
     * displayWriteValue.
     */
    private byte[]  spondedSecret = null;//通信密钥
    /**
     * Command and content cached by handleAuthApp while the handshake runs; a preWriteCmd of -1
     * means nothing is pending.
     */
    private byte[]  preWriteContent = null;
    private int preWriteCmd = -1;
    /**
     * Persists across calls: several builders set it, and only initEleDeviceData and a completed
     * handshake clear it, so a command with no case in displayWriteValue inherits the previous
     * value.
     */
    private boolean isSpondedAuth = false ;
    /**
     * Set by resolveAuthLock when the device echoed the random correctly; resolveAuthApp answers
     * the device only while it is true.
     */
    private boolean isAppAdopt = false ;
    /**
     * Hex of the 8 random bytes sent with 0x14, compared in resolveAuthLock.
     */
    private String randomStr = null;
    private final SecureRandom secureRandom = new SecureRandom();
    /**
     * Reassembly buffer for a reply split over several chunks; null means the next chunk starts a
     * new frame.
     */
    private byte[]  retData = null;
    /**
     * Expected total frame length: the length field at bytes 3-4 plus 5.
     */
    private int  retLen = 0;
    public BleModule bluetooth;

    public Dtu01DataHandle(BleReceiveDataListener listener,BleModule bluetooth){
        super(listener);
        this.bluetooth = bluetooth;
    }

    @Override
    public void responseResolve(byte[] ret) {
        // A new frame must bring at least its 5 header bytes in the first chunk, because
        // getResponseLen reads bytes 3 and 4; e.g. a length field of 00 12 (18) gives retLen 23.
        if(retData == null){
            retLen = getResponseLen(ret) + 5;
            Log.e("app3c","------>retLen:"+retLen);
            EventBus.getDefault().post(new MessageEvent("返回数据长度："+retLen));
            if(retLen < 20)
                ret = Utils.byteArrTrimEnd(ret);
            retData =  new byte[ret.length];
            System.arraycopy(ret, 0, retData, 0, ret.length);
        }else{
            byte[] tmpData = new byte[ret.length +retData.length];
            System.arraycopy(retData, 0, tmpData, 0, retData.length);
            System.arraycopy(ret, 0, tmpData, retData.length, ret.length);
            // For example, with retLen 23 and two 20-byte chunks, the first is stored as it is,
            // and the join gives 40 bytes, which exceeds 23 and so goes through
            // Utils.byteArrTrimEnd.
            if(tmpData.length > retLen)
                tmpData = Utils.byteArrTrimEnd(tmpData);
            retData =  tmpData;
        }

        // Decoding starts only once at least retLen bytes are buffered; the reset afterwards makes
        // the next chunk start a fresh frame.
        if(retData.length >= retLen){
            Log.e("app3c","------>ret:"+ Utils.bytesToHexString(retData));
            reolveData();
            retLen = 0;
            retData =  null;
        }

    }

    /**
     * Returns the frame to write; when a session key is needed and still missing, that frame is
     * the 0x14 auth request rather than the requested command.
     */
    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        int tmpCmd = writeBean.getCmd();
        Dtu01MsgHandler handle = new Dtu01MsgHandler(this);
        byte[] tmpContent = null;
        //组装数据内容
        switch (tmpCmd){
            // INSTALL_TEST, GET_SIGN_PARAM and GET_CONNECT_TYPE send the meter number as text
            // under the device key and require the session handshake.
            case INSTALL_TEST://终端测试
                    tmpContent = writeBean.getEleMeterNumble().getBytes();
                    writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                    isSpondedAuth = true;
                break;
            case GET_SIGN_PARAM: //获取签名参数
             case GET_CONNECT_TYPE:
                tmpContent = writeBean.getEleMeterNumble().getBytes();
                writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                isSpondedAuth = true;
                break;
            /*电表相关*/
            case  ENTER_ELE_METER://录入电表编号及ID
                // ENTER_ELE_METER and READ_ELE_DATA set isSpondedAuth inside their builders, while
                // INIT_ELE_DEVICE clears it and switches to the root key; commands without a case
                // leave tmpContent null.
                tmpContent = enterEleMeterIdData(writeBean);
                break;
            case INIT_ELE_DEVICE://电表初始化
                tmpContent = initEleDeviceData(writeBean);
               break;
             case READ_ELE_DATA://读取电表数据
                tmpContent = readEleData(writeBean);
                break;
            case SET_CONNECT_ADDR://设置连接地址和连接方式
                tmpContent = setConnectAddrData(writeBean);
                writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
                isSpondedAuth = true;
                break;
        }

        if(isSpondedAuth){
            if(spondedSecret == null){
                tmpContent = handleAuthApp(writeBean,tmpContent,tmpCmd);
                // The requested command is replaced by the auth request 0x14; handleAuthApp has
                // cached the real one for resolveSpondedSecret to send later.
                tmpCmd = 0x14;
            }else{
                // With a session key already held, it becomes the key for this frame and for
                // decrypting its reply.
                writeSecret = spondedSecret;
            }
        }

        Log.e("app3c","数据内容："+Utils.bytesToHexString(tmpContent));
        EventBus.getDefault().post(new MessageEvent("加密前数据内容:" + Utils.bytesToHexString(tmpContent) + " ，秘钥："+Utils.bytesToHexString(writeSecret)));
        return handle.sendMsgEntry(tmpCmd,tmpContent,writeSecret);
    }

    /**
     * 设置连接方式和连接地址
     * @param writeBean
     * @return
     */
    private  byte[] setConnectAddrData(WriteBean writeBean){
        // Any mode other than "01" or "02" yields an empty payload; each known mode gives 8 bytes,
        // the first being the mode and the other seven left zero.
        byte[] tmpData = new byte[0];
        if("01".equals(writeBean.getConnectMode())){//连接方式为onenet
              tmpData = new byte[8];
              tmpData[0] = 0x01;

        }else if("02".equals(writeBean.getConnectMode())){//连接方式为GPRS直连
              tmpData = new byte[8];
              tmpData[0] = 0x02;

        }
         return tmpData;
    }


    /**
     * 初始化电表参数
     * @return
     */
    private  byte[] initEleDeviceData(WriteBean writeBean){
        // Initialisation goes out under the root key and outside the handshake; clearing
        // isSpondedAuth keeps displayWriteValue from turning it into 0x14.
        writeSecret = writeBean.getEleDeviceRootKey().getBytes();
        isSpondedAuth = false ;
        // Layout: key 0-7, powered heartbeat 8-11, unpowered heartbeat 12-15, low-work time 16-19,
        // alarm time 20-23. Each source string must supply at least that many bytes or arraycopy
        // throws, and extra bytes are dropped.
        byte[] tmpData = new byte[24];
        byte[] key = writeBean.getEleDeviceScreteKey().getBytes();

        byte[] hasEleTime = writeBean.getHasEleHeartBeatTime().getBytes();
        byte[] notEleTime = writeBean.getNotEleHeartBeatTime().getBytes();
        byte[]  lowWorkTime = writeBean.getEleLowWorkTime().getBytes();
        byte[] alarmTime = writeBean.getEleAlarmTime().getBytes();
        LogUtils.e(Utils.bytesToHexString(hasEleTime));
        LogUtils.e(Utils.bytesToHexString(notEleTime));
        System.arraycopy(key, 0, tmpData, 0, 8);
        System.arraycopy(hasEleTime, 0, tmpData, 8, 4);
        System.arraycopy(notEleTime, 0, tmpData, 12, 4);
        System.arraycopy(lowWorkTime, 0, tmpData, 16, 4);
        System.arraycopy(alarmTime, 0, tmpData, 20, 4);
        return tmpData;
    }

    /**
     * 组装录入电表编号及ID的数据
     * @param writeBean
     * @return
     */
    private  byte [] enterEleMeterIdData(WriteBean writeBean){
        isSpondedAuth = true ;
        // 13 bytes: the first byte of the hex-decoded meter number, then the first 12 bytes of the
        // meter ID; e.g. number "05" puts 0x05 at offset 0.
        byte[] tmpData = new byte[13];
        byte[] eleNumber = Utils.hexStringToBytes(writeBean.getEleMeterNumble());
        byte[] eleId = writeBean.getEleMeterId().getBytes();
        System.arraycopy(eleNumber, 0, tmpData, 0, 1);
        System.arraycopy(eleId, 0, tmpData, 1, 12);
        return tmpData;
    }

    private  byte[] readEleData(WriteBean writeBean){
        isSpondedAuth = true ;
        // The payload is the meter ID's bytes as they are, with no fixed length.
        byte[] tmpData = writeBean.getEleMeterId().getBytes();
        return tmpData;
    }


    /**
     * 处理app授权
     * 需要明确知道发送的命令和内容是什么
     * @param writeBean
     * @return
     */
    private byte[] handleAuthApp(WriteBean writeBean ,byte[] strContent ,int preCmd){
        // displayWriteValue calls this only while spondedSecret is null, so from there the first
        // branch is the one taken.
        byte[] spondedContent;
        if(spondedSecret == null){
            Log.e("app3c","--------->bluetooth:"+"等待APP认证锁...！");
            writeSecret = writeBean.getEleDeviceScreteKey().getBytes();
            preWriteCmd = preCmd;
            // The content is copied, so later changes to the caller's array do not alter what
            // resolveSpondedSecret sends.
            preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent, 0, preWriteContent, 0, strContent.length);
            byte[] randomBytes = new byte[8];
            // Fresh random bytes for each request; their hex is kept in randomStr for
            // resolveAuthLock to compare against the device's reply.
            secureRandom.nextBytes(randomBytes);
            randomStr = Utils.bytesToHexString(randomBytes);
            spondedContent = randomBytes;
        }else{
            spondedContent = MsgDes.desCrypto(strContent,spondedSecret);
        }
        return spondedContent;
    }

    /**
     * 接受数据后的逻辑处理
     * @return
     */
    private void reolveData(){
        // Byte 2 of the frame is the command; Java sign-extends it, so a byte above 0x7F becomes
        // negative and falls through to default.
        int tmpCmd = retData[2];
        // Data starts at offset 5 and is the length field minus 2 bytes; e.g. length 18 gives 16
        // data bytes at offsets 5-20, leaving the last 2 bytes of a 23-byte frame out.
        byte[] tmpContent = getResponseData(retData);

        switch (tmpCmd){
            // 0x14 to 0x17 are handshake steps, handled without any listener call.
            case 0x14://APP请求认证锁
                resolveAuthLock(tmpContent);
                break;
            case 0x15://锁请求APP响应
                resolveAuthApp(tmpContent);
                break;
            case 0x16://锁回应通信密钥
                resolveSpondedLock(tmpContent);
                break;
            case 0x17://APP解析返回数据
                resolveSpondedSecret(tmpContent);
                break;
            case INSTALL_TEST://终端测试
                resolveTest(tmpContent);
                break;
            case INIT_ELE_DEVICE:
                resolveInit(tmpContent);
                break;
            case READ_ELE_DATA:
                resolveRead(tmpContent);
                break;
            case  ENTER_ELE_METER:
                resolveEnter(tmpContent);
                break;
            case GET_CONNECT_TYPE:
                resolveConnectTypeAndPort(tmpContent);
                break;
            case GET_SIGN_PARAM://获取签名参数
                byte[] data = new byte[0];
                try {
                    // A decryption failure reports the failure and returns before any success
                    // call.
                    data = MsgDes.decrypt(tmpContent, writeSecret);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportFail(GET_SIGN_PARAM);
                    return;
                }
                JSONObject ret = new JSONObject();
                try {
                    ret.put("cmd", GET_SIGN_PARAM);
                    ret.put("sign", Utils.bytesToHexString(data));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.successOp(ret);
                break;

            default:
                // Other commands reply with a status byte first: 0 means success, anything else
                // failure; the whole decrypted data is reported as hex under "status".
                byte[] data1 = new byte[0];
                try {
                    data1 = MsgDes.decrypt(tmpContent, writeSecret);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportFail(String.valueOf(tmpCmd));
                    return;
                }
                LogUtils.e("cmd"+tmpCmd+"           data1:"+Utils.bytesToHexString(data1));
                JSONObject ret1 = new JSONObject();
                try {
                    ret1.put("cmd",String.valueOf(tmpCmd));
                    ret1.put("status",Utils.bytesToHexString(data1));
                    if(data1[0] == 0 ){
                        listener.successOp(ret1);
                    }else{
                        listener.failOp(ret1,"failed");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

             break;
        }
    }

    /**
     * 获取返回响应中的data内容
     * @param allData
     * @return
     */
    private byte[] getResponseData(byte[] allData){
        int len =  getResponseLen(allData)- 2;
        byte[] tmpData = new byte[len];
        System.arraycopy(allData, 5, tmpData, 0, len);
        return tmpData;
    }

    /**
     * 获取返回响应中的data长度
     * @param allData
     * @return
     */
    private int getResponseLen(byte[] allData){
        byte[] lByte = new byte[2];
        System.arraycopy(allData, 3, lByte, 0, 2);
        // Bytes 3 and 4 read as a big-endian unsigned value, e.g. 01 02 gives 258.
        int len = Integer.parseInt(Utils.bytesToHexString(lByte),16);
        return len;
    }

    /**
     * 录入解析返回（01+电表ID）
     * @param response
     */
    private void resolveEnter(byte[] response){
        byte[] data = new byte[0];
        try {
            // The decrypted data is one status byte followed by the meter ID as text, which is
            // reported from offset 1.
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("28");
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "28");
            ret.put("eleMeterId", new String(data).substring(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(data[0] == 0){
            listener.successOp(ret);
        }else{
            listener.failOp(ret,"failed");
        }
    }

    /**
     * 获取连接方式和连接信息
     * @param response
     */
    private void resolveConnectTypeAndPort(byte[] response){
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail(String.valueOf(GET_CONNECT_TYPE));
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(GET_CONNECT_TYPE));
            // Fields are length-prefixed: data[1] is the address length, the address starts at 2,
            // the port length sits at 2+len1 and the port at 3+len1; OneNet adds an ID length at
            // 3+len1+len2. E.g. len1 3: address 2-4, port length 5, port from 6. Any other mode
            // reports only cmd.
            if (data[0] == 0x01){
                ret.put("连接方式:", "OneNet");
                int len1 = data[1];
                byte[] addr = new byte[len1];
                System.arraycopy(data, 2, addr, 0, len1);

                int len2 = data[len1+1+1];
                byte[] port = new byte[len2];
                System.arraycopy(data, len1+1+1+1, port, 0, len2);

                int len3 = data[len1+len2+1+1+1];
                byte[] id = new byte[len3];
                System.arraycopy(data, len1+len2+1+1+1+1, id, 0, len3);

                ret.put("接口地址", new String(addr));
                ret.put("接入端口号", new String(port));
                ret.put("id", new String(id));

            }else if (data[0] == 0x02){
                ret.put("连接方式", "GPRS直连");
                int len1 = data[1];
                byte[] addr = new byte[len1];
                System.arraycopy(data, 2, addr, 0, len1);
                int len2 = data[len1+1+1];
                byte[] port = new byte[len2];
                System.arraycopy(data, len1+1+1+1, port, 0, len2);

                ret.put("接口地址", new String(addr));
                ret.put("接入端口号", new String(port));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, the raw decrypted data is reported as hex instead; after
            // a successful decryption, success is reported in every case.
            try {
                ret.put("cmd",String.valueOf(GET_CONNECT_TYPE));
                ret.put("response",Utils.bytesToHexString(data));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        listener.successOp(ret);

    }

    /**
     * 电表初始化解析返回
     * @param response
     */
    private void resolveInit(byte[] response){
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            // A decryption failure does not return here; data stays empty, and the length check
            // below reports the failure.
            e.printStackTrace();
        }
        LogUtils.e(Utils.bytesToHexString(data));
        // At least 17 bytes are needed: status at 0, key 1-8, powered heartbeat 9-12, unpowered
        // heartbeat 13-16.
        if(data.length < 17){
            reportFail("29");
            return;
        }
        byte[] key = new byte[8];
        byte[] hasEleTime = new byte[4];
        byte[] notEleTime = new byte[4];

        System.arraycopy(data, 1, key, 0, 8);
        System.arraycopy(data, 9, hasEleTime, 0, 4);
        System.arraycopy(data, 13, notEleTime, 0, 4);
        JSONObject ret = new JSONObject();
        if(data[0] == 0){
            try {
                ret.put("cmd", "29");
                ret.put("key", Utils.bytesToHexString(key));
                ret.put("hasEleTime", Utils.bytesToHexString(hasEleTime));
                ret.put("notEleTime", Utils.bytesToHexString(notEleTime));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.successOp(ret);
        }else{
            try {
                ret.put("cmd", "29");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.failOp(ret,"failed");
        }
    }

    /**
     * 解析读取的电表数据
     * @param response
     */
    private void resolveRead(byte[] response){
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("30");
            return;
        }
        JSONObject ret = new JSONObject();
        try {
            // Reported as raw hex with no cmd key and no status check, so any decryptable reply
            // counts as success.
            ret.put("response", Utils.bytesToHexString(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.successOp(ret);
    }

    /**
     * dtu 终端测试解析返回
     * @param response
     */
    private void resolveTest(byte[] response){
        byte[] data = new byte[0];
        try {
            data = MsgDes.decrypt(response, writeSecret);
        } catch (Exception e) {
            e.printStackTrace();
            reportFail("31");
            return;
        }
        byte[] sign = new byte[4];
        // Data is a status byte then 4 sign bytes read as text, so at least 5 bytes are required.
        System.arraycopy(data, 1, sign, 0, 4);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", "31");
            ret.put("response", Utils.bytesToHexString(data));
            ret.put("status", data[0] == 0);
            ret.put("sign", new String(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(data[0] == 0){
            listener.successOp(ret);
        }else{
            listener.failOp(ret,"failed");
        }
    }

    /**
     * 校验锁返回的随机数（异或0x5A后），判断APP认证是否通过
     * @param response
     */
    private void resolveAuthLock(byte[] response){
        try {
            byte[] enResponse = MsgDes.decrypt(response,writeSecret);
            byte[] tmpRes = new byte[enResponse.length];
            for (int i = 0; i < enResponse.length; i++) {
                // The device returns the random XORed with 0x5A; e.g. a sent byte 0x12 comes back
                // as 0x48, which XOR 0x5A restores to 0x12 for the comparison.
                tmpRes[i] = (byte) (enResponse[i]^0x5A);
            }

            Log.e("app3c","--------->bluetooth:"+"APP认证中！");
            String tmpStr = Utils.bytesToHexString(tmpRes);
            // If no auth request was sent, randomStr is null and this throws; the catch below
            // absorbs it and isAppAdopt stays unchanged.
            if(randomStr.equals(tmpStr)){
                isAppAdopt = true;
                randomStr = "";
                Log.e("app3c","--------->bluetooth:"+"APP认证通过！");
                Log.e("app3c","--------->bluetooth:"+"等待锁认证...！");
            }else{
                isAppAdopt = false;
                Log.e("app3c","--------->bluetooth:"+"APP认证失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * APP认证通过后，回应锁的认证请求
     * @param response
     */
    private void resolveAuthApp(byte[] response){
        // Without a passed app check, the device's challenge is ignored and nothing is sent.
        if(isAppAdopt){
            try {
                byte[] enResponse = MsgDes.decrypt(response,writeSecret);
                byte[] tmpRes = new byte[enResponse.length];
                for (int i = 0; i < enResponse.length; i++) {
                    // The challenge is answered by XORing each decrypted byte with 0x5A and
                    // sending the result back as 0x15 under the same key.
                    tmpRes[i] = (byte) (enResponse[i]^0x5A);
                }
                Dtu01MsgHandler handle = new Dtu01MsgHandler(this);
                int tmpCmd = 0x15;
                byte[] tmpData = handle.sendMsgEntry(tmpCmd,tmpRes,writeSecret);
                bluetooth.characteristicWriteValue(tmpData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 回传锁通信密钥逻辑处理
     * @param response
     */
    private void resolveSpondedLock(byte[] response){
        Log.e("app3c","--------->bluetooth:"+"锁认证通过！");
        Log.e("app3c","--------->bluetooth:"+"生成中间密钥中...！");

        try {
            byte[] enResponse = MsgDes.decrypt(response,writeSecret);
            // The decrypted value is DES-encrypted with itself as the key and sent as 0x16 with a
            // null key; it is also kept as centerSecret to decrypt the 0x17 reply.
            byte[] tmpData = MsgDes.desCrypto(enResponse,enResponse);

            Dtu01MsgHandler handle = new Dtu01MsgHandler(this);
            int tmpCmd = 0x16;
            byte[] twpData = handle.sendMsgEntry(tmpCmd,tmpData,null);
            bluetooth.characteristicWriteValue(twpData);

            centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse, 0, centerSecret, 0, enResponse.length);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析通信密钥，并发送之前缓存的数据
     * @param response
     */
    private void resolveSpondedSecret(byte[] response){
        Log.e("app3c","--------->bluetooth:"+"生成中间密钥成功！");
        Log.e("app3c","--------->bluetooth:"+"解析通信密钥中...！");
        try {
            // The session key comes from decrypting with the intermediate key, which is cleared
            // after this single use.
            spondedSecret = MsgDes.decrypt(response,centerSecret);
            centerSecret = null;
            Log.e("app3c","--------->bluetooth:"+"解析通信密钥成功！");
            Log.e("app3c","--------->bluetooth:"+preWriteCmd);

            if(preWriteCmd > -1  ){
                Dtu01MsgHandler handle = new Dtu01MsgHandler(this);
                // writeSecret must switch to the session key before sending, because the reply to
                // the cached command is decrypted with it.
                writeSecret = spondedSecret;
                // The cached content is DES-encrypted here and then framed with a null key, unlike
                // frames built in displayWriteValue.
                byte[]  tmpWriteContent = MsgDes.desCrypto(preWriteContent,spondedSecret);
                byte[] tmpWriteValue = handle.sendMsgEntry(preWriteCmd,tmpWriteContent,null);
                Log.e("app3c","------->"+"加密前数据："+Utils.bytesToHexString(preWriteContent));
                Log.e("app3c","------->"+"加密后数据："+Utils.bytesToHexString(tmpWriteContent));
                bluetooth.characteristicWriteValue(tmpWriteValue);
                // Clearing the cache and isSpondedAuth ends the handshake; later session-auth
                // commands take the spondedSecret branch in displayWriteValue.
                isSpondedAuth = false;
                preWriteCmd = -1;
                preWriteContent = null;
            }else{
                Log.e("app3c","--------->bluetooth:"+"写入数据为空！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
