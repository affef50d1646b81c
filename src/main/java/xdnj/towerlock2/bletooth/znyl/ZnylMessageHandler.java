/*
 * Packs a command into a fixed 20-byte frame: two sync bytes from SYNC_WORD, one length byte from
 * handleL, the command byte, then a 16-byte body from addFF padded with 0xFF. Bytes 4 to 19 are
 * always the full padded body, and the key argument plays no part in the frame.
 */
package xdnj.towerlock2.bletooth.znyl;

import xdnj.towerlock2.bletooth.Utils;

public class ZnylMessageHandler {
    private static final byte[] SYNC_WORD = Utils.hexStringToBytes("545A");


    public static byte[] sendMsgEntry(int cmd, byte[] content, byte[] key) {

        byte[] buildBuff = new byte[20];
        byte[] tmp = addFF(content);

        byte[] length = handleL(content);

        System.arraycopy(SYNC_WORD,0,buildBuff,0,2);
        System.arraycopy(length,0,buildBuff,2,1);
        System.arraycopy(new byte[]{(byte) cmd},0,buildBuff,3,1);
        System.arraycopy(tmp,0,buildBuff,4,tmp.length);
        return buildBuff;
    }

    /**
     * 记算L
     * @param content
     * @return
     */
    public static byte[] handleL(byte[] content) {
        byte[] bs;
        if (content != null) {
            // L is the content length plus one, so 8 bytes of content give 09; null content gives
            // 01.
            int len = content.length+1;
            bs = Utils.hexStringToBytes(String.format("%02X", len));
        } else {
            bs = new byte[]{0x01};
        }
        return bs;
    }

    /**
     * 填补FF
     * @param content
     * @return
     */
    public static byte[] addFF(byte[] content) {
        byte[] buildBuff;

        if (content == null) {
            buildBuff = Utils.hexStringToBytes("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
        } else {
            // Content must be at most 16 bytes: a longer array makes the copy below throw
            // IndexOutOfBoundsException, and a 16-byte array is copied as is.
            buildBuff = new byte[2 + 14];
            if (content.length < 16) {
                int length = 16 - content.length;
                byte[] add = new byte[length];
                for (int i = 0; i < length; i++) {
                    add[i] = (byte) 0xFF;
                }

                System.arraycopy(content, 0, buildBuff, 0, content.length);
                System.arraycopy(add, 0, buildBuff, content.length, add.length);
            } else {
                System.arraycopy(content,0,buildBuff,0,content.length);
            }
        }
        return buildBuff;
    }
}
