package xdnj.towerlock2.bletooth.emcu;

/**
 * 滴电锁消息指令ID
 */

public class MsgEmcuCmd {
    //校时
    public static final int EMCU_ADJUST = 0x21;
    //透传功率
    public static final int EMCU_GET_BPS = 0x23;
    //电能表参数寄存器
    public static final int EMCU_ELE_PARAM = 0x24;
    //下一级初始化
    public static final int EMCU_INIT = 0x1D;
    //测试命令
    public static final int EMCU_TEST = 0x25;

}
