/*
 * Wraps AES in ECB mode with no padding for the Bluetooth lock protocol. The encrypt methods first
 * zero-fill their input up to a whole number of 16-byte blocks. The decrypt methods log or print a
 * failure and return null instead of throwing. One overload of each uses the class key string
 * encoded as UTF-8, and the other takes raw key bytes from the caller. xor folds part of a frame
 * into a single checksum byte.
 */
package xdnj.towerlock2.bletooth.cmcc;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import xdnj.towerlock2.utils.LogUtils;

/**
 * AES加解密工具类
 */
public class AES128 {

	/**
	 * The transformation has no padding, so every doFinal input must already be a multiple of 16
	 * bytes; the encrypt methods ensure this by zero-filling.
	 */
	static String AES = "AES/ECB/NoPadding";
	static String key = "YOUR_AES_KEY_16B";

	public static byte[] Encrypt(String sSrc) {
		byte[] Encrypt_conn = null;
		try {

			byte[] raw = null;

			byte[] src_tmp = sSrc.getBytes("utf-8");

			// Rounds the length up to the next block. For example, a 20-byte string gets a 32-byte
			// buffer (20/16+1 = 2 blocks), and its last 12 bytes stay zero.
			if (src_tmp.length % 16 != 0) {// 不是16的整数倍
				// 不是16的整数倍则补位
				Encrypt_conn = new byte[(src_tmp.length / 16 + 1) * 16];
				System.arraycopy(src_tmp, 0, Encrypt_conn, 0, src_tmp.length);

				// After UTF-8 encoding, the key must be 16, 24 or 32 bytes long; any other length
				// makes cipher.init throw, and the method then returns null.
				raw = key.getBytes("utf-8");
				SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
				Cipher cipher = Cipher.getInstance(AES);// "算法/模式/补码方式"
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
				Encrypt_conn = cipher.doFinal(Encrypt_conn);

			} else {
				// 如果是16的整数倍
				raw = key.getBytes("utf-8");
				SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
				Cipher cipher = Cipher.getInstance(AES);// "算法/模式/补码方式"

				cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
				Encrypt_conn = cipher.doFinal(src_tmp);

			}

		} catch (Exception e) {
			// Every failure, including a bad key or an unsupported charset, ends here with a null
			// result, so callers must check for null.
			LogUtils.e("Encrypt_exception:" + e);
			Encrypt_conn = null;
		}

		return Encrypt_conn;
	}

	/**
	 * Follows the same zero-fill rule as the string overload but uses the caller's raw key bytes;
	 * input that is already aligned goes to doFinal unchanged.
	 */
	public static byte[] Encrypt(byte[] sSrc, byte[] key) {
		byte[] Encrypt_conn = null;
		try {

			if (sSrc.length % 16 != 0) {// 不是16的整数倍
				// 不是16的整数倍则补位
				Encrypt_conn = new byte[(sSrc.length / 16 + 1) * 16];
				System.arraycopy(sSrc, 0, Encrypt_conn, 0, sSrc.length);
			} else {
				Encrypt_conn = sSrc;
			}
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance(AES);// "算法/模式/补码方式"

			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			Encrypt_conn = cipher.doFinal(Encrypt_conn);

		} catch (Exception e) {
			LogUtils.e("Encrypt_exception:" + e);
			Encrypt_conn = null;
		}

		return Encrypt_conn;
	}

	/**
	 * Decrypts with the class key and builds a UTF-8 string. trim() strips the zero fill that
	 * Encrypt(String) added, because trim removes characters up to U+0020 at both ends.
	 */
	public static String Decrypt(byte[] encrypted1) {
		String originalString = null;

		try {
			byte[] raw = key.getBytes("utf-8");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance(AES);// "算法/模式/补码方式"

			cipher.init(Cipher.DECRYPT_MODE, skeySpec);

			try {
				// If the ciphertext length is not a multiple of 16, doFinal throws; the exception
				// is printed to stdout, and null is returned.
				byte[] original = cipher.doFinal(encrypted1);
				originalString = new String(original, "utf-8");
				originalString = originalString.trim();
			} catch (Exception e) {
				System.out.println(e.toString());

			}

		} catch (Exception e) {

			LogUtils.e("Encrypt_exception:" + e);

		}

		return originalString;
	}

	/**
	 * Returns the plaintext block for block, with any zero fill left in place, or null if the key
	 * or the decryption fails.
	 */
	public static byte[] Decrypt(byte[] encrypted1, byte[] key) {
		byte[] original = null;

		try {
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance(AES);// "算法/模式/补码方式"

			cipher.init(Cipher.DECRYPT_MODE, skeySpec);

			try {
				original = cipher.doFinal(encrypted1);
			} catch (Exception e) {
				System.out.println(e.toString());

			}

		} catch (Exception e) {

			LogUtils.e("Encrypt_exception:" + e);

		}

		return original;
	}

	/**
	 * XORs b[3] through b[len+2] together, starting from b[3]. For example, len 3 gives
	 * b[3]^b[4]^b[5]. b must hold at least max(4, len+3) bytes.
	 */
	public static byte xor(byte[] b, int len) {
		byte tmp = b[3];
		for (int i = 4; i < len + 3; i++) {
			tmp = (byte) (b[i] ^ tmp);
		}
		return tmp;
	}
}
