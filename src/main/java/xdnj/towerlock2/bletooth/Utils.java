package xdnj.towerlock2.bletooth;

/**
 * 蓝牙数据的十六进制与字节工具类（十六进制字符串一律大写）
 */
public class Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转大写十六进制字符串，null 转为空串
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }
        char[] out = new char[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            out[2 * i] = HEX[(src[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[src[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 十六进制字符串转字节数组（大小写均可）；奇数位时按数值在前面补 0（如 "5" 为 05，"514" 为 05 14）。
     * null 或空串返回 null
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        String hex = (hexString.length() % 2 == 1 ? "0" + hexString : hexString).toUpperCase();
        int length = hex.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) (Character.digit(hex.charAt(2 * i), 16) << 4 | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return d;
    }

    /**
     * 十六进制字符串转整数
     */
    public static int hexStringToInt(String hexString) {
        return (int) Long.parseLong(hexString, 16);
    }

    /**
     * 去掉通知包末尾补齐的 0x00。只有补满 20 字节的包才带补齐；其他长度原样返回，末尾的 0x00
     * 是数据（如校验和的低字节）
     */
    public static byte[] byteArrTrimEnd(byte[] src) {
        if (src.length % 20 != 0) {
            return src;
        }
        int end = src.length;
        while (end > 0 && src[end - 1] == 0) {
            end--;
        }
        byte[] out = new byte[end];
        System.arraycopy(src, 0, out, 0, end);
        return out;
    }

    /**
     * 逐字节异或校验
     */
    public static byte byteXor(byte[] data) {
        byte b = 0;
        for (byte d : data) {
            b ^= d;
        }
        return b;
    }

    /**
     * 低 32 位按小端序转 4 字节
     */
    public static byte[] Int2Bytes_LE(long value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * 按大端序转 8 字节（与 long 同宽）
     */
    public static byte[] toByteArray(int value) {
        byte[] out = new byte[8];
        long v = value;
        for (int i = 7; i >= 0; i--) {
            out[i] = (byte) v;
            v >>= 8;
        }
        return out;
    }

    /**
     * 每个字节转 8 位二进制字符串，高位在前
     */
    public static String bytes2BinaryStr(byte[] src) {
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            for (int i = 7; i >= 0; i--) {
                sb.append((b >> i) & 1);
            }
        }
        return sb.toString();
    }
}
