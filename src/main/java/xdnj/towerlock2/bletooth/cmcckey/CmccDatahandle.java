package xdnj.towerlock2.bletooth.cmcckey;

import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.bletooth.BleDataHandle;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.RC4Util;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.MyDateUtils;

/**
 * 中国移动蓝牙钥匙（CMIOT-K）数据处理。
 * 下发：[cmd][L 2字节][RC4(内容, 密钥)][异或校验]（CmccMessageHandle），BleModule 再按包加序号。
 * 应答：每个通知包首字节为包序号，拼接后同为 [cmd][L][RC4(数据, 同一密钥)][异或校验]；
 * 数据首字节 0x01 为成功。cmd 以有符号字节十进制上报（0xCC 即 "-52"）。
 * 密钥：读日志、开锁授权、批量授权用交换密钥；现场开锁用锁的管理密钥（B 密钥）；重置钥匙用钥匙出厂密钥；重置锁芯用锁芯管理密钥；其余用默认管理密钥。
 */
public class CmccDatahandle extends BleDataHandle {

    /**
     * 默认管理密钥（出厂状态）：0,17,34,...,255
     */
    public static final String DEFUALT_MANAGE_KEY_HEX = "00112233445566778899AABBCCDDEEFF";

    public static final int GET_CONV_CMD = 0x02;// 获取交换密钥
    public static final int INIT_KEY_CMD = 0x03;// 初始化钥匙
    public static final int UNLOCK_CMD = 0x04;// 现场开锁；开锁结果（插入锁芯后上报）
    public static final int READ_LOG_CMD = 0x06;// 读开锁日志
    public static final int INIT_INSTALL_CMD = 0x07;// 初始化安装锁芯
    public static final int INIT_LOCK_CMD = 0x0B;// 初始化锁芯
    public static final int READ_LOCK_INFO_CMD = 0x0F;// 读锁芯信息
    public static final int SET_KEY_AUTH_CMD = 0x10;// 开锁授权
    public static final int CLEAR_KEY_AUTH_CMD = 0x11;// 清除授权
    public static final int BATCH_AUTH_CMD = 0x12;// 批量（区域）授权
    public static final int ADJUST_CMD = 0x13;// 钥匙校时
    public static final int RESET_KEY_CMD = 0x14;// 重置钥匙
    public static final int RESET_LOCK_CMD = 0x15;// 重置锁芯
    public static final int RESTORE_CMD = 0xCC;// 恢复出厂

    public BleModule bluetooth;
    private byte[] writeKey = null;
    private byte[] retData = null;

    public CmccDatahandle(BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener);
        this.bluetooth = bluetooth;
    }

    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        cmd = writeBean.getCmd();
        writeKey = Utils.hexStringToBytes(DEFUALT_MANAGE_KEY_HEX);
        byte[] content = null;
        switch (cmd) {
            case GET_CONV_CMD:
            case READ_LOCK_INFO_CMD:
                break;
            case INIT_KEY_CMD:
                content = join(hex(writeBean.getKeySn()), hex(writeBean.getKeyManagerKey()));
                break;
            case INIT_INSTALL_CMD:
            case INIT_LOCK_CMD:
                content = join(writeBean.getUserId() == null ? new byte[4] : hex(writeBean.getUserId()), hex(writeBean.getLockSn()),
                        hex(writeBean.getLockCylinderSn()), hex(writeBean.getLockManagerKey()), hex(writeBean.getOrganizationId()));
                break;
            case UNLOCK_CMD:
                writeKey = hex(writeBean.getEncryptManegerKey());
                content = join(writeBean.getUserId().getBytes(), hex(writeBean.getLockCylinderSn()),
                        time(Long.toHexString(writeBean.getTimeStamp())), new byte[]{0x01});
                break;
            case SET_KEY_AUTH_CMD:
                writeKey = hex(writeBean.getConversateKey());
                content = join(hex(writeBean.getUserId()), hex(writeBean.getLockCylinderSn()), time(writeBean.getStartTime()),
                        time(writeBean.getEndTime()), hex(writeBean.getKeyManagerKey()));
                break;
            case BATCH_AUTH_CMD:
                writeKey = hex(writeBean.getConversateKey());
                content = join(hex(writeBean.getUserId()), hex(writeBean.getOrganizationId()), time(writeBean.getStartTime()),
                        time(writeBean.getEndTime()));
                break;
            case READ_LOG_CMD:
                writeKey = hex(writeBean.getConversateKey());
                break;
            case CLEAR_KEY_AUTH_CMD:
                content = join(hex(writeBean.getUserId()), hex(writeBean.getKeySn()));
                break;
            case ADJUST_CMD:
                content = time(writeBean.getTime());
                break;
            case RESET_KEY_CMD:
                writeKey = hex(writeBean.getFactoryKey());
                content = hex(writeBean.getKeySn());
                break;
            case RESET_LOCK_CMD:
                writeKey = hex(writeBean.getLockManagerKey());
                content = hex(writeBean.getLockSn());
                break;
            case RESTORE_CMD:
                content = join(hex(writeBean.getKeySn()), hex(writeBean.getRootKey()));
                break;
            default:
                break;
        }
        return CmccMessageHandle.sendMsgEntry(cmd, content, writeKey);
    }

    @Override
    public void responseResolve(byte[] value) {
        if (value[0] == 0 || retData == null) {
            retData = new byte[value.length - 1];
            System.arraycopy(value, 1, retData, 0, retData.length);
        } else {
            byte[] tmp = new byte[retData.length + value.length - 1];
            System.arraycopy(retData, 0, tmp, 0, retData.length);
            System.arraycopy(value, 1, tmp, retData.length, value.length - 1);
            retData = tmp;
        }
        if (retData.length < 4) {
            return;
        }
        int len = ((retData[1] & 0xFF) << 8) | (retData[2] & 0xFF);
        if (retData.length < len + 4) {
            return;
        }
        byte[] frame = retData;
        retData = null;
        LogUtils.e("------>read value:" + Utils.bytesToHexString(frame));
        resolveData(frame[0], len, frame);
    }

    private void resolveData(byte tmpCmd, int len, byte[] frame) {
        byte[] cipher = new byte[len];
        System.arraycopy(frame, 3, cipher, 0, len);
        JSONObject ret = new JSONObject();
        try {
            ret.put("cmd", String.valueOf(tmpCmd));
            if (len == 0 || CmccMessageHandle.handlerC(cipher)[0] != frame[3 + len]) {
                listener.failOp(ret, "校验失败");
                return;
            }
            byte[] data = writeKey == null ? cipher : RC4Util.decry_RC4(cipher, writeKey);
            if (data[0] != 0x01) {
                listener.failOp(ret, String.valueOf(data[0]));
                return;
            }
            switch (tmpCmd & 0xFF) {
                case GET_CONV_CMD:
                    ret.put("convertKey", Utils.bytesToHexString(part(data, 1, 16)));
                    break;
                case INIT_KEY_CMD:
                    ret.put("keyLeaveFactoryKey", Utils.bytesToHexString(part(data, 1, 16)));
                    break;
                case INIT_INSTALL_CMD:
                case INIT_LOCK_CMD:
                    ret.put("leaveFactoryKey", Utils.bytesToHexString(part(data, 1, 16)));
                    break;
                case READ_LOCK_INFO_CMD:
                    ret.put("lockSn", Utils.bytesToHexString(part(data, 1, 5)));
                    ret.put("lockCylinderSn", Utils.bytesToHexString(part(data, 6, 5)));
                    ret.put("initStutas", String.valueOf(data[11]));
                    break;
                case READ_LOG_CMD:
                    ret.put("lockSn", Utils.bytesToHexString(part(data, 1, 5)));
                    ret.put("bleKeySn", Utils.bytesToHexString(part(data, 6, 5)));
                    ret.put("userId", Utils.bytesToHexString(part(data, 11, 4)));
                    ret.put("origId", HandleDataUtils.hex2Origanazation(part(data, 15, 4)));
                    ret.put("time", MyDateUtils.timestamp2Date(Long.parseLong(Utils.bytesToHexString(part(data, 19, 4)), 16)));
                    ret.put("opreateType", data[23]);
                    ret.put("opreateReault", data[24]);
                    ret.put("osState", data[24] == 0x01 ? 1 : 0);
                    break;
                default:
                    break;
            }
            listener.successOp(ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static byte[] hex(String s) {
        return Utils.hexStringToBytes(s);
    }

    /**
     * 十六进制秒数补齐为 4 字节
     */
    private static byte[] time(String hexSeconds) {
        return Utils.hexStringToBytes(String.format("%08X", Long.parseLong(hexSeconds, 16)));
    }

    private static byte[] part(byte[] src, int from, int len) {
        byte[] out = new byte[len];
        System.arraycopy(src, from, out, 0, len);
        return out;
    }

    private static byte[] join(byte[]... parts) {
        int len = 0;
        for (byte[] p : parts) {
            len += p.length;
        }
        byte[] out = new byte[len];
        int pos = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, pos, p.length);
            pos += p.length;
        }
        return out;
    }
}
