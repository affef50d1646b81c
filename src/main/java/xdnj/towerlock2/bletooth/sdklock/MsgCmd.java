package xdnj.towerlock2.bletooth.sdklock;

/**
 *  通讯消息
 *
 */

public class MsgCmd {
    //获取门锁状态
    public final static int GET_STATE_CMD = 0x01;
    //初始化门锁
    public final static int INIT_LOCK_CMD = 0x02;
    //开关门锁
    public final static int OS_LOCK_CMD = 0x03;
    //上传门锁日志
    public final static int UPLOAD_LOG_CMD = 0x04;
    //重置拥有者密钥
    public final static int RESET_BKEY_CMD = 0x05;
    //获取电池电量
    public final static int GET_BATTERY_CMD = 0x06;
    //绑定钥匙
    public final static int BIND_KEY_CMD = 0x07;
    //查询门锁状态
    public final static int QUERY_LOCK_CMD = 0x08;
    //调整锁时间
    public final static int ADJUST_DATE_LOCK_CMD = 0x09;
    //重置授权密钥
    public final static int RESET_SECRET_CMD = 0x0A;
    //修改识别码
    public final static int MODIFY_IDENTIFY_CMD = 0x0B;
    //调整钥匙时间
    public final static int ADJUST_DATE_KEY_CMD = 0x0C;
    //修改设备蓝牙ID
    public final static int RENAME_BLUEID_CMD = 0x0D;
    //门锁软件身份校验
    public final static int AUTHENTI_APP_CMD=0x15;
    //门锁授权
    public final static int AUTHENTI_LOCK_CMD=0x14;
    //建立中心端安全访问密钥
    public final static int BUILD_CENTER_SECRET_CMD=0x16;
    //建立IC卡访问密钥
    public final static int BUILD_IC_SECRET_CMD=0x17;
    //写入授权密钥功能
    public final static int WRITE_AUTH_KEY_CMD=0x1E;
    //读取门禁日志
    public final static int READ_ONDOOR_LOG_CMD=0x1F;
}
