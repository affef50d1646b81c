package xdnj.towerlock2.bletooth;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 帧内容的 DES 加解密：ECB，明文补 0x00 至 8 的倍数（如 1 字节状态加密后 8 字节）；密钥取前 8 字节。
 * 解密结果保留补位的 0x00。
 */
public class MsgDes {

    private static final String DES = "DES/ECB/NoPadding";

    public static byte[] desCrypto(byte[] datasource, byte[] password) {
        try {
            Cipher cipher = Cipher.getInstance(DES);
            cipher.init(Cipher.ENCRYPT_MODE, key(password));
            return cipher.doFinal(Arrays.copyOf(datasource, (datasource.length + 7) / 8 * 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] desCrypto(byte[] datasource, String password) {
        return desCrypto(datasource, password.getBytes());
    }

    public static byte[] decrypt(byte[] src, byte[] password) throws Exception {
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.DECRYPT_MODE, key(password));
        return cipher.doFinal(src);
    }

    private static SecretKey key(byte[] password) throws Exception {
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(password));
    }
}
