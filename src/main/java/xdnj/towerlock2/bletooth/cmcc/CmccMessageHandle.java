/*
 * Frames commands for the Bluetooth link as a command byte, two length bytes, the content, and a
 * one-byte XOR checksum. The three-argument sendMsgEntry encrypts the content with AES128 under
 * the given key and frames the ciphertext. If the key or the content is null, it falls back to the
 * plain two-argument form.
 */
package xdnj.towerlock2.bletooth.cmcc;

import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.utils.LogUtils;

/**
 * 蓝牙数据封包处理类
 */

public class CmccMessageHandle {

	/**
	 * 转发命令，使用交换密钥加密内容
	 *
	 * @param cmd
	 *            指令
	 * @param content
	 *            内容
	 * @param key
	 *            密钥
	 * @return 返回数据
	 */
	public static byte[] sendMsgEntry(int cmd, byte[] content, byte[] key) {

		byte[] buildBuff = null;

		// Both the key and the content must be present; a body-less command is framed in clear
		// even when a key exists.
		if (key != null && content != null) {  // 交换密钥不为空

			LogUtils.e("加密前：" + Utils.bytesToHexString(content));
			byte cmdByte = (byte) cmd;
			// 获取内容加密后的 c l
			byte[] cipher = AES128.Encrypt(content, key);
			// Length and checksum describe the ciphertext. A 15-byte body becomes 16 cipher bytes,
			// so L is 0x0010 and the frame is 20 bytes.
			byte[] lByte = handlerL(cipher);
			// ECB with a fixed key is deterministic, so this second encryption yields the same
			// bytes as cipher, and the checksum matches the body that is sent.
			byte[] cByte = handlerC(AES128.Encrypt(content, key));

			buildBuff = new byte[cipher.length + 4];
			buildBuff[0] = cmdByte;
			System.arraycopy(lByte, 0, buildBuff, 1, 2);

			System.arraycopy(cipher, 0, buildBuff, 3, cipher.length);

			System.arraycopy(cByte, 0, buildBuff, cipher.length + 3, 1);

			LogUtils.e("加密后：" + Utils.bytesToHexString(buildBuff));

		} else {

			buildBuff = sendMsgEntry(cmd, content);
		}
		return buildBuff;
	}

	/**
	 * 转发命令
	 *
	 * @param cmd
	 *            指令
	 * @param content
	 *            内容
	 * @return 返回数据
	 */
	public static byte[] sendMsgEntry(int cmd, byte[] content) {
		byte cmdByte = (byte) cmd;

		byte[] cByte = handlerC(content);
		byte[] lByte = handlerL(content);
		byte[] buildBuff = null;
		// A null body gives a 4-byte frame: command, length 00 00, and checksum 00.
		if (content == null) {
			buildBuff = new byte[4];
			buildBuff[0] = cmdByte;
			System.arraycopy(lByte, 0, buildBuff, 1, 2);
			System.arraycopy(cByte, 0, buildBuff, 3, 1);
		} else {

			buildBuff = new byte[content.length + 4];
			buildBuff[0] = cmdByte;
			System.arraycopy(lByte, 0, buildBuff, 1, 2);
			System.arraycopy(content, 0, buildBuff, 3, content.length);

			System.arraycopy(cByte, 0, buildBuff, content.length + 3, 1);
		}
		return buildBuff;
	}

	/**
	 * 校验位处理
	 *
	 * @param content
	 *            处理内容
	 * @return 校验值
	 */
	public static byte[] handlerC(byte[] content) {
		// Computes c1 = d1, then ci = di XOR c(i-1), so the result is the XOR of all the bytes;
		// for example, 01 02 04 gives 07. Null or empty content gives 00.
		byte b = 0;

		if (content != null) {
			for (int i = 0; i < content.length; i++) {

				if (i == 0) {// c1=d1;
					b = content[0];
				} else {
					b = (byte) (content[i] ^ b);
				}
			}
		}

		// Formatting a Byte with %02X yields its unsigned two-digit form (-1 becomes FF), so the
		// result is exactly one byte.
		byte[] cBuffer = Utils.hexStringToBytes(String.format("%02X", b));  // byte 转 byte[]

		return cBuffer;
	}

	/**
	 * 对要发送到蓝牙的数据内容处理
	 *
	 * @param content
	 * @return 返回对应数据的字节数，以及根据长度补码（如Content为空则返回0000）
	 */
	private static byte[] handlerL(byte[] content) {
		int len = 0;
		if (content != null) {
			len = content.length;
		}
		// Counts content bytes only; for example, 30 bytes gives "001E", then two bytes.
		return Utils.hexStringToBytes(String.format("%04X", len));
	}

	public static void main(String[] args) {
		byte[] test = Utils.hexStringToBytes("0063412BED00321000010200");

		System.out.print(Utils.bytesToHexString(handlerC(test)));
	}
}
