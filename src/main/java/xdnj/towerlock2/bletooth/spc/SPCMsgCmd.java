/*
 * Command codes written into byte 2 of each frame by SPCMsgHandler and read back from that byte in
 * SPCDataHandle.reolveData, plus a root key string.
 */
package xdnj.towerlock2.bletooth.spc;

public class SPCMsgCmd {

    //cmd
    public static final int INSTALL_SPC_TEST = 0x1F;    //安装测试
    public static final int INIT_SPC_DEVICE = 0x1D; //装置初始化
    public static final int SET_485 = 0x27; //设置485串口

    public static final int GET_SHINENG = 0x25;

    public static final int SET_BAUD = 0x23;    //修改波特率

    public static final int GET_ON_OFF = 0x26;      //获取开关是否闭合

    public static final String ROOT_KEY = "ROOT_KEY_PLACEHOLDER";
    public static final int GET_T = 0x21;
    public static final int SET_T = 0x28;
}
