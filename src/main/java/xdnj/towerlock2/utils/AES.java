package xdnj.towerlock2.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding keyed by a password (the login token). The key and the IV are the password's
 * UTF-8 bytes, cut or zero-padded to 16. The ciphertext travels as upper-case hex.
 */
public class AES {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * 加密，返回十六进制密文；失败时返回null
     */
    public static String encrypt(String content, String password) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, password);
            return toHex(cipher.doFinal(content.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密十六进制密文
     */
    public static String decrypt(String content, String password) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, password);
        return new String(cipher.doFinal(fromHex(content)), "UTF-8");
    }

    private static Cipher cipher(int mode, String password) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            UnsupportedEncodingException {
        byte[] key = new byte[16];
        byte[] pass = (password == null ? "" : password).getBytes("UTF-8");
        System.arraycopy(pass, 0, key, 0, Math.min(pass.length, key.length));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
