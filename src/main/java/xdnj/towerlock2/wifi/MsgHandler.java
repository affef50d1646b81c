/*
 * Builds outgoing frames laid out as sync word, command byte, two-byte length L, content V and
 * two-byte checksum C. The two-argument sendMsgEntry copies the content as is; the three-argument
 * one encrypts it with MsgDes.desCrypto when a secret is given and otherwise defers to the
 * two-argument one. Both compute L with handlerL and then C with handlerC from the final V, so the
 * checksum covers the bytes actually sent. Each frame is built from its arguments alone; nothing
 * carries over between calls.
 */
package xdnj.towerlock2.wifi;

import android.util.Log;

import xdnj.towerlock2.bletooth.MsgDes;
import xdnj.towerlock2.bletooth.Utils;

public class MsgHandler 
{
	/**
	 * The two bytes FA FB that open every frame; SocketModule checks received TCP data for this
	 * pattern.
	 */
	private static final byte[] SYNC_WORD = new byte[]{(byte) 0xfa, (byte) 0xfb};; //同步字


	//默认秘钥
	public static final String DEFAULT_KEY = "DEF_KEY0";
	//安全密钥
	public static final String SECRET_KEY = "SEC_KEY0";

	/**
	 * Byte widths of the fixed fields, so every frame is 7 bytes plus the length of V.
	 */
	public static final int SYNC_LENGTH = 2;
	public static final int STRUC_LENGTH = 1;
	public static final int LONG_LENGTH = 2;
	public static final int CHECK_LENGTH = 2;

	private WifiMsgDataHandle handler;
	
	public MsgHandler(WifiMsgDataHandle handler)
	{
		this.handler = handler;
	}

	/**
	 * With a null secret the result is the plaintext frame. Otherwise V is the ciphertext, and L
	 * and C are taken from it, so the length reflects the encrypted size rather than the input
	 * size. Null content gives an empty V and an L of 00 02.
	 */
	public byte[] sendMsgEntry(int iCmd, byte[] strContent,byte[] secret)
	{
		byte[] nData = secret != null ? null : sendMsgEntry(iCmd, strContent);
		
		if(secret != null){
			byte tByte = (byte) iCmd;
			byte[] vByte = new byte[0];
			if (strContent != null) {
				//V 内容
				vByte = handlerV(strContent, secret);
			}
			Log.e("app3c","vByte:"+Utils.bytesToHexString(vByte));
			//L内容长度
			byte[] lByte = handlerL(vByte);
			//C 总和校验
			byte[] cByte = handlerC(iCmd, lByte, vByte);
			
			// Offsets: sync at 0 and 1, command at 2, L at 3 and 4, V from 5, and C right after V.
			int len = SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length + CHECK_LENGTH;
			byte[] buildBuf = new byte[len];
			System.arraycopy(SYNC_WORD, 0, buildBuf, 0, SYNC_LENGTH);
			buildBuf[SYNC_LENGTH] = tByte;
			System.arraycopy(lByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH, LONG_LENGTH);
			System.arraycopy(vByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH, vByte.length);
			System.arraycopy(cByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length, CHECK_LENGTH);
		
			Log.e("app3c","密文数据："+Utils.bytesToHexString(buildBuf));
			nData = buildBuf;
		}
		
		return nData;
	}
	//组装明文数据帧
	public byte[] sendMsgEntry(int iCmd, byte[] strContent)
	{
		// Only the low 8 bits of iCmd go into the frame, but handlerC adds the full int.
		byte tByte = (byte) iCmd;
		byte[] vByte = new byte[0];
		if (strContent != null) {
			// V is a copy, so later changes to the caller's array do not alter the frame.
			vByte = new byte[strContent.length];
			System.arraycopy(strContent, 0, vByte, 0, strContent.length);
		}


		//L内容长度
		byte[] lByte = handlerL(vByte);

		//C 总和校验
		byte[] cByte = handlerC(iCmd, lByte, vByte);

		// Example: iCmd 0x01 and content 10 20 give L 00 04 and a sum of 1+0+4+0x10+0x20 = 0x35,
		// so C is FF CA and the frame is FA FB 01 00 04 10 20 FF CA, 9 bytes.
		int len = SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length + CHECK_LENGTH;
		byte[] buildBuf = new byte[len];
		System.arraycopy(SYNC_WORD, 0, buildBuf, 0, SYNC_LENGTH);
		buildBuf[SYNC_LENGTH] = tByte;
		System.arraycopy(lByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH, LONG_LENGTH);
		System.arraycopy(vByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH, vByte.length);
		System.arraycopy(cByte, 0, buildBuf, SYNC_LENGTH + STRUC_LENGTH + LONG_LENGTH + vByte.length, CHECK_LENGTH);

		Log.e("app3c","明文数据:"+Utils.bytesToHexString(buildBuf));
		return buildBuf;
	}
	//C 校验码，命令字与L、V各字节之和，逐字节取反
	private byte[] handlerC(int iCmd, byte[] lByte, byte[] vByte)
	{
		int cCount = iCmd;
		for(byte l : lByte)
		{
			cCount += l & 0xff;
		}
		for(byte v : vByte)
		{
			cCount += v & 0xff;	
		}
		// Masking with 0xFFFF keeps the sum to four hex digits, so there are always two bytes; for
		// example a sum of 0x11234 becomes 12 34, and XOR with 0xFF then gives ED CB.
		byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X",cCount & 0xFFFF));
		cBuffer[0] = (byte) (cBuffer[0] ^ 0xff);
		cBuffer[1] = (byte) (cBuffer[1] ^ 0xff);
		return cBuffer;
	}
	//C 校验码，命令字与L各字节之和，逐字节取反
	private byte[] handlerC(int iCmd, byte[] lByte)
	{
		int cCount = iCmd;
		for(byte l : lByte)
		{
			cCount += l & 0xff;
		}
		byte[] cBuffer = Utils.hexStringToBytes(String.format("%04X",cCount));
		cBuffer[0] = (byte) (cBuffer[0] ^ 0xff);
		cBuffer[1] = (byte) (cBuffer[1] ^ 0xff);
		return cBuffer;
	}
	/**
	 * The key is passed straight to MsgDes.desCrypto; the length of the returned bytes, not of the
	 * input, sets L.
	 */
	private byte[] handlerV(byte[] content, byte[] secret){
		byte[] tmpCon=MsgDes.desCrypto(content, secret);
		return tmpCon;
	}
	//L内容长度,高字节在前  取V 的长度 + 2byte (C 校验码)
	private byte[] handlerL(byte[] vByte)
	{
		// Sync, command and L itself are not counted, so a 5-byte V gives 7, sent as 00 07.
		int len = vByte.length + CHECK_LENGTH;
		return Utils.hexStringToBytes(String.format("%04X",len));
	}
	//空data
	private byte[] handlerL()
	{
		// Gives the same 00 02 that handlerL returns for an empty V.
		int len = 2;
		return Utils.hexStringToBytes(String.format("%04X",len));
	}

}
