/*
 * Holds the integer command codes for SAC messages, each written into a frame's single command
 * byte. The comment above each code names the operation it stands for. ROOT_KEY is a public string
 * constant defined alongside them, and the class has no behaviour.
 */
package xdnj.towerlock2.bletooth.sac;

/**
 *  通讯消息
 *
 */

public class SACMsgCmd {

    public static final String ROOT_KEY="ROOT_KEY_PLACEHOLDER";
    //获取运动状态
    public final static int GET_SIGN_PARAM =0x20;
    //获取心跳数据
    public final static int GET_HEART_PARAM =0x21;
    //获取IMSI数据
    public final static int GET_IMSI_PARAM =0x22;
    //获取IMEI数据
    public final static int GET_IMEI_PARAM =0x23;
    //初始化SAC设备
    public final static int INIT_SAC_DEVICE =0x1D;
    //激活SAC设备
    public final static int SAC_ACTIVATE_DO =0x1E;
    //安装SAC设备测试
    public final static int INSTALL_SAC_TEST=0x1F;
    //添加传感器信息
    public final static int ADD_SENSOR=0x1C;
    //新的激活设备协议
    public final static int SAC_ACTIVE_DO_NEW=0x1B;
    //设置连接蓝牙地址
    public final static int SET_CONNECT_ADDR=0x25;
    //获取激活状态
    public final static int SAC_GET_DO_ACTIVE_STUTAS=0x25;
    //采集校准
    public final static int SAC_ADJUST = 0x26;
    //启动停止
    public final static int SAC_START_STOP=0x27;
    //获取已激活的传感器
    public final static int SAC_GET_ACTIVED_ADDRESS=0x24;
    //删除传感器
    public final static int SAC_DELETE_SENSOR=0x28;
    //获取设置参数
    public final static int SAC_GET_SETTING_PARAM=0x29;

}
