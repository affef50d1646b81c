/*
 * Frames commands for the power-cut lock over BLE and parses the lock's replies, running a key
 * exchange before the first keyed command. displayWriteValue picks the payload and key for a
 * command. When no session key exists yet, it parks that command and sends a random challenge as
 * command 20 instead. Replies are joined in responseResolve, then reolveData dispatches on the
 * command byte: commands 20 to 23 advance the exchange, and command 23 yields the session key and
 * sends the parked command. The key fields are shared by the send and receive paths, so a reply is
 * decrypted with whatever writeSecret the last send left behind.
 */
package xdnj.towerlock2.bletooth.emcu;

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
 * 断电锁数据处理，这里主要以上位机为主
 */

public class EmcuDataHandle extends BleDataHandle {
    public EmcuDataHandle(BleReceiveDataListener listener,BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }
    /**
     * The exchange steps write their follow-up frames straight to this link, bypassing
     * displayWriteValue.
     */
    public BleModule bluetooth;
    //专用于初始化数据加密和接收解密
    private byte[] writeSecret = null;
    /**
     * Key recovered from the command 22 reply; resolveSpondedSecret needs it to decrypt the
     * command 23 reply and clears it afterwards.
     */
    private byte[] centerSecret = null;
    /**
     * Session key from the exchange; while null, each keyed command first triggers the challenge,
     * and once set it replaces the per-command key.
     */
    private byte[] spondedSecret = null;
    /**
     * Payload parked while the exchange runs, paired with preWriteCmd, where -1 means nothing is
     * parked.
     */
    private byte[] preWriteContent = null;
    private int preWriteCmd = -1;
    private boolean isSpondedAuth = false;
    /**
     * Set only when the lock returned the challenge correctly; resolveAuthApp answers the lock
     * only while it is true.
     */
    private boolean isAppAdopt = false;
    /**
     * Hex text of the 8-byte challenge, compared against the lock's answer in resolveAuthLock.
     */
    private String randomStr = null;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 返回结果接收，在此进行拼接，返回正常
     * @param value
     */

    private byte[] retData = null;
    /**
     * Expected total frame length, the length field plus 5 header bytes (two sync bytes, command,
     * two length bytes); 0 while no frame is in progress.
     */
    private int retLen = 0;
    @Override
    public void responseResolve(byte[] value) {
        //优先进行拼接
        if(retData == null){
            // Bytes 3-4 are read, so the first packet must hold at least 5 bytes; e.g. a length
            // field of 0x0020 gives 37, completed by a 20-byte packet then a 17-byte one.
            retLen = getResponseLen(value) + 5;
            Log.e("app3c","------>retLen:"+retLen);
            EventBus.getDefault().post(new MessageEvent("返回数据长度："+retLen));

            //总长度小于20时一包即可收完，裁剪末尾的填充数据
            if(retLen < 20){
                value = Utils.byteArrTrimEnd(value);
            }
            retData = new byte[value.length];
            System.arraycopy(value,0,retData,0,value.length);
        }else{
            byte[] tmpData = new byte[value.length + retData.length];
            System.arraycopy(retData,0,tmpData,0,retData.length);
            System.arraycopy(value,0,tmpData,retData.length,value.length);
            // Once the joined data overruns the expected length, the padding at the end of the
            // last packet is trimmed.
            if(tmpData.length > retLen){
                tmpData = Utils.byteArrTrimEnd(tmpData);
            }
            retData = tmpData;
        }

        //检测是否接收完整
        if(retData.length >= retLen){
            Log.e("app3c","------>ret:"+Utils.bytesToHexString(retData));
            reolveData();
            // Resetting after parsing makes the next packet start a new frame.
            retLen = 0;
            retData = null;
        }

    }

    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {

        // tmpCmd may be replaced by 20 below, so the command sent can differ from the one
        // requested.
        int tmpCmd = writeBean.getCmd();
        //用于加密数据的存放，在后面的发
        byte[] tmpContent = null;

        //数据处理
        EmcuMsgHandler handle = new EmcuMsgHandler(this);

        try{
            switch (tmpCmd){
                case MsgEmcuCmd.EMCU_INIT:
                    //下一级的初始化 主要是为了主站加密数据的解析
                    tmpContent = writeBean.getEmcuKey().getBytes();
                    // EMCU_INIT is sent under the root key and skips the exchange.
                    writeSecret = writeBean.getEmcuRootKeyp().getBytes();
                    isSpondedAuth = false;
                    break;
                // Every case from here on uses the per-device key and requires the exchange before
                // its first send.
                case MsgEmcuCmd.EMCU_ADJUST:
                    //校时
                    tmpContent = Utils.hexStringToBytes(writeBean.getEmcuDate());
                    writeSecret = writeBean.getEmcuKey().getBytes();
                    isSpondedAuth = true;
                    break;
                case MsgEmcuCmd.EMCU_GET_BPS:
                    //透传功率
                    tmpContent = writeBean.getEmcuID().getBytes();
                    writeSecret = writeBean.getEmcuKey().getBytes();
                    isSpondedAuth = true;
                    break;
                case MsgEmcuCmd.EMCU_ELE_PARAM:
                    //电能表参数寄存器
                    tmpContent = writeBean.getEmcuID().getBytes();
                    writeSecret = writeBean.getEmcuKey().getBytes();
                    isSpondedAuth = true;
                    break;
                case MsgEmcuCmd.EMCU_TEST:
                    //测试命令  主要用来测试APP的认证过程
                    tmpContent = writeBean.getEmcuID().getBytes();
                    writeSecret = writeBean.getEmcuKey().getBytes();
                    isSpondedAuth = true;
                    break;
            }

            //如果需要应答锁认证  先走认证分支
            if(isSpondedAuth){
                //如果第一次没有通信秘钥 则发起认证
                if(spondedSecret == null){
                    // The requested command and content are parked and replaced by the 8-byte
                    // challenge, sent as command 20 under the per-device key.
                    tmpContent = handleAuthApp(writeBean, tmpContent, tmpCmd);
                    tmpCmd = 20;
                }else{
                    writeSecret = spondedSecret;
                }
            }


            Log.e("app3c","数据内容："+Utils.bytesToHexString(tmpContent));
            EventBus.getDefault().post(new MessageEvent("加密前数据内容:"+Utils.bytesToHexString(tmpContent)+ " ，秘钥："+Utils.bytesToHexString(writeSecret)));
            // The payload is encrypted with writeSecret and framed; any exception is reported over
            // EventBus and null is returned.
            byte[] value = handle.sendMsgEntry(tmpCmd,tmpContent,writeSecret);
            return value;
        }catch (Exception e){
            EventBus.getDefault().post(new MessageEvent("cmd："+String.valueOf(tmpCmd) + "                      "  + "异常:"+e.toString()));
        }
        return null;
    }

    /**
     * 认证APP
     * @param writeBean
     * @param strContent
     * @param preCmd
     * @return
     */
    private byte[] handleAuthApp(WriteBean writeBean,byte[] strContent, int preCmd){
        byte[] spondedContent;
        if(spondedSecret == null){
            Log.e("app3c","--------->bluetooth:等待APP认证锁...！");
            writeSecret = writeBean.getEmcuKey().getBytes();
            // The parked copy is what resolveSpondedSecret later encrypts and sends once the
            // session key exists.
            preWriteCmd = preCmd;
            preWriteContent = new byte[strContent.length];
            System.arraycopy(strContent,0,preWriteContent,0,strContent.length);
            byte[] challenge = new byte[8];
            RANDOM.nextBytes(challenge);
            randomStr = Utils.bytesToHexString(challenge);
            spondedContent = challenge;
        }else{
            spondedContent = MsgDes.desCrypto(strContent,spondedSecret);
        }
        return spondedContent;
    }

    //解析数据
    private void reolveData(){
        // The command byte is signed, so codes 0x80 and above come out negative and go to the
        // default branch.
        int tmpCmd = retData[2];
        byte[] tmpContent = getResponseData(retData);
        switch (tmpCmd){
            case MsgEmcuCmd.EMCU_INIT:
                resolveInit(tmpContent);
                break;
            case MsgEmcuCmd.EMCU_TEST:
                resolveTest(tmpContent);
                break;

            case 20:
                resolveAuthLock(tmpContent);
                break;
            case 21:
                resolveAuthApp(tmpContent);
                break;
            case 22:
                resolveSpondedLock(tmpContent);
                break;
            case 23:
                resolveSpondedSecret(tmpContent);
                break;
            // Other replies are decrypted with the current writeSecret; a first byte of 0x00 means
            // success, and a failed decryption leaves an empty array, which reports failure.
            default:
                byte[] data1 = new byte[0];
                try{
                    data1 = MsgDes.decrypt(tmpContent,writeSecret);
                }catch (Exception e){
                    e.printStackTrace();
                }
                LogUtils.e("cmd" + tmpCmd +"           data1:" + Utils.bytesToHexString(data1));
                JSONObject ret1 = new JSONObject();
                try {
                    ret1.put("cmd", String.valueOf(tmpCmd));
                    ret1.put("content", Utils.bytesToHexString(data1));
                    if (data1.length > 0 && data1[0] == 0x00) {
                        listener.successOp(ret1);
                    } else {
                        listener.failOp(ret1, "failed");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private void resolveEleParam(byte[] tmpContent) {
    }

    private void resolveGetBps(byte[] tmpContent) {
    }

    private void resolveAdjust(byte[] tmpContent) {
    }

    //截取返回数据的长度
    private byte[] getResponseData(byte[] data){
        // The length field counts the payload plus the 2 checksum bytes, e.g. a field of 10 gives
        // 8 payload bytes copied from offsets 5-12.
        int len = (getResponseLen(data) - 2);
        byte[] tmpData = new byte[len];
        System.arraycopy(data,5,tmpData,0,len);
        return tmpData;
    }

    //获取返回数据的长度
    private int getResponseLen(byte[] data){
        byte[] lByte = new byte[2];
        System.arraycopy(data,3,lByte,0,2);
        // The two bytes become hex text parsed in base 16, e.g. 0x01 0x2C gives "012C", which is
        // 300.
        int len = Integer.parseInt(Utils.bytesToHexString(lByte),16);
        return len;
    }

    /**
     * 断电器初始化返回
     * @param response
     */
    private void resolveInit(byte[] response){
        // Reports "0x1D" either way; a decryption error leaves this empty array, which counts as
        // failure.
        byte[] data = new byte[0];
        try{
            data = MsgDes.decrypt(response,writeSecret);
        }catch (Exception e){
            e.printStackTrace();
        }
        JSONObject ret = new JSONObject();
        if (data.length > 0 && data[0] == 0x00) {
            try {
                ret.put("cmd","0x1D");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.successOp(ret);
        } else {
            try {
                ret.put("cmd","0x1D");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.failOp(ret, "failed");
        }
    }

    private void resolveTest(byte[] response){
        byte[] data = new byte[0];
        if(writeSecret != null){
            try{
                data = MsgDes.decrypt(response,writeSecret);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // Without a key the reply is taken as plain bytes.
            data = response;
        }

        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd","0x25");
            ret.put("response",Utils.bytesToHexString(data));
            ret.put("status",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data[0] == 0x00) {
            listener.successOp(ret);
        } else {
            listener.failOp(ret, "failed");
        }
    }

    /**
     * First step: the reply, decrypted and XORed byte by byte with 0x5a, must equal the challenge;
     * a mismatch or error reports failure for the parked command.
     */
    private void resolveAuthLock(byte[] response){
        try{
            byte[] enResponse = MsgDes.decrypt(response,writeSecret);
            byte[] tmpRes = new byte[enResponse.length];
            for(int i = 0; i < enResponse.length;i++){
                tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
            }
            Log.e("app3c","--------->bluetooth:APP认证中！");
            String tmpStr = Utils.bytesToHexString(tmpRes);
            if(randomStr.equals(tmpStr)){
                isAppAdopt = true;
                randomStr = "";
                Log.e("app3c","--------->bluetooth:APP认证通过！");
                Log.e("app3c","--------->bluetooth:等待锁认证...！");
            }else{
                isAppAdopt = false;
                Log.e("app3c","--------->bluetooth:APP认证失败！");
                reportFail(String.valueOf(preWriteCmd));
            }
        }catch (Exception e){
            e.printStackTrace();
            reportFail(String.valueOf(preWriteCmd));
        }

    }

    /**
     * Second step: once the lock passed, its reply is decrypted, XORed with 0x5a and sent back as
     * command 21 under the same key.
     */
    private void resolveAuthApp(byte[] response){
        if(isAppAdopt){
            try{
                byte[] enResponse = MsgDes.decrypt(response,writeSecret);
                byte[] tmpRes = new byte[enResponse.length];
                for(int i = 0; i < enResponse.length;i++){
                    tmpRes[i] = (byte) (enResponse[i] ^ 0x5a);
                }
                EmcuMsgHandler handle = new EmcuMsgHandler(this);
                int tmpCmd = 21;

                byte[] tmpData = handle.sendMsgEntry(tmpCmd,tmpRes,writeSecret);
                bluetooth.characteristicWriteValue(tmpData);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Third step: the decrypted reply is encrypted with itself as key, sent as command 22 in an
     * unencrypted frame, and kept as centerSecret for the last step.
     */
    private void resolveSpondedLock(byte[] response){
        Log.e("app3c","--------->bluetooth:锁认证通过！");
        Log.e("app3c","--------->bluetooth:生成中间密钥中...！");
        try{
            byte[] enResponse = MsgDes.decrypt(response,writeSecret);
            byte[] tmpData = MsgDes.desCrypto(enResponse,enResponse);
            EmcuMsgHandler handle = new EmcuMsgHandler(this);
            int tmpCmd = 22;
            byte[] twpData = handle.sendMsgEntry(tmpCmd,tmpData,null);
            bluetooth.characteristicWriteValue(twpData);
            centerSecret = new byte[enResponse.length];
            System.arraycopy(enResponse,0,centerSecret,0,enResponse.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Last step: the command 23 reply decrypted with centerSecret is the session key; a parked
     * command is encrypted with it and framed with a null key so it is not encrypted twice, then
     * the parked state is cleared.
     */
    private void resolveSpondedSecret(byte[] response){
        Log.e("app3c","--------->bluetooth:生成中间密钥成功！");
        Log.e("app3c","--------->bluetooth:解析通信密钥中...！");
        try{
            spondedSecret = MsgDes.decrypt(response,centerSecret);
            centerSecret = null;
            Log.e("app3c","--------->bluetooth:解析通信密钥成功！");
            Log.e("app3c","--------->bluetooth:"+preWriteCmd);
            if(preWriteCmd > -1){
                EmcuMsgHandler handle = new EmcuMsgHandler(this);
                // Switching writeSecret makes reolveData decrypt the reply to the parked command
                // with the session key.
                writeSecret = spondedSecret;
                byte[] tmpWriteContent = MsgDes.desCrypto(preWriteContent,spondedSecret);
                byte[] tmpWriteValue = handle.sendMsgEntry(preWriteCmd,tmpWriteContent, null);
                Log.e("app3c","------>加密前数据："+Utils.bytesToHexString(preWriteContent));
                Log.e("app3c","------->加密后数据："+Utils.bytesToHexString(tmpWriteContent));
                bluetooth.characteristicWriteValue(tmpWriteValue);
                isSpondedAuth = false;
                preWriteCmd = -1;
                preWriteContent = null;
            }else{
                Log.e("app3c","--------->bluetooth:写入数据为空！");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
