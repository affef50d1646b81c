// Stand-in devices' own ciphers (what the firmware of a lock, key or box does): DES/ECB on zero-padded data,
// AES-128/ECB on zero-padded data, RC4, and the FA FB frame with its checksum.
package xdnj.towerlock2.devices;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    private Crypto() {
    }

    public static byte[] des(int mode, byte[] data, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
            c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return c.doFinal(Arrays.copyOf(data, (data.length + 7) / 8 * 8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] desEnc(byte[] data, byte[] key) {
        return des(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] desDec(byte[] data, byte[] key) {
        return des(Cipher.DECRYPT_MODE, data, key);
    }

    public static byte[] aes(int mode, byte[] data, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(mode, new SecretKeySpec(key, "AES"));
            return c.doFinal(Arrays.copyOf(data, (data.length + 15) / 16 * 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] rc4(byte[] data, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }

    public static byte xor(byte[] data) {
        byte b = 0;
        for (byte d : data) {
            b ^= d;
        }
        return b;
    }

    /** FA FB | cmd | L (2, big-endian) = len(v) + 2 | v | C (2) = 16-bit (cmd + sum L + sum v), each byte ^ 0xFF. */
    public static byte[] fafb(int cmd, byte[] v) {
        int l = v.length + 2;
        int sum = (cmd & 0xFF) + (l >> 8 & 0xFF) + (l & 0xFF);
        for (byte b : v) {
            sum += b & 0xFF;
        }
        byte[] out = new byte[v.length + 7];
        out[0] = (byte) 0xFA;
        out[1] = (byte) 0xFB;
        out[2] = (byte) cmd;
        out[3] = (byte) (l >> 8);
        out[4] = (byte) l;
        System.arraycopy(v, 0, out, 5, v.length);
        out[out.length - 2] = (byte) ~(sum >> 8);
        out[out.length - 1] = (byte) ~sum;
        return out;
    }

    /** The V part of an FA FB frame. */
    public static byte[] value(byte[] frame) {
        int l = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
        return Arrays.copyOfRange(frame, 5, 5 + l - 2);
    }

    public static String hexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
