/*
 * Frames outgoing CMCC key messages as one command byte, a two-byte big-endian payload length, the
 * payload and one XOR check byte, so a payload of n bytes gives n+4 bytes. When both a key and
 * data are given, the payload first goes through RC4Util.decry_RC4 with that key, and the check
 * byte is taken over the transformed bytes; otherwise the plain payload is framed. handlerC and
 * handlerL treat null or empty input as empty, giving a check byte and a length of zero. main
 * prints the check byte of a fixed sample.
 */
package xdnj.towerlock2.bletooth.cmcckey;

import xdnj.towerlock2.bletooth.RC4Util;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.utils.LogUtils;

/**
 * cmcc的蓝牙消息处理
 * 
 */ 
public class CmccMessageHandle {
	

	public static byte[] sendMsgEntry(int cmd, byte[] readyData,byte[] screeKey) {
		byte[] sendBuff;
		// A missing key or a missing payload falls back to the plain frame, so a null payload
		// never reaches the RC4 step.
		if(screeKey == null || readyData == null){
			sendBuff = sendMsgEntry(cmd, readyData);
		}else{
			LogUtils.e("加密前："+Utils.bytesToHexString(readyData));
			byte cmdByte = (byte) cmd;
			// The check byte is computed over the RC4 output, so it covers the bytes actually
			// placed in the frame.
			byte[] C = handlerC(RC4Util.decry_RC4(readyData,screeKey));
			byte[] L = handlerL(readyData);
			//拼接数据包
			sendBuff = new byte[readyData.length+4];
			sendBuff[0] = cmdByte;
			System.arraycopy(L, 0, sendBuff, 1, 2);
			System.arraycopy(RC4Util.decry_RC4(readyData,screeKey), 0, sendBuff, 3, readyData.length);
			System.arraycopy(C, 0, sendBuff, readyData.length+3, 1);
			LogUtils.e("加密后："+Utils.bytesToHexString(sendBuff));
		}
		return sendBuff;
	} 
	/**
	 * 不加密的数据包发送函数 cmd参数
	 * @param cmd
	 * @param readyData
	 * @return
	 */
	public static byte[] sendMsgEntry(int cmd, byte[] readyData) {
		byte[] sendBuff;
		byte cmdByte = (byte) cmd;
		// With readyData null, handlerC yields 0x00 and handlerL yields 00 00, so the null branch
		// below emits cmd, 00, 00, 00.
		byte[] C = handlerC(readyData);
		byte[] L = handlerL(readyData);
			//拼接数据包
		if(readyData == null){
			sendBuff = new byte[4];
			sendBuff[0] = cmdByte;
			System.arraycopy(L, 0, sendBuff, 1, 2);
			System.arraycopy(C, 0, sendBuff, 3, 1);
		}else{
			sendBuff = new byte[readyData.length+4];
			sendBuff[0] = cmdByte;
			System.arraycopy(L, 0, sendBuff, 1, 2);
			System.arraycopy(readyData, 0, sendBuff, 3, readyData.length);
			System.arraycopy(C, 0, sendBuff, readyData.length+3, 1);
		}	
		return sendBuff;
	}
	
	/*
	 * 数据加密验证字段 异或运算
	 * */
	public static byte[] handlerC(byte[] readyData) {
		byte[] C_buffer = null;
		byte xorValue = 0, b = 0;
		if (readyData != null && readyData.length > 0) {
			for (int i = 0; i < readyData.length; i++) {
				if (i == 0) {
					xorValue = readyData[0];
					continue;
				} else {
					b = readyData[i];
				}
				// Folds every byte in with XOR, e.g. 01 02 03: 01^02 = 03, then 03^03 = 00.
				xorValue = (byte) (xorValue ^ b);
			}
		}
		
		// %02X prints a negative byte as its unsigned value, e.g. -1 becomes "FF", so the hex
		// string is always two digits.
		C_buffer = Utils.hexStringToBytes(String.format("%02X", xorValue));

		return C_buffer;

	}

	/*
	 * 数据包数据L部分
	 * 
	 * */
	private static byte[] handlerL(byte[] readyData) {
		byte [] bute = null;
		int len = 0;
		if (readyData != null && readyData.length > 0) {
			len = readyData.length;
		}
		
		// For example, a 24-byte payload gives "0018", which becomes 00 18; only lengths up to
		// 65535 fit in four digits.
		bute = Utils.hexStringToBytes(String.format("%04X", len));
		return bute;

	}
    
    public static void main(String[] args){
    	String str = "0063412BED00321000010200";
	    	byte[] test = Utils.hexStringToBytes(str);
	    
	    System.out.print(Utils.bytesToHexString(CmccMessageHandle.handlerC(test)));
    }

}
