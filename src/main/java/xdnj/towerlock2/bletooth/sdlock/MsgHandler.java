/*
 * Builds outgoing lock frames laid out as sync bytes FA FB, a command byte, a two-byte length, the
 * payload, and a two-byte checksum, with sizes taken from the *_LENGTH constants. sendMsgEntry
 * picks the plain path for a null secret; otherwise it transforms the payload with
 * MsgDes.desCrypto first. Both paths compute the length via handlerL and then the checksum via
 * handlerC, which also sums the length bytes. Both assemble the frame at the same offsets and log
 * it as hex.
 */
package xdnj.towerlock2.bletooth.sdlock;

import android.util.Log;

import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;

/**
 * 通讯数据处理类
 *
 */

public class MsgHandler {
    //同步字
    private static final byte[] SYNC_WORD = new byte[]{(byte) 0xFA, (byte) 0xFB};
    public static final String SECRET_KEY="SECRET_KEY_PLACEHOLDER";
    public static final String DEFAULT_KEY="DEFAULT_KEY_PLACEHOLDER";
    private MsgDataHandle handler;

    //命令枝长度
    public static final int STRUC_LENGTH = 1;

    //同步字符长度
    public static final int SYNC_LENGTH = 2;

    //长度校验值长度
    public static final int LONG_LENGTH = 2;

    //C校验值长度
    public static final int CHECK_LENGTH = 2;

    public MsgHandler(MsgDataHandle handler) {
        this.handler = handler;
    }
    /**
     * With this constructor handler is null; building frames does not depend on it.
     */
    public MsgHandler(){

    }

    /**
     * 数据封包接口
     *
     * @param iCmd
     * @param strContent
     */

    public byte[] sendMsgEntry(int iCmd, byte[] strContent,byte[] secret) {
        // nData is non-null here only for a null secret; the block below fills it for every other
        // secret.
        byte[] nData = secret == null ? sendMsgEntry(iCmd,strContent) : null;
        if(secret!=null){
            byte tByte = (byte) iCmd;
            byte[] vByte = new byte[0];
            if (strContent != null) {
                // When strContent is null the payload stays empty, so the frame is 7 bytes even
                // with a secret.
                vByte =handlerV(strContent,secret);
            }
            Log.e("app3c","vByte:"+Utils.bytesToHexString(vByte));
            byte[] lByte = handlerL(vByte);
            byte[] cByte = handlerC(iCmd, lByte, vByte);
            // Total = 2 sync + 1 command + 2 length + payload + 2 check, e.g. 8 payload bytes give
            // 15.
            int len = SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length + CHECK_LENGTH;
            byte[] buildBuf = new byte[len];
            System.arraycopy(SYNC_WORD, 0, buildBuf, 0, SYNC_LENGTH);
            buildBuf[2] = tByte;
            System.arraycopy(lByte, 0, buildBuf, 3, LONG_LENGTH);
            System.arraycopy(vByte, 0, buildBuf, SYNC_LENGTH+STRUC_LENGTH+LONG_LENGTH, vByte.length);
            System.arraycopy(cByte, 0, buildBuf,  SYNC_LENGTH+STRUC_LENGTH+LONG_LENGTH + vByte.length, CHECK_LENGTH);
            Log.e("app3c","密文数据："+Utils.bytesToHexString(buildBuf));
            nData=buildBuf;

        }
        return nData;
    }

    private byte[] sendMsgEntry(int iCmd, byte[] strContent) {

        byte tByte = (byte) iCmd;
        byte[] vByte = new byte[0];
        if (strContent != null) {
            vByte = new byte[strContent.length];
            // The frame is built from this copy of the caller's bytes.
            System.arraycopy(strContent, 0, vByte, 0, strContent.length);
        }
        byte[] lByte = handlerL(vByte);
        byte[] cByte = handlerC(iCmd , lByte, vByte);
        int len = SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length + CHECK_LENGTH;
        byte[] buildBuf = new byte[len];
        System.arraycopy(SYNC_WORD, 0, buildBuf, 0, SYNC_LENGTH);
        buildBuf[2] = tByte;
        System.arraycopy(lByte, 0, buildBuf, 3, LONG_LENGTH);
        System.arraycopy(vByte, 0, buildBuf, SYNC_LENGTH+STRUC_LENGTH+LONG_LENGTH, vByte.length);
        System.arraycopy(cByte, 0, buildBuf,  SYNC_LENGTH+STRUC_LENGTH+LONG_LENGTH + vByte.length, CHECK_LENGTH);
        Log.e("app3c","明文数据:"+Utils.bytesToHexString(buildBuf));
        return buildBuf;
    }

    private byte[] handlerC(int iCmd, byte[] lByte, byte[] vByte){
        // The sum starts from the full int command while only its low byte is sent; codes above
        // 0xFF would make the checksum cover bits absent from the frame.
        int cCount = iCmd;
        for (byte l : lByte
                ) {
            cCount += (int) l & 0xFF;
        }
        for (byte v : vByte
                ) {
            cCount += (int) v & 0xFF;
        }
        // Example: command 0x01 with an empty payload sums 0x01+0x00+0x02 = 0x03, formatted as
        // "0003"; both bytes are then inverted with XOR 0xFF.
        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X", cCount));
        cBuffer[0] ^= 0xFF;
        cBuffer[1] ^= 0xFF;
        return cBuffer;
    }

    private byte[] handlerC(int iCmd, byte[] lByte){
        int cCount = iCmd;
        for (byte l : lByte
                ) {
            cCount += (int) l & 0xFF;
        }
        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X", cCount));
        cBuffer[0] ^= 0xFF;
        cBuffer[1] ^= 0xFF;
        return cBuffer;
    }

    private byte[] handlerV(byte[] content,byte[] secret) {
        byte[] tmpCon = MsgDes.desCrypto(content,secret);
        return tmpCon;
    }

    private byte[] handlerL(byte[] vByte) {
        // Adding CHECK_LENGTH makes the length cover the payload and the trailing checksum; a
        // 4-byte payload gives "0006".
        int len = vByte.length + CHECK_LENGTH;
        return Utils.hexStringToBytes(String.format("%04X", len));
    }

    private byte[] handlerL(){
        int len =CHECK_LENGTH;
        return Utils.hexStringToBytes(String.format("%04X",len));
    }


}
