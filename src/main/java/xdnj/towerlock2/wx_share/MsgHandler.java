/*
 * Assembles command frames laid out as the sync word FA FB, one command byte, a two-byte
 * big-endian length, the content body and a two-byte checksum. The public sendMsgEntry picks the
 * path by the key. With no key it delegates to the private plaintext builder; otherwise it first
 * encrypts the body with MsgDes.desCrypto and lays out the same frame around the result. Both
 * paths use handlerL for the length and handlerC for the checksum, computed over the body as sent.
 * Example: command 3 with no body gives length 00 02 and checksum 3+0+2=5 → FF FA, so the frame is
 * FA FB 03 00 02 FF FA.
 */
package xdnj.towerlock2.wx_share;

import android.util.Log;

import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.sdlock.MsgDataHandle;

public class MsgHandler {
    private MsgDataHandle handler;
    /**
     * Two-byte marker placed at the start of every frame built here.
     */
    private final static byte[] SYNC_WORD = {(byte) 0xfa, (byte) 0xfb};
    public static final String SECRET_KEY = "XDYS1234";
    public static final String DEFAULT_KEY = "TTMJ_234";
    /**
     * Field widths in bytes for the command, length, sync word and checksum; together they make
     * the 7 bytes of framing around the body.
     */
    public static final int STRUC_LENGTH = 1;
    public static final int LONG_LENGTH = 2;
    public static final int SYNC_LENGTH = 2;
    public static final int CHECK_LENGTH = 2;
    public MsgHandler(){

    }

    public MsgHandler(MsgDataHandle handler) {
        this.handler = handler;
    }

    /**
     * @param iCmd       命令号
     * @param strContent 内容体{V}
     * @param secret     密钥
     * @return 组装完毕的数据，密钥不为空时内容体加密
     */
    public byte[] sendMsgEntry(int iCmd, byte[] strContent, byte[] secret) {
        //内容体
        byte[] nData = secret == null ? sendMsgEntry(iCmd, strContent) : null;
        // With a key, the encrypted bytes become the body, so the length field counts them and the
        // checksum covers them. A null content with a key still produces a 7-byte frame with an
        // empty body.
        if (secret != null) {
            //内容体，需要加密
            byte tByte = (byte) iCmd;
            byte[] vByte = new byte[0];
           Log.e("app3c","strContent length:"+(strContent == null ? 0 : strContent.length));
            if (strContent != null) {
                vByte = handlerV(strContent, secret);
            }
            Log.e("app3c","vByte:"+ Utils.bytesToHexString(vByte));
            byte[] lByte = handlerL(vByte);
            byte[] cByte = handlerC(iCmd, lByte, vByte);
            //总数据部分
            int len = vByte.length + STRUC_LENGTH + LONG_LENGTH + SYNC_LENGTH + CHECK_LENGTH;
            byte[] buildBuf = new byte[len];
            //同步字节更新
            System.arraycopy(SYNC_WORD, 0, buildBuf, 0, SYNC_LENGTH);
            // Byte 2 holds the command; the cast keeps only its low 8 bits, while handlerC adds
            // the full int value.
            buildBuf[2] = tByte;
            //长度更新
            System.arraycopy(lByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH, LONG_LENGTH);
            System.arraycopy(vByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH, vByte.length);
            System.arraycopy(cByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length, CHECK_LENGTH);

            Log.e("app3c", "密文数据："+Utils.bytesToHexString(buildBuf));
            nData = buildBuf;
        }
        return nData;
    }

    /**
     * @param iCmd       命令号
     * @param strContent 内容体{V}
     * @return 组装完毕的明文数据
     */
    private byte[] sendMsgEntry(int iCmd, byte[] strContent) {
        byte tByte = (byte) iCmd;
        byte[] vByte = new byte[0];
        if (strContent != null) {
            // The content is copied here, so the frame does not share the caller's array.
            vByte = new byte[strContent.length];
            System.arraycopy(strContent, 0, vByte, 0, strContent.length);
        }
        byte[] lByte = handlerL(vByte);
        byte[] cByte = handlerC(iCmd, lByte, vByte);
        //总数据部分
        int len = vByte.length + STRUC_LENGTH + LONG_LENGTH + SYNC_LENGTH + CHECK_LENGTH;
        byte[] buildBuf = new byte[len];
        //同步字节更新
        System.arraycopy(SYNC_WORD, 0, buildBuf, 0, SYNC_LENGTH);
        buildBuf[2] = tByte;
        //长度更新
        System.arraycopy(lByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH, LONG_LENGTH);
        System.arraycopy(vByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH, vByte.length);
        System.arraycopy(cByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length, CHECK_LENGTH);
        Log.e("app3c","明文数据:"+Utils.bytesToHexString(buildBuf));
        return buildBuf;
    }


    /**
     * L字段表示C和V的字节数之和
     *
     * @param vByte
     * @return 根据传入的vByte V事项返回lByte L事项
     */
    private byte[] handlerL(byte[] vByte) {
        // The value is the body length plus the 2 checksum bytes, formatted as four hex digits and
        // turned into two bytes, high byte first; for example, a 64-byte body gives 0x0042, i.e.
        // 00 42.
        return Utils.hexStringToBytes(String.format("%04X", vByte.length + CHECK_LENGTH));
    }

    /**
     * 无内容体时的L字段
     */
    private byte[] handlerL() {
        int len = CHECK_LENGTH;
        // Same encoding as handlerL for an empty body, so the result is always 00 02.
        return Utils.hexStringToBytes(String.format("%04X", len));
    }

    /**
     * @param iCmd  命令字 字节
     * @param lByte 长度 两字节
     * @param vByte 内容 根据需求不固定长度
     * @return 校验码
     * <p>
     * C字段为命令字、长度与内容体各字节之和取反
     */
    private byte[] handlerC(int iCmd, byte[] lByte, byte[] vByte) {
        int cCount = iCmd;
        for (byte by : lByte) {
            // Each byte is masked with 0xFF so values above 0x7F count as 128–255 rather than as
            // negative numbers.
            cCount += by & 0xFF;
        }
        for (byte by : vByte) {
            cCount += by & 0xFF;
        }
        //总的字节校验码
        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X", cCount));
        //取反异或校验，
        cBuffer[0] = (byte) (cBuffer[0] ^ 0xFF);
        cBuffer[1] = (byte) (cBuffer[1] ^ 0xFF);
        return cBuffer;
    }




    /**
     * @param iCmd  命令字 字节
     * @param lByte 长度 两字节
     * @return 校验码
     * <p>
     * C字段为命令字与长度各字节之和取反
     */
    private byte[] handlerC(int iCmd, byte[] lByte) {
        // Same checksum as the three-argument version given an empty body.
        int cCount = iCmd;
        for (byte by : lByte) {
            cCount += by & 0xFF;
        }
        //总的字节校验码
        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X", cCount));
        //取反异或校验，
        cBuffer[0] = (byte) (cBuffer[0] ^ 0xFF);
        cBuffer[1] = (byte) (cBuffer[1] ^ 0xFF);
        return cBuffer;
    }




    /**
     * 用密钥加密内容体
     *
     * @param secret
     * @return 加密后的数据
     */
    private byte[] handlerV(byte[] content, byte[] secret) {
        //加密
        byte[] tmpCon = MsgDes.desCrypto(content, secret);
        return tmpCon;
    }

}
