/*
 * Builds outgoing frames: two sync bytes 0xfa 0xfb, the command byte, a two-byte length, the
 * payload and a two-byte checksum. The public sendMsgEntry encrypts the payload with the given key
 * via MsgDes.desCrypto. With a null key it delegates to the private overload, which frames the
 * payload unchanged.
 */
package xdnj.towerlock2.bletooth.emcu;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.common.MessageEvent;

public class EmcuMsgHandler {
    private EmcuDataHandle handler;
    private static final byte[] SYNC_WORD = {(byte) 0xfa,(byte) 0xfb};

    public EmcuMsgHandler(EmcuDataHandle handler){
        this.handler = handler;
    }
    public byte[] sendMsgEntry(int iCmd,byte[]strContent,byte[] secret){
        //先按明文组包
        byte[] nData = secret == null ? sendMsgEntry(iCmd,strContent) : null;
        //根据有无秘钥判断是否需要加密
        if(secret != null){
            byte tByte = (byte) iCmd;
            byte[] vByte = new byte[0];
            Log.e("app3c","strContent length:" + (strContent == null ? 0 : strContent.length));
            if(strContent != null) {
                vByte = handlerV(strContent, secret);
            }
            Log.e("app3c","vByte:" + Utils.bytesToHexString(vByte));
            byte[] lByte = handlerL(vByte);
            byte[] cByte = handlerC(iCmd,lByte,vByte);

            // Frame length is the payload plus 5 header bytes plus 2 checksum bytes, e.g. 16
            // encrypted bytes give 23.
            int len = vByte.length + 5 + 2;
            byte[] buildBuf = new byte[len];
            System.arraycopy(SYNC_WORD,0,buildBuf,0,2);
            buildBuf[2] = tByte;
            System.arraycopy(lByte,0,buildBuf,3,2);
            System.arraycopy(vByte,0,buildBuf,5,vByte.length);
            System.arraycopy(cByte,0,buildBuf,vByte.length+5,2);
            Log.e("app3c","密文数据："+Utils.bytesToHexString(buildBuf));
            EventBus.getDefault().post(new MessageEvent("密文数据："+Utils.bytesToHexString(buildBuf)));
            nData = buildBuf;
        }
        return nData;
    }
    /**
     * The payload is copied into a new array; null content gives an empty payload and a length
     * field of 00 02.
     */
    private byte[] sendMsgEntry(int iCmd,byte[]strContent){
        byte tByte = (byte) iCmd;
        byte[] vByte = new byte[0];
        if(strContent != null) {
            vByte = new byte[strContent.length];
            System.arraycopy(strContent,0,vByte,0,strContent.length);
        }
        byte[] lByte = handlerL(vByte);
        byte[] cByte = handlerC(iCmd,lByte,vByte);

        int len = vByte.length + 5 + 2;
        byte[] buildBuf = new byte[len];
        System.arraycopy(SYNC_WORD,0,buildBuf,0,2);
        buildBuf[2] = tByte;
        System.arraycopy(lByte,0,buildBuf,3,2);
        System.arraycopy(vByte,0,buildBuf,5,vByte.length);
        System.arraycopy(cByte,0,buildBuf,vByte.length+5,2);
        Log.e("app3c","明文数据:"+Utils.bytesToHexString(buildBuf));
        EventBus.getDefault().post(new MessageEvent("明文数据："+Utils.bytesToHexString(buildBuf)));

        return buildBuf;
    }


    /**
     * The checksum sums the command and every length and payload byte as unsigned values, writes
     * the sum as four hex digits and inverts both bytes; e.g. command 0x25, length 00 04 and
     * payload 01 02 sum to 0x2C, giving 00 2C and then FF D3.
     */
    private byte[] handlerC(int iCmd,byte[] lByte,byte[] vByte){
        //计算C校验数据
        int cCount = iCmd;
        //直接计算
        for(byte l : lByte){
            cCount += (l&0xff);
        }
        for(byte v : vByte){
            cCount += (v&0xff);
        }
        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X",cCount));
        cBuffer[0] ^= 0xff;
        cBuffer[1] ^= 0xff;
        return cBuffer;
    }
    private byte[] handlerC(int iCmd,byte[] lByte){
        //计算C校验数据
        int cCount = iCmd;
        //直接计算
        for(byte l : lByte){
            cCount += (l&0xff);
        }
        //进行C校验反操作
        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X",cCount));
        cBuffer[0] ^= 0xff;
        cBuffer[1] ^= 0xff;
        return cBuffer;
    }

    private byte[] handlerV(byte[] content, byte[] secret){
        byte[] tmpCon = MsgDes.desCrypto(content,secret);
        return tmpCon;
    }
    /**
     * The length counts the payload plus the 2 checksum bytes, e.g. 8 payload bytes give "000A",
     * that is 00 0A.
     */
    private byte[] handlerL(byte[] vByte){
        int len = vByte.length + 2;
        return Utils.hexStringToBytes(String.format("%04X",len));
    }
    private byte[] handlerL(){
        int len = 2;
        return Utils.hexStringToBytes(String.format("%04X",len));
    }
}
