/*
 * Builds outgoing frames in one layout: the two sync bytes FA FB, a command byte T, a two-byte
 * big-endian length L, the value V, then a two-byte checksum C. The public sendMsgEntry picks the
 * path. With a non-null strVisionCode, it passes the content and that code to MsgDes.desCrypto
 * before framing; otherwise it delegates to the private plaintext overload. Both paths build V
 * first, then derive L from V, then derive C from the command, L and V, so C covers the bytes that
 * are finally placed in the frame.
 */
package xdnj.towerlock2.bletooth.welllid;

import android.util.Log;

import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;

public class WelllidMsgHandler {
    private WelllidDataHandle handler;

    public WelllidMsgHandler(WelllidDataHandle handler) {
        this.handler = handler;
    }


    /***
     * 拼装发送信息
     * @param iCmd
     * @param strContent
     * @param strVisionCode
     * @return
     */
    public byte[] sendMsgEntry(int iCmd, byte[] strContent, byte[] strVisionCode) {

        // nData is filled here only when no code is given; with a code it stays null until the
        // encrypted frame replaces it below.
        byte[] nData = strVisionCode == null ? sendMsgEntry(iCmd, strContent) : null;
        if (strVisionCode != null) {

            byte tByte = (byte) iCmd;//T:命令字
            // Null content leaves V empty, so L becomes 00 02 and the frame is just the 7 bytes of
            // sync, T, L and C.
            byte[] vByte = new byte[0];
            Log.e("app3c", "strContent length:" + (strContent == null ? 0 : strContent.length));
            if (strContent != null) {
                vByte = handlerV(strContent, strVisionCode);
            }
            Log.e("app3c", "vByte:" + Utils.bytesToHexString(vByte));

            byte[] lByte = handlerL(vByte);//L:V的长度
            byte[] cByte = handlerC(iCmd, lByte, vByte);//C:cmd+L+V校验和

            // Frame size is 2 sync + 1 T + 2 L + V + 2 C; for example, an 8-byte V gives 15 bytes.
            int len = 2 + 1 + 2 + vByte.length + 2;
            byte[] buildBuf = new byte[len];

            //将数据放入缓冲
            System.arraycopy(SYNC_WORD, 0, buildBuf, 0, 2);

            buildBuf[2] = tByte;

            System.arraycopy(lByte, 0, buildBuf, 3, 2);
            System.arraycopy(vByte, 0, buildBuf, 5, vByte.length);
            System.arraycopy(cByte, 0, buildBuf, 5 + vByte.length, 2);
            Log.e("app3c", "密文数据：" + Utils.bytesToHexString(buildBuf));
            nData = buildBuf;
        }
        return nData;
    }

    /**
     * 拼装外部明文数据入口
     *
     * @param strContent
     * @param iCmd
     * @return
     */
    private byte[] sendMsgEntry(int iCmd, byte[] strContent) {

        byte tByte = (byte) iCmd;
        byte[] vByte = new byte[0];
        if (strContent != null) {
            vByte = new byte[strContent.length];
            System.arraycopy(strContent, 0, vByte, 0, strContent.length);
        }

        byte[] lByte = handlerL(vByte);
        byte[] cByte = handlerC(iCmd, lByte, vByte);

        int len = 2 + 1 + 2 + vByte.length + 2;
        byte[] buildBuf = new byte[len];
        //将数据放入缓冲
        System.arraycopy(SYNC_WORD, 0, buildBuf, 0, 2);

        buildBuf[2] = tByte;

        System.arraycopy(lByte, 0, buildBuf, 3, 2);
        System.arraycopy(vByte, 0, buildBuf, 3 + 2, vByte.length);
        System.arraycopy(cByte, 0, buildBuf, 5 + vByte.length, 2);
        Log.e("app3c", "明文数据:" + Utils.bytesToHexString(buildBuf));
        return buildBuf;
    }


    /*****
     * C的计算
     * @param iCmd
     * @param lByte
     * @param vByte
     */
    private byte[] handlerC(int iCmd, byte[] lByte, byte[] vByte) {
        // The checksum is the int sum of the command and every unsigned L and V byte, formatted as
        // four hex digits and bit-inverted. For example, cmd 0x01 with L 00 04 and V 10 20 sums to
        // 0x35, giving 00 35 and then FF CA. The & 0xFF stops bytes above 0x7F from being added as
        // negatives.
        int cCount = iCmd;
        for (byte l : lByte) {
            cCount += l & 0xFF;
        }
        for (byte v : vByte) {
            cCount += v & 0xFF;
        }
        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X", cCount));
        cBuffer[0] = (byte) (cBuffer[0] ^ 0xFF);
        cBuffer[1] = (byte) (cBuffer[1] ^ 0xFF);

        return cBuffer;

    }

    /*****
     * C的计算
     * @param iCmd
     * @param lByte
     */
    private byte[] handlerC(int iCmd, byte[] lByte) {
        // Same inverted sum as the three-argument form, taken over the command and L only.
        int cCount = iCmd;
        for (byte l : lByte) {
            cCount += l & 0xFF;
        }

        byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X", cCount));
        cBuffer[0] = (byte) (cBuffer[0] ^ 0xFF);
        cBuffer[1] = (byte) (cBuffer[1] ^ 0xFF);

        return cBuffer;
    }

    /****
     * V的处理
     * @param content
     * @param strVisionCode
     * @return
     */
    private byte[] handlerV(byte[] content, byte[] strVisionCode) {

        byte[] tmpCon = MsgDes.desCrypto(content, strVisionCode);

        return tmpCon;
    }

    /*****
     * L的处理
     * @param vByte
     * @return
     */
    private byte[] handlerL(byte[] vByte) {
        // L holds V's length plus 2, so a 5-byte V gives 00 07; the no-argument overload returns
        // the same 00 02 that an empty V gives.
        int len = 2 + vByte.length;
        return Utils.hexStringToBytes(String.format("%04X", len));
    }

    /*****
     * L的处理
     * 长度为两
     * @return
     */
    private byte[] handlerL() {
        int len = 2;
        return Utils.hexStringToBytes(String.format("%04X", len));
    }

    private static final byte[] SYNC_WORD = new byte[]{(byte) 0xFA, (byte) 0xFB};


}
