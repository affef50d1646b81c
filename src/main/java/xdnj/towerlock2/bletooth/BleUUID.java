package xdnj.towerlock2.bletooth;

import java.util.UUID;

/**
 * GATT 服务与特征值 UUID。常用设备（锁、电表、DTU、井盖、SAC、SPC、EMCU）用 SERVICE_UUID，
 * 中国移动设备用 CMCC_*，智能泳衣钥匙用 ZNYL_*，老项目用 OLD_*。
 */
public class BleUUID {
    //常用 service uuid:f000ffc0-0451-4000-b000-000000000000，notify:f000ffc1-...
    public static final UUID SERVICE_UUID = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    public static final UUID NOTIFY_CHARACTER = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    public static final UUID WRITE_CHARACTER = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");

    public static final UUID CMCC_SERVICE_UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID CMCC_WRITE_CHARACTER = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID CMCC_NOTIFY_CHARACTER = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    public static final UUID ZNYL_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID ZNYL_READ_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID ZNYL_WRITE_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    public static final UUID OLD_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID OLD_WN_CHARACTER = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
}
