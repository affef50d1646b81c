/*
 * Turns a WriteBean request into a framed, optionally DES-encrypted BLE command, and reassembles
 * the lock's reply packets into one frame that it parses and reports to the listener.
 * displayWriteValue picks a payload builder by command code. Each builder also decides the key
 * left in writeSecret, and SPCMsgHandler then frames the payload. responseResolve buffers
 * notifications until the length in the header is met, then reolveData dispatches on the command
 * byte. The key fields and pending-command fields are shared with a chain of handshake handlers:
 * first a random challenge, then an intermediate key, then a session key under which a deferred
 * command is sent.
 */
package xdnj.towerlock2.bletooth.spc;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Arrays;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.common.MessageEvent;

/**
 * 蓝牙发送与接收数据处理类
 */

public class SPCDataHandle extends BleDataHandle {
    /**
     * Key for outgoing frames and for decrypting replies in resolveTest; each command builder
     * either sets it or keeps the previous value, and null sends the frame in plaintext.
     */
    private byte[] writeSecret = null;  // 初始密文
    private byte[] centerSecret = null; // 中间密钥
    private byte[] spondedSecret = null;    // 通信密钥
    /**
     * Copy of the payload held back while the session key is negotiated; resolveSpondedSecret
     * encrypts it, sends it, then clears it.
     */
    private byte[] preWriteContent = null;
    /**
     * -1 means nothing is pending; resolveSpondedSecret only resends when the value is above -1.
     */
    private int preWriteCmd = -1; // 待写入命令
    /**
     * When true, displayWriteValue routes the write through the handshake; every payload builder
     * except GET_SHINENG and SET_BAUD resets it to false.
     */
    private boolean isSpondedAuth = false;
    /**
     * Set by resolveAuthLock when the lock answers the challenge correctly; resolveAuthApp does
     * nothing until it is true.
     */
    private boolean isAppAdopt = false;
    /**
     * Hex text of the 8-byte challenge, compared with the lock's decoded answer and set to an
     * empty string after a match.
     */
    private String randomStr = null;
    private static final SecureRandom RANDOM = new SecureRandom();
    public BleModule bluetooth;

    /**
     * Last request passed to displayWriteValue.
     */
    WriteBean myWriteBean ;

    public SPCDataHandle(final BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }

    //返回数据的长度
    private int retLen = 0;
    //返回数据的实体
    private byte[] retData = null;

    /**
     * Reassembles one reply from BLE notifications. The first packet must hold the header, since
     * bytes 3 and 4 give the length field L and the whole frame is L + 5 bytes. For example, L =
     * 0x0020 gives retLen 37: a 20-byte first packet is kept, a second 20-byte packet makes 40
     * bytes, that is cut to 37, and the frame is complete.
     */
    @Override
    public void responseResolve(byte[] value) {

        if(retData == null) {
            //根据首包计算返回数据的总长度
            retLen = getResponseLen(value)+5;
            Log.e("app3c", "------>retLen:" + retLen);
            // A short frame can fit in the first packet, so trailing bytes past retLen are
            // dropped; longer first packets are kept whole.
            if(retLen < 20){
                value = Arrays.copyOf(value, Math.min(value.length, retLen));
            }
            retData = new byte[value.length];
            System.arraycopy(value, 0, retData, 0, value.length);
        }else{
            byte[] tmpData = new byte[value.length+retData.length];
            System.arraycopy(retData, 0, tmpData, 0, retData.length);
            System.arraycopy(value, 0, tmpData, retData.length, value.length);
            if(tmpData.length > retLen) {
                //截取到返回数据长度
                tmpData = Arrays.copyOf(tmpData, retLen);
            }
            retData = tmpData;
        }

        // Once the frame is complete it is parsed and both fields are reset, so the next
        // notification starts a new frame; until then retData stays non-null and later packets are
        // appended.
        if(retData.length >= retLen) {
            //判断是否接收完毕
            Log.e("app3c", "------>ret:" + Utils.bytesToHexString(retData));

            reolveData();
            retLen = 0;
            retData = null;
        }
    }

    //写入的数据体
    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        // Builds the payload for the request's command code; codes without a case leave the
        // payload null.
        myWriteBean = writeBean ;
        int tmpCmd = writeBean.getCmd();
        SPCMsgHandler handle = new SPCMsgHandler(this);
        byte[] tmpContent = null;
        switch (tmpCmd) {
            case SPCMsgCmd.INSTALL_SPC_TEST: {
                // Sends the serial number's bytes as-is and keeps the previous writeSecret, so the
                // frame is encrypted only if the last command left a key.
                tmpContent = writeBean.getSpcSN().getBytes();
                isSpondedAuth = false;
            }
            break;
            case SPCMsgCmd.INIT_SPC_DEVICE: {
                tmpContent = initSacDeviceData(writeBean);
            }
            break;
            case SPCMsgCmd.SET_485: {
                tmpContent = set485(writeBean);
            }
            break;
            case SPCMsgCmd.GET_SHINENG: {
                // Like the install test, these keep the previous writeSecret and isSpondedAuth
                // values.
                tmpContent = writeBean.getSpcSN().getBytes();
            }
            break;
            case SPCMsgCmd.SET_BAUD: {
                tmpContent = writeBean.getSpcSN().getBytes();
            }
            break;
            case SPCMsgCmd.GET_T:{
                tmpContent = getT(writeBean);
            }
            break;
        }
        EventBus.getDefault().post(new MessageEvent("明文：" + Utils.bytesToHexString(tmpContent)));
        
        // Without a session key, the payload becomes an 8-byte challenge under command 20 and the
        // real command waits in preWriteCmd; with a session key, that key encrypts the frame.
        if (isSpondedAuth) {
            if (spondedSecret == null) {    //需要协商
                tmpContent = handleAuthApp(writeBean, tmpContent, tmpCmd);
                tmpCmd = 20;    //APP认证命令
            } else {
                writeSecret = spondedSecret;
            }
        }
        Log.e("app3c", "数据内容：" + Utils.bytesToHexString(tmpContent));

        // A null writeSecret yields a plaintext frame; otherwise SPCMsgHandler DES-encrypts the
        // payload with it.
        return handle.sendMsgEntry(tmpCmd, tmpContent, writeSecret);
    }

    /**
     * Packs 16 bytes: nKey in bytes 0-7, heartbeat time 8-9, alarm time 10-11, high threshold
     * 12-13 and low threshold 14-15. nKey must give at least 8 bytes and each hex field at least
     * 2, or arraycopy throws. Sets writeSecret to the root key bytes, so this frame and a
     * following install test use that key.
     */
    private byte[] initSacDeviceData(WriteBean paramContent) {
        writeSecret = paramContent.getSacRootKey().getBytes();
        isSpondedAuth = false;

        byte[] tmpData = new byte[16];
        byte[] nkey = paramContent.getnKey().getBytes();
        byte[] hasEleHeartTime = Utils.hexStringToBytes(paramContent.getHasEleHeartTime());
        byte[] highHold = Utils.hexStringToBytes(paramContent.getHighHold());
        byte[] lowHold = Utils.hexStringToBytes(paramContent.getLowHold());
        byte[] alarmTime = Utils.hexStringToBytes(paramContent.getEleAlarmTime());

        System.arraycopy(nkey, 0, tmpData, 0, 8);
        System.arraycopy(hasEleHeartTime, 0, tmpData, 8, 2);
        System.arraycopy(alarmTime, 0, tmpData, 10, 2);
        System.arraycopy(highHold, 0, tmpData, 12, 2);
        System.arraycopy(lowHold, 0, tmpData, 14, 2);
        return tmpData;
    }

    /**
     * Packs 12 bytes: the first 10 bytes of the serial number, the 485 address, then the first
     * byte of the baud-rate hex string. The address is given in decimal and converted to hex text,
     * so "18" becomes "12" and then byte 0x12. Clears writeSecret, so the frame goes out in
     * plaintext.
     */
    private byte[] set485(WriteBean paramContent) {
        writeSecret = null;
        isSpondedAuth = false;

        byte[] tmpData = new byte[12];
        byte[] setSpcID = paramContent.getSpcSN().getBytes();
        byte[] baudRate = Utils.hexStringToBytes(paramContent.getSet485Port());
        
        String position = Integer.toHexString(Integer.parseInt(paramContent.getSpcAddress485()));
        byte[] set485Address = Utils.hexStringToBytes(position);

        System.arraycopy(setSpcID, 0, tmpData, 0, 10);
        System.arraycopy(set485Address, 0, tmpData, 10, 1);
        System.arraycopy(baudRate, 0, tmpData, 11, 1);

        return tmpData;
    }

    /**
     * Same layout as set485 without the baud byte: 10 serial-number bytes and the 485 address,
     * sent in plaintext.
     */
    private byte[] getT(WriteBean paramContent) {
        writeSecret = null;
        isSpondedAuth = false;

        byte[] tmpData = new byte[11];
        byte[] setSpcID = paramContent.getSpcSN().getBytes();
        String position = Integer.toHexString(Integer.parseInt(paramContent.getSpcAddress485()));
        byte[] set485Address = Utils.hexStringToBytes(position);

        System.arraycopy(setSpcID, 0, tmpData, 0, 10);
        System.arraycopy(set485Address, 0, tmpData, 10, 1);

        return tmpData;
    }

    /**
     * Stores the pending command and a copy of its payload, and switches writeSecret to nKey for
     * the handshake. It returns a fresh 8-byte challenge as the new payload and keeps its hex form
     * in randomStr so resolveAuthLock can check the lock's answer.
     */
    private byte[] handleAuthApp(WriteBean writeBean, byte[] strContent, int preCmd) {
        byte[] spondedContent = null;
        if (spondedSecret == null) {

            Log.e("app3c", "--------->bluetooth:等待APP认证锁...！");

            writeSecret = writeBean.getnKey().getBytes();
            preWriteCmd = preCmd;
            preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent, 0, preWriteContent, 0, strContent.length);
            byte[] challenge = new byte[8];
            RANDOM.nextBytes(challenge);
            randomStr = Utils.bytesToHexString(challenge);
            spondedContent = challenge;

        } else {
            spondedContent = MsgDes.desCrypto(strContent, spondedSecret);
        }
        return spondedContent;
    }

    /**
     * The command code is byte 2 of the frame; only install-test and 485 replies are parsed, and
     * other codes are ignored.
     */
    private void reolveData(){
        int tmpCmd = retData[2];
        byte[] tmpContent = getResponseData(retData);

        EventBus.getDefault().post(new MessageEvent("cmd:"+String.valueOf(tmpCmd) +"\nread："
                + Utils.bytesToHexString(tmpContent)));

        switch (tmpCmd){
            case SPCMsgCmd.INSTALL_SPC_TEST:{   // 安装测试
                resolveTest(tmpContent);
            }break;
            case SPCMsgCmd.SET_485:{    //设置485串口
                resolveSet485(tmpContent);
            }break;
            default:
                break;
        }
    }

    /**
     * The payload is the L - 2 bytes after the 5-byte header, leaving out the 2 check bytes; for
     * example, L = 0x0004 gives a 2-byte payload at offsets 5 and 6.
     */
    private byte[] getResponseData(byte[] data) {
        int len = getResponseLen(data) - 2;
        byte[] tmpData = new byte[len];
        System.arraycopy(data, 5, tmpData, 0, len);
        return tmpData;
    }

    /**
     * Reads bytes 3 and 4 as a big-endian unsigned value by parsing their hex text in base 16; for
     * example, 0x00 0x0C gives 12.
     */
    private int getResponseLen(byte[] data) {
        byte[] lByte = new byte[2];
        System.arraycopy(data, 3, lByte, 0, 2);
        int len = Integer.parseInt(Utils.bytesToHexString(lByte), 16);
        return len;
    }

    private void resolveSet485(byte[] response){
        //设置485串口,返回报文 0x01表失败,其余表示成功
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd","0x27");
            ret.put("response",  Utils.bytesToHexString(response));
            ret.put("status","true");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Expects at least one payload byte; the listener gets the same JSON either way, and only
        // the callback differs.
        if(response[0] == (byte)0x01)
            listener.failOp(ret,"failed");
        else
            listener.successOp(ret);
    }

    private void resolveTest(byte[] response){
        //有密钥时先解密响应报文
        byte[] data = new byte[0];
        // writeSecret is whatever key the last sent command left; if decryption throws, data stays
        // empty and the reply is reported as failed.
        if (writeSecret != null) {
            try {
                data = MsgDes.decrypt(response, writeSecret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            data = response;

        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd","0x1F");
            ret.put("response", Utils.bytesToHexString(data));
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Success only when the decrypted first byte is 0x00.
        if(data.length > 0 && data[0] == (byte)0x00)
            listener.successOp(ret);
        else
            listener.failOp(ret, "failed");
    }

    /**
     * Checks the lock's answer to the challenge. The reply is decrypted with writeSecret, every
     * byte is XORed with 0x5A, and the result is compared as hex with randomStr. A challenge byte
     * 0x3C must come back decrypted as 0x66, since 0x66 ^ 0x5A = 0x3C. A match sets isAppAdopt and
     * blanks randomStr.
     */
    private void resolveAuthLock(byte[] response){
        try {
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            byte[] tmpRes = new byte[enResponse.length];
            for (int i = 0; i < enResponse.length; i++) {
                tmpRes[i] = (byte) (enResponse[i] ^ 0x5A);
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

    /**
     * Answers the lock's own challenge once the app has passed. It decrypts the challenge with
     * writeSecret, XORs each byte with 0x5A, and writes the result straight to the device as
     * command 21, encrypted with the same key.
     */
    private void resolveAuthApp(byte[] response){
        if (isAppAdopt) {
            try {
                byte[] enResponse = MsgDes.decrypt(response, writeSecret);
                byte[] tmpRes = new byte[enResponse.length];
                for (int i = 0; i < enResponse.length; i++) {
                    tmpRes[i] = (byte) (enResponse[i] ^ 0x5A);
                }

                SPCMsgHandler handle = new SPCMsgHandler(this);
                int tmpCmd = 21;
                byte[] tmpData = handle.sendMsgEntry(tmpCmd, tmpRes, writeSecret);
                bluetooth.characteristicWriteValue(tmpData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decrypts the lock's reply with writeSecret and sends it back as command 22, DES-encrypted
     * under itself inside a plaintext frame. The decrypted value is kept as centerSecret for
     * resolveSpondedSecret.
     */
    private void resolveSpondedLock(byte[] response){

        Log.e("app3c", "--------->bluetooth:锁认证通过！");
        Log.e("app3c", "--------->bluetooth:生成中间密钥中...！");

        try {
            byte[] enResponse = MsgDes.decrypt(response, writeSecret);
            byte[] tmpData = MsgDes.desCrypto(enResponse, enResponse);

            SPCMsgHandler handle = new SPCMsgHandler(this);
            int tmpCmd = 22;

            byte[] twpData = handle.sendMsgEntry(tmpCmd, tmpData, null);
            bluetooth.characteristicWriteValue(twpData);

            centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse, 0, centerSecret, 0, enResponse.length);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts the session key with centerSecret and drops the intermediate key. If a command is
     * pending, its saved payload is encrypted with the session key here and framed with a null
     * secret, so SPCMsgHandler does not encrypt it a second time. The pending state and
     * isSpondedAuth are then cleared.
     */
    private void resolveSpondedSecret(byte[] response){

        Log.e("app3c", "--------->bluetooth:生成中间密钥成功！");
        Log.e("app3c", "--------->bluetooth:解析通信密钥中...！");
        try {
            spondedSecret = MsgDes.decrypt(response, centerSecret);
            centerSecret = null;

            Log.e("app3c", "--------->bluetooth:解析通信密钥成功！");
            Log.e("app3c", "--------->bluetooth:" + preWriteCmd);

            if (preWriteCmd > -1) {
                SPCMsgHandler handle = new SPCMsgHandler(this);
                // Later encrypted replies in resolveTest are decrypted with the session key.
                writeSecret = spondedSecret;
                byte[] tmpWriteContent = MsgDes.desCrypto(preWriteContent, spondedSecret);
                byte[] tmpWriteValue = handle.sendMsgEntry(preWriteCmd, tmpWriteContent, null);

                Log.e("app3c", "------>加密前数据：" .substring(0, 0) + "------->加密前数据：" + Utils.bytesToHexString(preWriteContent));
                EventBus.getDefault().post(new MessageEvent("------->加密前数据：" + Utils.bytesToHexString(preWriteContent)));

                Log.e("app3c", "------->加密后数据：" + Utils.bytesToHexString(tmpWriteContent));

                bluetooth.characteristicWriteValue(tmpWriteValue);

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
