/*
 * Builds command bodies for a Bluetooth lock and parses its replies into JSONObjects, which it
 * passes to the listener. displayWriteValue chooses a builder from the WriteBean's command. When
 * isGetConvertKey is set, it parks the built body in preWriteData and sends a GET_CONV_CMD request
 * first. If the reply decrypts under managerkey and its checksum matches, the recovered 16-byte
 * key becomes writeKey, and the parked body is sent encrypted under it. reolveData reassembles
 * replies split over two packets and then dispatches on the command byte. The fields keep their
 * values between calls, so a command sent while an exchange is pending resends the parked body
 * instead.
 */
package xdnj.towerlock2.bletooth.cmcc;

import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.bletooth.cmcckey.HandleDataUtils;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;

public class CmccDatahandle extends BleDataHandle {
	/**
	 * While this is non-null, displayWriteValue ignores its WriteBean and frames this body with
	 * writeKey under currCmd.
	 */
	byte[] preWriteData = null; // 预发送指令消息
	/**
	 * Encrypts outgoing bodies and decrypts unlock and init replies. It is set to the default
	 * manage key for init, to the factory key for device reset, and to the exchanged key after a
	 * good GET_CONV_CMD reply.
	 */
	byte[] writeKey = null; // 上一条消息写入交换密钥
	/**
	 * Cleared only after a successful exchange or by RESET_DEVICE_CMD; a failed exchange leaves it
	 * set for the next command.
	 */
	boolean isGetConvertKey = false; // 是否给发送获取交换密钥请求
	/**
	 * Checked after the exchange so that the parked body is resent only when the original command
	 * was not GET_CONV_CMD itself.
	 */
	int currCmd = -1; // 当前指令
	/**
	 * Decrypts the GET_CONV_CMD reply. It comes from the bean's key manager key, or from the
	 * default hex of the cmcckey handler when the bean has none.
	 */
	byte[] managerkey = null;
	/**
	 * Body length announced in the first packet of a split reply.
	 */
	int resposeLen = 0;

	public BleModule bluetooth;

	/**
	 * 接收，发送指令类型
	 */
	public static final int GET_DEVICE_CMD = 0x01;// 获取设备基本信息
	public static final int GET_CONV_CMD = 0x02;// 获取交换密钥
	public static final int INIT_DEVICE_CMD = 0x03;// 设备初始化
	public static final int UNLOCK_CMD = 0x04;// 开锁
	public static final int RESET_SCRET_KEY_CMD = 0x05;// 重置管理密钥
	public static final int ADJUST_CMD = 0x06;// 时间校准
	public static final int RESET_DEVICE_CMD = 0x07;// 重置设备

	/**
	 * 默认管理密钥（出厂状态下）
	 */
	public static byte[] DEFUALT_MANAGE_KEY = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00 };

	/**
	 * 默认原始密钥（出厂状态下）
	 */
	public static byte[] DEFUALT_ORIG_KEY = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	public CmccDatahandle(BleReceiveDataListener listener, BleModule bluetooth) {
		super(listener);
		this.bluetooth = bluetooth;
	}

	@Override
	public void responseResolve(byte[] value) {
		reolveData(value);
	}

	@Override
	public byte[] displayWriteValue(WriteBean writeBean) {
		byte[] result = null;

		if (preWriteData != null) {
			// Second pass of an exchange. The parked body is encrypted with the exchanged key and
			// sent under the original command.
			result = CmccMessageHandle.sendMsgEntry(currCmd, preWriteData, writeKey);
		} else {

			byte[] tmpContent = null;

			int cmd = writeBean.getCmd();
			currCmd = cmd;
			// Commands not listed here, such as GET_DEVICE_CMD, leave tmpContent null and go out
			// as a body-less frame.
			switch (cmd) {
			case INIT_DEVICE_CMD:// 设备初始化
				// Replaced by the exchanged key before the body is actually sent, because
				// handleInitDevice turns the exchange on.
				writeKey = DEFUALT_MANAGE_KEY;
				tmpContent = handleInitDevice(writeBean);
				break;
			// Changes neither isGetConvertKey nor writeKey, so whether this body goes through an
			// exchange or gets encrypted depends on the previous command.
			case RESET_SCRET_KEY_CMD:// 重置密钥
				tmpContent = handleResetKey(writeBean);
				break;
			case UNLOCK_CMD:// 开门
				isGetConvertKey = true;
				tmpContent = handleUnLock(writeBean);
				break;
			case RESET_DEVICE_CMD:// 重置设备
				isGetConvertKey = false;
				tmpContent = handleResetDevice(writeBean);
				break;
			case ADJUST_CMD:// 校时操作
				isGetConvertKey = true;
				tmpContent = handleAdjustTime(writeBean);
				break;
			}

			// When no exchange is needed, the body is encrypted only if writeKey is set (for
			// example, the factory key on device reset); otherwise it is framed in clear.
			if (isGetConvertKey) { // 先获交换密钥
				preWriteData = tmpContent;
				if (writeBean.getKeyManagerKey() == null) {
					managerkey = Utils.hexStringToBytes(xdnj.towerlock2.bletooth.cmcckey.CmccDatahandle.DEFUALT_MANAGE_KEY_HEX);
				} else {
					managerkey = Utils.hexStringToBytes(writeBean.getKeyManagerKey());
				}
				// The exchange request is a 4-byte frame: command, zero length, zero checksum.
				result = CmccMessageHandle.sendMsgEntry(GET_CONV_CMD, null);
			} else {
				// 根据是否使用交换密钥
				result = writeKey == null ? CmccMessageHandle.sendMsgEntry(cmd, tmpContent)
						: CmccMessageHandle.sendMsgEntry(cmd, tmpContent, writeKey);
			}
		}
		return result;
	}

	/**
	 * 设备初始化
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleInitDevice(WriteBean writeBean) {
		// Because this flag is set here, init always sends GET_CONV_CMD first.
		isGetConvertKey = true;

		// Layout: lock SN (5 bytes) at 0, lock manager key (16) at 5, cylinder SN (5) at 21,
		// organization ID (4) at 26, then the XOR of those 30 bytes at 30. The hex inputs must
		// decode to at least these lengths, or arraycopy throws.
		byte[] tmpData = new byte[31];

		byte[] data = new byte[30];

		byte[] organizationID = "1234".getBytes();
		byte[] lockManagerKey = Utils.hexStringToBytes(writeBean.getLockManagerKey());
		byte[] LockCylinderSn = Utils.hexStringToBytes(writeBean.getLockCylinderSn());
		byte[] lockSn = Utils.hexStringToBytes(writeBean.getLockSn());

		System.arraycopy(lockSn, 0, data, 0, 5);
		System.arraycopy(lockManagerKey, 0, data, 5, 16);
		System.arraycopy(LockCylinderSn, 0, data, 21, 5);
		System.arraycopy(organizationID, 0, data, 26, 4);

		System.arraycopy(data, 0, tmpData, 0, 30);
		tmpData[tmpData.length - 1] = Utils.byteXor(data);
		return tmpData;

	}

	/**
	 * 设备开锁操作
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleUnLock(WriteBean writeBean) {
		// Layout: user ID (4 bytes), cylinder SN (5), time (4), the constant 0x01 at 13, then the
		// XOR of the first 14 bytes at 14.
		byte[] tmpData = new byte[15];
		byte[] data = new byte[14];
		byte[] SN = Utils.hexStringToBytes(writeBean.getLockCylinderSn());
		byte[] userId = writeBean.getUserId().getBytes();
		// Long.toHexString drops leading zeros, so the timestamp needs eight hex digits
		// (0x10000000 to 0xFFFFFFFF) to give the 4 bytes copied below.
		String hexTime = Long.toHexString(writeBean.getTimeStamp());
		byte[] time = Utils.hexStringToBytes(hexTime);
		System.arraycopy(userId, 0, data, 0, 4);
		System.arraycopy(SN, 0, data, 4, 5);
		System.arraycopy(time, 0, data, 9, 4);

		data[data.length - 1] = 0x01;

		System.arraycopy(data, 0, tmpData, 0, 14);
		tmpData[tmpData.length - 1] = Utils.byteXor(data);

		return tmpData;
	}

	/**
	 * 设备重置操作
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleResetDevice(WriteBean writeBean) {
		// Device reset skips the exchange and is encrypted with the factory key. The body is the
		// lock SN (5 bytes) followed by its XOR.
		writeKey = Utils.hexStringToBytes(writeBean.getFactoryKey());
		byte[] tmpData = new byte[6];

		byte[] bleKeySn = Utils.hexStringToBytes(writeBean.getLockSn());

		System.arraycopy(bleKeySn, 0, tmpData, 0, 5);

		tmpData[tmpData.length - 1] = Utils.byteXor(bleKeySn);

		return tmpData;
	}

	/**
	 * 设置蓝牙钥匙开锁授权
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleSetBleKeyAuth(WriteBean writeBean) {
		// 获取密钥 解密的密钥
		writeKey = HandleDataUtils.handleKey(writeBean.getEncryptManegerKey());
		// Also replaces writeKey. Layout: SN (5 bytes), manager key text (8) at 5, start and end
		// times (4 each) at 13 and 17, checksum at 21. byteXor covers all 22 bytes while index 21
		// is still zero, so the result equals the XOR of the first 21.
		byte[] tmpData = new byte[22];

		byte[] SN = Utils.hexStringToBytes(writeBean.getSnCode());
		byte[] managerKey = writeBean.getManegerKey().getBytes();
		String hexStartTime = Long.toHexString(writeBean.getStartTimeStamp());
		byte[] startTime = Utils.hexStringToBytes(hexStartTime);
		String hexEndTime = Long.toHexString(writeBean.getEndTimeStamp());
		byte[] endTime = Utils.hexStringToBytes(hexEndTime);

		System.arraycopy(SN, 0, tmpData, 0, 5);
		System.arraycopy(managerKey, 0, tmpData, 5, 8);
		System.arraycopy(startTime, 0, tmpData, 13, 4);
		System.arraycopy(endTime, 0, tmpData, 17, 4);

		byte c = Utils.byteXor(tmpData);
		tmpData[tmpData.length - 1] = c;

		return tmpData;

	}

	/**
	 * 清除BLE钥匙鉴权信息
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleClearBleKeyAuth(WriteBean writeBean) {

		// Layout: the first 9 bytes of the AES ciphertext of user ID plus SN, then the user ID (4
		// bytes) and SN (5) in clear, 18 bytes in all.
		byte[] tmpData = new byte[18];

		byte[] authInfo = new byte[9];
		byte[] userId = writeBean.getUserID().getBytes();
		byte[] snCode = Utils.hexStringToBytes(writeBean.getSnCode());

		System.arraycopy(userId, 0, authInfo, 0, 4);
		System.arraycopy(snCode, 0, authInfo, 4, 5);

		// The 9-byte block is zero-filled to 16 before encryption, and only the first 9 cipher
		// bytes are kept.
		byte[] encip = AES128.Encrypt(authInfo, HandleDataUtils.handleKey(writeBean.getManegerKey()));

		System.arraycopy(encip, 0, tmpData, 0, 9);
		System.arraycopy(userId, 0, tmpData, 9, 4);
		System.arraycopy(snCode, 0, tmpData, 13, 5);

		return tmpData;
	}

	/**
	 * 批量授权操作
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleBatchAuth(WriteBean writeBean) {
		// 获取密钥 解密的密钥
		writeKey = HandleDataUtils.handleKey(writeBean.getEncryptManegerKey());
		// Also replaces writeKey. Layout: organization ID (4 bytes), organization key (8), start
		// and end times (4 each), checksum at 20. As in handleSetBleKeyAuth, the XOR includes the
		// still-zero last byte.
		byte[] tmpData = new byte[21];
		byte[] organizationID = Utils.hexStringToBytes(writeBean.getOrganizationID());
		byte[] organizationKey = HandleDataUtils.handleKey(writeBean.getOrganizationKey());
		String hexStartTime = Long.toHexString(writeBean.getStartTimeStamp());
		byte[] startTime = Utils.hexStringToBytes(hexStartTime);
		String hexEndTime = Long.toHexString(writeBean.getEndTimeStamp());
		byte[] endTime = Utils.hexStringToBytes(hexEndTime);

		System.arraycopy(organizationID, 0, tmpData, 0, 4);
		System.arraycopy(organizationKey, 0, tmpData, 4, 8);
		System.arraycopy(startTime, 0, tmpData, 12, 4);
		System.arraycopy(endTime, 0, tmpData, 16, 4);

		tmpData[tmpData.length - 1] = Utils.byteXor(tmpData);
		return tmpData;
	}

	/**
	 * 锁芯端时间校准
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleAdjustTime(WriteBean writeBean) {
		byte[] tmpData = new byte[5];
		// getTime is a decimal string. For example, "268435456" becomes hex 10000000, giving the
		// bytes 10 00 00 00 and checksum 0x10.
		byte[] time = Utils.hexStringToBytes(Long.toHexString(Long.parseLong(writeBean.getTime())));
		System.arraycopy(time, 0, tmpData, 0, 4);
		tmpData[tmpData.length - 1] = Utils.byteXor(time);
		return tmpData;
	}

	private byte[] readKey(WriteBean writeBean) {
		byte[] tmpData = new byte[0];
		return tmpData;
	}

	/**
	 * 重置管理密钥和组织密钥，内容用新的组织密钥加密
	 *
	 * @param writeBean
	 * @return
	 */
	private byte[] handleResetKey(WriteBean writeBean) {
		// Layout: new organization key (8 bytes), new manager key (8), and their XOR at 16. The 17
		// bytes are then encrypted under the new organization key and zero-filled to 32, or the
		// result is null if that key is not a valid AES length.
		byte[] tmpData = new byte[17];

		byte[] newManagerKey = HandleDataUtils.handleKey(writeBean.getManegerKey());
		byte[] newOrigKey = HandleDataUtils.handleKey(writeBean.getOrganizationKey());

		System.arraycopy(newOrigKey, 0, tmpData, 0, 8);
		System.arraycopy(newManagerKey, 0, tmpData, 8, 8);

		tmpData[tmpData.length - 1] = Utils.byteXor(tmpData);

		return AES128.Encrypt(tmpData, newOrigKey);
	}

	private byte[] getResponseData(byte[] data) {
		// Strips the 4 header bytes (command at index 1, length at index 3) and the trailing
		// checksum; for example, a 21-byte reply yields bytes 4 to 19. A reply with no body
		// returns one zero byte. A checksum mismatch is only logged, and the body is still
		// returned.
		int len = data.length - 5;

		byte[] tmpData;
		if (len == 0) {
			tmpData = new byte[1];
		} else {
			tmpData = new byte[len];// cmd 1个 长度：2个
			System.arraycopy(data, 4, tmpData, 0, tmpData.length);

			LogUtils.e(Utils.bytesToHexString(tmpData));

			LogUtils.e(Utils.byteXor(tmpData) + "");
			LogUtils.e(data[data.length - 1] + "");
			if (Utils.byteXor(tmpData) != data[data.length - 1]) {
				LogUtils.e("校验失败");
			}
		}

		return tmpData;
	}

	private int getResponseLen(byte[] data) {
		// Reads only the low length byte, as a signed value, so the announced body length is
		// usable only from 0 to 127.
		return (data[3]);
	}

	/**
	 * Reassembly buffer; it holds the whole reply once complete and keeps its value between calls.
	 */
	byte[] value;

	/**
	 * 解析设备返回的应答数据；首包长度不足时先缓存，收到后续分包补齐后再按指令解析
	 *
	 * @param response
	 *            接收到的数据
	 */
	private void reolveData(byte[] response) {

		// A first packet (leading byte 0) that announces more body than it carries is buffered,
		// and the method returns to wait for the rest. For example, length 32 in a 20-byte packet
		// gives a 37-byte buffer with 20 bytes filled.
		if (response[0] == 0 && getResponseLen(response) > response.length - 5) {
			resposeLen = getResponseLen(response);
			value = new byte[resposeLen + 5];
			System.arraycopy(response, 0, value, 0, response.length);
			return;
		} else {

			if (response[0] != 0) {

				// A continuation packet drops its leading byte and fills from index 20, so it must
				// follow a 20-byte first packet. In the example, an 18-byte continuation fills
				// indices 20 to 36.
				System.arraycopy(response, 1, value, 20, response.length - 1);
			} else {
				value = response;

			}
		}

		LogUtils.e("------>read value:" + Utils.bytesToHexString(value));
		int tmpCmd = value[1];

		byte[] tmpContent = getResponseData(value);// 根据固定格式获取内容长度
		switch (tmpCmd) {

		case INIT_DEVICE_CMD:

			resolveInitDevice(tmpContent);
			break;
		case GET_DEVICE_CMD:// 获取设备信息

			resolveGetDeviceInfo(tmpContent);

			break;
		case GET_CONV_CMD:
			// The plaintext holds 16 key bytes followed by their XOR at index 16.
			tmpContent = AES128.Decrypt(tmpContent, managerkey);
			JSONObject ret = new JSONObject();
			byte[] convertKey = new byte[16];
			if (tmpContent != null) { // 解密失败时为null，走下方解密失败分支
				System.arraycopy(tmpContent, 0, convertKey, 0, 16);
			}
			LogUtils.e("校验位:" + Utils.byteXor(convertKey));

			try {
				ret.put("cmd", "2");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (tmpContent != null && (Utils.byteXor(convertKey) == tmpContent[17 - 1])) { // 校验成功

				try {
					ret.put("convertKey", Utils.bytesToHexString(convertKey));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The exchange is reported to the listener as cmd 2 before the parked command goes
				// out.
				listener.successOp(ret);
				// Must be set before the resend, because displayWriteValue encrypts preWriteData
				// with it.
				writeKey = convertKey;
				if (currCmd != GET_CONV_CMD) {

					// preWriteData is still set here, so the empty WriteBean is ignored and the
					// parked body is sent. Clearing preWriteData before this call would lose that
					// body.
					bluetooth.characteristicWriteValue(displayWriteValue(new WriteBean()));
				}
				preWriteData = null;
				isGetConvertKey = false;
			} else {
				preWriteData = null;
				listener.failOp(ret, "解密失败");
			}
			break;

		case UNLOCK_CMD:
			JSONObject ret1 = new JSONObject();
			try {
				ret1.put("cmd", String.valueOf(tmpCmd));
				// Status is at plaintext index 13, where 0x01 means success. A null decrypt result
				// throws here and is reported as a decryption failure.
				byte[] deResponse = AES128.Decrypt(tmpContent, writeKey);
				if (0X01 == deResponse[13]) {
					listener.successOp(ret1);
				} else {
					listener.failOp(ret1, String.valueOf(deResponse[13]));
				}

			} catch (Exception e) {
				e.printStackTrace();
				listener.failOp(ret1, "解密失败");
			}

			break;

		default:
			// Other replies are read in clear.
			resolveSf(tmpContent, tmpCmd);

			break;
		}

	}

	/**
	 * 设备初始化返回参数
	 *
	 * @param response
	 */
	private void resolveInitDevice(byte[] response) {
		// After a normal init exchange this decrypts with the exchanged key. Status 0x01 carries a
		// 16-byte factory key at bytes 1 to 16; 0x00 means failure and 0x02 means already
		// installed. Any other status reaches no listener.
		response = AES128.Decrypt(response, writeKey);
		byte status = 0x01;
		status = response[0];
		if (status == 0x01) { // 安装成功
			byte[] factoryKey = new byte[16];
			System.arraycopy(response, 1, factoryKey, 0, 16);
			JSONObject ret = new JSONObject();

			try {
				ret.put("cmd", String.valueOf(3));
				ret.put("leaveFactoryKey", Utils.bytesToHexString(factoryKey));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			listener.successOp(ret);

		} else if (status == 0x00) {
			JSONObject ret = new JSONObject();

			try {
				ret.put("cmd", String.valueOf(3));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			listener.failOp(ret, "失败");
		} else if (status == 0x02) {
			JSONObject ret = new JSONObject();

			try {
				ret.put("cmd", String.valueOf(3));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			listener.failOp(ret, "已安装");
		}
	}

	/**
	 * 获取设备信息返回数据
	 *
	 * @param response
	 */
	private void resolveGetDeviceInfo(byte[] response) {
		// Read in clear. The body must be at least 12 bytes, because bytes 10 and 11 are read
		// below.
		byte[] tmpSN = new byte[5]; // 蓝牙钥匙SN号
		byte[] tmpDeviceType = new byte[1];// 设备类型
		byte[] tmpDVersion = new byte[1];// 硬件版本
		byte[] tmpSVersion = new byte[1];// 软件版本
		byte[] deviceStatus = new byte[2]; // 状态
		System.arraycopy(response, 0, tmpSN, 0, 5);
		System.arraycopy(response, 5, tmpDeviceType, 0, 1);
		System.arraycopy(response, 6, tmpDVersion, 0, 1);
		System.arraycopy(response, 7, tmpSVersion, 0, 1);
		System.arraycopy(response, 8, deviceStatus, 0, 2);

		JSONObject ret = new JSONObject();

		try {
			ret.put("cmd", String.valueOf(1));
			ret.put("lockSnCode", Utils.bytesToHexString(tmpSN));
			ret.put("deviceType", Utils.bytesToHexString(tmpDeviceType));
			ret.put("dVersion", Utils.bytesToHexString(tmpDVersion));
			ret.put("sVersion", Utils.bytesToHexString(tmpSVersion));
			ret.put("deviceStatus", Utils.bytesToHexString(deviceStatus));
			ret.put("SUType", String.valueOf(response[10]));
			ret.put("initStatus", String.valueOf(response[11]));
			// 状态两字节：锁舌、门磁（开锁后读锁状态的界面按这两个键取）
			ret.put("lockBoltStatus", String.valueOf(deviceStatus[0]));
			ret.put("doorContactStatus", String.valueOf(deviceStatus[1]));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		listener.successOp(ret);

	}

	/**
	 * 获取设备日志信息返回数据
	 */
	private void resolveGetDeviceLog(byte[] response) {
		JSONObject ret = new JSONObject();
		byte[] tmpSN = new byte[5]; // 蓝牙钥匙SN号
		byte[] origId = new byte[4];// 组织ID
		byte[] tmpTime = new byte[4];
		if (response.length != 0) {
			System.arraycopy(response, 0, tmpSN, 0, 5);
			System.arraycopy(response, 5, origId, 0, 4);
			System.arraycopy(response, 9, tmpTime, 0, 4);
			try {
				ret.put("status", response[13]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			ret.put("cmd", "5");
			ret.put("lockId", Utils.bytesToHexString(tmpSN));
			ret.put("origId", HandleDataUtils.hex2Origanazation(origId));
			// The 4 time bytes go through hex and are parsed in base 16; for example, 10 00 00 00
			// gives 268435456. osState is 1 when the status byte is 0, and 0 otherwise.
			ret.put("time", MyDateUtils.timestamp2Date(Long.valueOf(Long.parseLong(Utils.bytesToHexString(tmpTime), 16))));
			ret.put("osState", response[13] == 0 ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listener.successOp(ret);

	}

	/**
	 * 处理其他指令的应答，首字节为1表示成功，否则返回该状态码
	 */
	private void resolveSf(byte[] response, int tmpCmd) {
		try {
			byte[] deResponse = response;
			JSONObject ret = new JSONObject();
			ret.put("cmd", String.valueOf(tmpCmd));
			if (0X01 == deResponse[0]) {
				listener.successOp(ret);
			} else {
				// The failure reason is the status byte in decimal; for example, 0x02 gives "2".
				listener.failOp(ret, String.valueOf(deResponse[0]));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
