package xdnj.towerlock2.bletooth.sdlock;

import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleReceiveDataListener;
import xdnj.towerlock2.bletooth.Utils;
import xdnj.towerlock2.bletooth.WriteBean;

/**
 * 门锁（类型 28）的数据处理：帧格式、指令与应答同 sdklock 的钥匙（类型 29），共用其实现。
 * 不同处：门锁的应答超过一个通知包时分包到达，收满 L+5 字节后再解析；校准门锁时间（9）用的是
 * BleOperate.adjust 填入的 nKey。
 */
public class MsgDataHandle extends xdnj.towerlock2.bletooth.sdklock.MsgDataHandle {

    private byte[] frame = null;
    private int frameLen = 0;

    public MsgDataHandle(BleReceiveDataListener listener, BleModule bluetooth) {
        super(listener, bluetooth);
    }

    @Override
    public byte[] displayWriteValue(WriteBean writeBean) {
        if (writeBean.getCmd() == MsgCmd.ADJUST_DATE_LOCK_CMD && writeBean.getbKey() == null) {
            writeBean.setbKey(writeBean.getnKey());
        }
        return super.displayWriteValue(writeBean);
    }

    @Override
    public void responseResolve(byte[] value) {
        if (frame == null) {
            frameLen = Integer.parseInt(Utils.bytesToHexString(new byte[]{value[3], value[4]}), 16) + 5;
            frame = value.length > frameLen ? java.util.Arrays.copyOf(value, frameLen) : value;
        } else {
            byte[] tmp = new byte[frame.length + value.length];
            System.arraycopy(frame, 0, tmp, 0, frame.length);
            System.arraycopy(value, 0, tmp, frame.length, value.length);
            frame = tmp.length > frameLen ? java.util.Arrays.copyOf(tmp, frameLen) : tmp;
        }
        if (frame.length >= frameLen) {
            byte[] whole = frame;
            frame = null;
            super.responseResolve(whole);
        }
    }
}
