/*
 * Builds one WriteBean command per device operation and hands it to
 * BleModule.getInstance().characteristicWriteValue, for several device families in turn: the cloud
 * lock, CMCC, ZNYL, the metered well lid, the fire hydrant and extinguisher, SPC and the EMCU
 * collection box. Each method creates a fresh bean, sets a command code, fills only the fields
 * that command uses, and sends it at once. The only state shared between methods is the static
 * constants, which supply command codes, default keys and key prefixes. Nothing here waits for or
 * reads a reply, and no method checks that a device is connected before writing.
 */
package xdnj.towerlock2.bletooth;

import java.text.SimpleDateFormat;
import java.util.Date;

import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;

/**
 * @Description : 蓝牙指令集
 */
public class BleOperate implements IBleOperate {

    //连接指令
    public static int GET_STATE_CMD = 1;
    /**
     * Codes 1 to 13 run in sequence, and the last two jump to 30 and 31. These fields are not
     * final, so each method reads whatever value the field holds at call time.
     */
    public static int INIT_LOCK_CMD = 2;
    public static int OS_LOCK_CMD = 3;
    public static int UPLOAD_LOG_CMD = 4;
    public static int AUTH_KEY_CMD = 5;
    public static int GET_BATTERY_CMD = 6;
    public static int BIND_KEY_CMD = 7;
    public static int QUERY_LOCK_CMD = 8;
    public static int ADJUST_DATE_LOCK_CMD = 9;
    public static int RESET_SECRET_CMD = 10;
    public static int MODIFY_IDENTIFY_CMD = 11;
    public static int ADJUST_DATE_KEY_CMD = 12;
    public static int RENAME_BLE_CMD = 13;
    public static int WRITE_AUTH_CMD = 30; //预授权
    public static int READ_ONDOOR_LOG_CMD = 31; //读开关门记录

    //CMCC---begin
    public static final int WIRTE_AUTH_INFO_CMD = 0x01;//写授权信息
    /**
     * The code values repeat across groups: 0x01 to 0x06 also appear among the CMCC codes below. A
     * number alone therefore does not identify a command; the method that sets it does.
     */
    public static final int READ_WHITE_LIST = 0x02;//读白名单
    public static final int UPLOAD_RECORD_CMD = 0x04; //上传记录
    public static final int READ_KEY_TIME_CMD = 0x06; //只读锁时间

    //u、v
    public static final int WRITE_TIME_CMD = 0X05;//写时间

    /**
     * CMCC_GET_DEVICE_CMD is sent by both cmccReadDeviceInfo and cmccGetDevice, which build
     * identical beans.
     */
    public static final int CMCC_GET_DEVICE_CMD = 0X1;//获取设备信息
    public static final int CMCC_GET_CONV_CMD = 0X2;//只读白名单
    public static final int CMCC_INIT_DEVICE_CMD = 0X3;//初始化设备

    public static final int CMCC_UNLOCK_CMD = 0X4;//解锁
    public static final int CMCC_RESET_SCRET_KEY_CMD = 0X5;//重置秘钥

    public static final int CMCC_READ_DEVICE_LOG_CMD = 0X6;//读日志

    /**
     * This has the same value as CMCC_INIT_DEVICE_CMD. It is sent by znylRecord.
     */
    public static final int READ_KEY_OPERATE_CMD = 0X3;//读取锁的操作记录（包含的是上一次操作标识和流水）

    public static final int CMCC_INIT_INSTALL_CMD = 0x07;//初始化安装
    public static final int CMCC_SET_BLEKEY_AUTH_CMD = 0x10;//设置离线蓝牙秘钥
    public static final int CMCC_CLEAR_BLEKEY_AUTH_CMD = 0x11;//锁解绑定
    public static final int CMCC_SET_BLEKEY_BATCH_AUTH_CMD = 0x12;
    public static final int CMCC_ADJUST_BLEKEY_DATE_CMD = 0x21;//蓝牙钥匙授时
    //CMCC---end

    public static final int SET_LOCK_KEY = 0x0b;

    /**
     * Sent alone, with no key or payload, by znylRecover.
     */
    public final static int RECOVER = 0x7d;//复位业务板

    /**
     * Besides being a command code, ENTER_ELE_METER is the modelNo value that makes adjust choose
     * the lock time command. sacAddSensor also sends it. INIT_ELE_DEVICE is used by eleInit,
     * sacInit and sacInitNew.
     */
    public static final int ENTER_ELE_METER = 0X1c;//输入电表表号和电表ID
    public static final int INIT_ELE_DEVICE = 0X1d;//初始化电表信息

    private static final int SEARCH_WELLLID_DEVICE_ID = 0X18;//查询电表ID和型号
    private static final int SET_UP = 0X1e;//撤防

    private static final int INSTALL_TEST = 0X1f;//试安装
    /**
     * Several private codes have equal values: READ_ELE_DATA and SET_UP are both 0x1e,
     * INSTALL_TEST and INSTALL_WELLLID are both 0x1f, and INIT_WELLLID equals INIT_ELE_DEVICE.
     */
    private static final int READ_ELE_DATA = 0X1e;//读电表数据

    private static final int GET_DEVICE_PARAMS = 0x20;//读取传感模块参数
    private static final int GET_CONNECT_TYPE = 0X24;//带电表连接方式;
    private static final int SET_CONNECT_ADDR = 0X25;//设置IP和端口号
    private static final int INIT_WELLLID = 0X1d;//井盖初始化

    private static final int INSTALL_WELLLID = 0X1f;//井盖试安装

    private static final int ADJUST = 0X26;//井盖授时



    //ZNYL命令

    public static final int GET_RANDOM_CMD = 0X9;//获取随机数
    public static final int LOGIN_CMD = 0X08;//登陆云锁
    public static final int ONLINE_UNLOCK_CMD = 0X0c;//开锁
    public static final int RESET_PASSWORD_CMD = 0x0a;//重置登陆密码
    public static final String LOCK_KEY = "01020304";

    public static final String ZNYL_DEFAULT_KEY = "0102030405060708";


    /**
     * eleInit builds the root key from this prefix followed by the last four characters of the
     * device id.
     */
    private static final String PRE_ELE_SCRETE_KEY = "EMdt";

    //ZNYL METER BLEID
    public final static int BLUETOOTH_TYPE_CMIOT_L = 0x1e;
    public final static int BLUETOOTH_TYPE_CMIOT_K = 0x1f;
    public final static int BLUETOOTH_TYPE_ZNYL_K = 0x20;
    public final static int BLUETOOTH_TYPE_SDK = 0x1d;
    public final static int BLUETOOTH_TYPE_SD = 0x1c;



    // 默认 二级密钥
    private static final String DEFAULT_NKEY = "XDYS1234";

    // ------------------------------------------------云锁-------------------------------------------------//

    public static String DEFUALT_MANAGE_KEY = "0,17,34,51,68,85,102,119";

    public static String DEFUALT_ORIG_KEY = "136,153,170,187,204,221,238,255";

    /**
     * 0, 17, 34, 51, 68, 85, 102, 119, 136, 153, 170, 187, 204, 221, 238, 255,
     */


    /**
     * 开锁，8位锁ID补齐为32位
     */
    @Override
    public void unLock(int lockType, String lockId, String nKey) {
        // The user code and status are fixed literals; only the lock id and nKey come from the
        // caller. The lockType argument is not read.
        WriteBean bean = new WriteBean();
        bean.setUserCode("1111");
        bean.setStatus("1");
        // An 8-character id is padded with 24 'F' characters to reach 32 characters; for example,
        // "1234ABCD" becomes "1234ABCD" followed by 24 Fs. Ids of any other length are sent
        // unchanged, and a null id throws NullPointerException here.
        if (lockId.length() == 8) {
            lockId = lockId + "FFFFFFFFFFFFFFFFFFFFFFFF";
        }
        bean.setLockId(lockId);
        bean.setnKey(nKey);
        bean.setCmd(OS_LOCK_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 下发默认账号-密码
     */
    @Override
    public void initLockKey() {
        // Uses the same command as initBleLockKey below, but always sends DEFAULT_NKEY instead of
        // a caller-supplied key.
        WriteBean bean = new WriteBean();
        bean.setCmd(INIT_LOCK_CMD);
        // data
        bean.setnKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 下发账号-密码
     */
    @Override
    public void initBleLockKey(String nKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(INIT_LOCK_CMD);
        // data
        bean.setnKey(nKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 录入锁ID
     *
     * @param lockId
     */
    @Override
    public void enterLockId(String lockId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(MODIFY_IDENTIFY_CMD);
        // Applies the same 8-to-32 character 'F' padding as unLock. Unlike unLock, the key goes
        // into bKey and is always DEFAULT_NKEY.
        if (lockId.length() == 8) {
            lockId = lockId + "FFFFFFFFFFFFFFFFFFFFFFFF";
        }
        bean.setLockId(lockId);
        bean.setbKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 读取锁id
     */
    @Override
    public void readLockInfo() {
        WriteBean bean = new WriteBean();
        bean.setCmd(QUERY_LOCK_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 重置密码
     *
     * @param newNkey
     */
    @Override
    public void setNewNkey(String newNkey, String nKey) {
        // The caller supplies the new and current nKey, but bKey is always the default key.
        WriteBean bean = new WriteBean();
        bean.setCmd(RESET_SECRET_CMD);
        bean.setNewNkey(newNkey);
        bean.setnKey(nKey);
        bean.setbKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    @Override
    public void setNewBkey(String bKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(AUTH_KEY_CMD);//5: 重置B密钥 (sdklock MsgCmd.RESET_BKEY_CMD)
        bean.setNewBkey(bKey);
        // As in setNewNkey, the bKey that accompanies the new key is always DEFAULT_NKEY.
        bean.setbKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    @Override
    public void getElectric() {
        WriteBean bean = new WriteBean();
        bean.setCmd(GET_BATTERY_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    @Override
    public void adjust(int modelNo, String nKey) {
        // Only modelNo equal to ENTER_ELE_METER (0x1c) takes the lock branch, which puts the key
        // in nKey. Every other value takes the key branch, where the same argument goes into bKey
        // instead.
        if (modelNo == ENTER_ELE_METER) {
            WriteBean bean = new WriteBean();
            bean.setCmd(ADJUST_DATE_LOCK_CMD);
            bean.setnKey(nKey);
            // The time is Date.toString(), the JVM's default textual form in the default time
            // zone, not a numeric timestamp.
            bean.setTime(new Date().toString());
            BleModule.getInstance().characteristicWriteValue(bean);
        } else {
            WriteBean bean = new WriteBean();
            bean.setCmd(ADJUST_DATE_KEY_CMD);
            bean.setbKey(nKey);
            bean.setTime(new Date().toString());
            BleModule.getInstance().characteristicWriteValue(bean);
        }


    }

    /**
     * 更新蓝牙名称，让其生效
     *
     * @param newName
     * @param bKey
     */
    @Override
    public void rename(String newName, String bKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(RENAME_BLE_CMD);
        // The new name travels in the bean's UUID field.
        bean.setUUID(newName);
        bean.setbKey(bKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 恢复出厂设置
     */
    @Override
    public void resetLockId() {

    }

    /**
     * 写入授权
     *
     * @param id
     * @param autoOs
     * @param keyType
     * @param startTime
     * @param endTime
     * @param cycle
     * @param nKey
     * @param lockId
     */
    @Override
    public void preAuth(String id, int autoOs, int keyType, String startTime, String endTime, String cycle, String nKey, String lockId) {
        WriteBean bean = new WriteBean();
        // keyType is carried in the count field and cycle in the Hz field. The remaining fields
        // are copied across one to one.
        bean.setCmd(WRITE_AUTH_CMD);
        bean.setAuthId(id);
        bean.setOsType(autoOs);
        bean.setCount(keyType);
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        bean.setHz(cycle);
        bean.setLockId(lockId);
        bean.setnKey(nKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    @Override
    public void readOpenLog(String logId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(READ_ONDOOR_LOG_CMD);
        // logId must be a decimal string, or Integer.parseInt throws NumberFormatException. The
        // value is re-encoded as lowercase hex padded to at least four digits: "300" becomes
        // "012c". Values above 65535 give more digits, and a negative value gives eight
        // two's-complement digits.
        String index = String.format("%04x", Integer.parseInt(logId));
        bean.setLogId(index);

        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 上传日志
     */
    @Override
    public void upLoadLog() {

    }

    /**
     * 读取锁状态
     */
    @Override
    public void readLockStatus() {
        WriteBean bean = new WriteBean();
        bean.setCmd(GET_STATE_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    // ------------------------------------------------CMCC----------------------------------------------------------//

    /**
     * 读取设备信息
     */
    @Override
    public void cmccReadDeviceInfo() {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_GET_DEVICE_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 解锁
     *
     * @param DbKey
     * @param userId
     * @param lockId
     * @param startTime
     * @param bKey
     */
    @Override
    public void cmccUnlock(String DbKey, String userId, String lockId, Long startTime, String bKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_UNLOCK_CMD);
        // Parameters are mapped by position: DbKey goes to authInfo, lockId to lockCylinderSn,
        // startTime to timeStamp, and bKey to encryptManegerKey.
        bean.setAuthInfo(DbKey);
        bean.setUserId(userId);
        bean.setLockCylinderSn(lockId);
        bean.setTimeStamp(startTime);
        bean.setEncryptManegerKey(bKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 初始化设备
     *
     * @param snCode
     * @param aKey
     * @param bKey
     */
    @Override
    public void cmccInitDevice(String snCode, String aKey, String bKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_INIT_DEVICE_CMD);
        bean.setSnCode(snCode);
        bean.setManegerKey(aKey);
        bean.setOrganizationKey(bKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 初始化安装
     *
     * @param lockId
     * @param userId
     * @param aKey
     * @param bKey
     */
    @Override
    public void cmccInitInstall(String lockId, String userId, String aKey, String bKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_INIT_INSTALL_CMD);
        // Reuses the snCode field for the lock id and the organizationID field for the user id.
        // aKey and bKey fill the manager and organization key fields, as in cmccInitDevice.
        bean.setSnCode(lockId);
        bean.setOrganizationID(userId);
        bean.setManegerKey(aKey);
        bean.setOrganizationKey(bKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * @param userId
     * @param lockId
     * @param startTime
     * @param objectionTime
     * @param bKey
     */
    @Override
    public void cmccPreAuth(String userId, String lockId, Long startTime, Long objectionTime, String bKey) {
        WriteBean bean = new WriteBean();
        // Sends the batch auth code (0x12), not CMCC_SET_BLEKEY_AUTH_CMD. The lockId argument is
        // stored in the organizationKey field.
        bean.setCmd(CMCC_SET_BLEKEY_BATCH_AUTH_CMD);
        bean.setOrganizationID(userId);
        bean.setOrganizationKey(lockId);
        bean.setStartTimeStamp(startTime);
        bean.setEndTimeStamp(objectionTime);
        bean.setEncryptManegerKey(bKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    @Override
    public void cmccAdjustTime(Long adjust, String bKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_ADJUST_BLEKEY_DATE_CMD);
        bean.setTimeStamp(adjust);
        bean.setEncryptManegerKey(bKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    @Override
    public void cmccReadLog() {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_READ_DEVICE_LOG_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * Not part of the interface. It builds exactly the same bean as cmccReadDeviceInfo.
     */
    public void cmccGetDevice() {

        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_GET_DEVICE_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * aKey goes into the manager key field and buKey into the encrypted manager key. The start and
     * end timestamps are passed through as given.
     */
    public void cmccSetBlekeyAuth(String snCode, String aKey, String buKey, Long startTimeStamp, Long endTimeStamp) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_SET_BLEKEY_AUTH_CMD);
        bean.setSnCode(snCode);
        bean.setManegerKey(aKey);
        bean.setEncryptManegerKey(buKey);
        bean.setStartTimeStamp(startTimeStamp);
        bean.setEndTimeStamp(endTimeStamp);
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    /**
     * The first snCode argument is sent as authInfo and snCode1 as the snCode field. The user id
     * uses setUserID, a different setter from the setUserId used by cmccUnlock.
     */
    public void cmccClearBlekeyAuth(String snCode, String userId, String snCode1, String aKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_CLEAR_BLEKEY_AUTH_CMD);
        bean.setAuthInfo(snCode);
        bean.setSnCode(snCode1);
        bean.setUserID(userId);
        bean.setManegerKey(aKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * Only the two keys are sent: aKey as the manager key and key as the organization key.
     */
    public void cmccResetKey(String aKey, String key) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CMCC_RESET_SCRET_KEY_CMD);
        bean.setManegerKey(aKey);
        bean.setOrganizationKey(key);
        BleModule.getInstance().characteristicWriteValue(bean);
    }
    // ------------------------------------------ZNYL------------------------------------------------------------//

    public void getKey() {
        // The command code is an inline literal, not one of the named constants. No other field is
        // set.
        WriteBean bean = new WriteBean();
        bean.setCmd(0xdf);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void cmccRestore() {
        WriteBean bean = new WriteBean();
        // Also an inline code with no payload.
        bean.setCmd(0xcc);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void znylReadWhiteList() {
        WriteBean bean = new WriteBean();
        bean.setCmd(READ_WHITE_LIST);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void znylRecover() {
        WriteBean bean = new WriteBean();
        bean.setCmd(RECOVER);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * Sends READ_KEY_OPERATE_CMD (0x3), which has the same value as CMCC_INIT_DEVICE_CMD.
     */
    public void znylRecord() {
        WriteBean bean = new WriteBean();
        bean.setCmd(READ_KEY_OPERATE_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void znylUpload() {
        WriteBean bean = new WriteBean();
        bean.setCmd(UPLOAD_RECORD_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * Sends the header part of a ZNYL authorization. Its validity window, task type and auth id
     * are computed here, and the caller's code is passed as ZnylAllData.
     */
    public void znylAuthTitle(String authAllCode) {
        WriteBean bean = new WriteBean();
        bean.setCmd(WIRTE_AUTH_INFO_CMD);

        bean.setZnylIsFirstAuth("1");
        // Both bounds are in epoch seconds. The start is now minus eight hours: at 1,700,000,000 s
        // it becomes 1,699,971,200.
        long startTime = System.currentTimeMillis() / 1000 - 8 * 3600;
        // The end is now plus eight hours plus thirty days (28,800 + 2,592,000 s). At
        // 1,700,000,000 s it becomes 1,702,620,800, so the window spans 30 days plus 16 hours.
        long enddate = System.currentTimeMillis() / 1000 + 8 * 3600 + 30 * 24 * 60 * 60;
        LogUtils.e(String.valueOf(startTime) + "  :" + DateUtil.longToDate(startTime));
        LogUtils.e(String.valueOf(enddate) + "  :" + DateUtil.longToDate(enddate));
        // Each bound is converted by Utils.Int2Bytes_LE and then hex-encoded before it is stored
        // as a string.
        bean.setZnylStartTime(Utils.bytesToHexString(Utils.Int2Bytes_LE(startTime)));
        bean.setZnylEndTime(Utils.bytesToHexString(Utils.Int2Bytes_LE(enddate)));
        bean.setZnylAllData(authAllCode);
        // The task type is the byte-by-byte XOR of the bytes decoded from the hex string
        // "11223344" with the four ASCII bytes of "XDYS". Those ASCII bytes are round-tripped
        // through hex first. Exactly four bytes are combined, so both sources must yield at least
        // four bytes.
        byte[] authType = new byte[4];
        byte[] xor1 = Utils.hexStringToBytes("11223344");
        byte[] xor2 = Utils.hexStringToBytes(Utils.bytesToHexString("XDYS".getBytes()));
        authType[0] = (byte) (xor1[0] ^ xor2[0]);
        authType[1] = (byte) (xor1[1] ^ xor2[1]);
        authType[2] = (byte) (xor1[2] ^ xor2[2]);
        authType[3] = (byte) (xor1[3] ^ xor2[3]);
        bean.setZnylTaskType(Utils.bytesToHexString(authType));

        bean.setZnylIsFirstAuth("1");

        // The header always uses auth id "00". znylAuthTitleLockId lets the caller choose the id
        // for the lock-id part.
        bean.setZnylAuthId("00");
        BleModule.getInstance().characteristicWriteValue(bean);


    }

    /**
     * Uses the same command code as znylAuthTitle but fills only the three lock ids and the auth
     * id. No time window or task type is set.
     */
    public void znylAuthTitleLockId(String id, String lockId1, String lockId2, String lockId3) {
        WriteBean bean = new WriteBean();
        bean.setCmd(WIRTE_AUTH_INFO_CMD);
        bean.setZnylLockId1(lockId1);
        bean.setZnylLockId2(lockId2);
        bean.setZnylLockId3(lockId3);
        bean.setZnylAuthId(id);
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    public void znylAdjust() {
        // Both SimpleDateFormat instances use the device's default time zone and the same instant,
        // so the date and time parts stay consistent.
        long time = System.currentTimeMillis();
        LogUtils.e("time:" + String.valueOf(time));
        Date date = new Date(time);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyMMdd");
        String date2 = dateFormat2.format(date);
        String dayOfWeek = DateUtil.getWeekOfDate(date);

        SimpleDateFormat dateFormat3 = new SimpleDateFormat("HHmmss");
        String date3 = dateFormat3.format(date);
        WriteBean bean = new WriteBean();
        bean.setCmd(WRITE_TIME_CMD);
        LogUtils.e("time:" + date2 + dayOfWeek + date3);
        // The payload is six digits of yyMMdd, then whatever DateUtil.getWeekOfDate returns, then
        // six digits of HHmmss, concatenated with no separators.
        bean.setZnylTime(date2 + dayOfWeek + date3);
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    public void znylReadTime() {
        WriteBean bean = new WriteBean();
        bean.setCmd(READ_KEY_TIME_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);


    }


    public void znylLogin(String pass) {

        // The argument is logged under the label "random" before it is hex-decoded into the
        // approve password below.
        LogUtils.e("random:" + pass);
        WriteBean bean = new WriteBean();
        bean.setCmd(LOGIN_CMD);
        // The offline time is now plus eight hours plus ten minutes, in seconds (+29,400). At
        // 1,700,000,000 s it becomes 1,700,029,400, which is then passed through Int2Bytes_LE and
        // hex-encoded.
        long offTime = System.currentTimeMillis() / 1000 + 8 * 3600 + 10 * 60;
        bean.setZnylofflineTime(Utils.bytesToHexString(Utils.Int2Bytes_LE(offTime)));
        // The user id, old password and min order are fixed literals. Only the approve password
        // and offline time vary between calls.
        bean.setZnylUserID("11223344");
        bean.setZnylOldPassword("0102030405060708");
        bean.setZnylApprovePassword(Utils.hexStringToBytes(pass));
        bean.setZnylMinOrder("02");
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    public void znylGetRandom() {
        WriteBean bean = new WriteBean();
        bean.setCmd(GET_RANDOM_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    /**
     * Sends the same literal as both the old and the new password.
     */
    public void znylResetPassword() {
        WriteBean bean = new WriteBean();
        bean.setCmd(RESET_PASSWORD_CMD);
        bean.setZnylOldPassword("0102030405060708");
        bean.setZnylNewPassword("0102030405060708");
        BleModule.getInstance().characteristicWriteValue(bean);
    }


    public void znylOnlineUnlock(String lockId, String nkey, String pass) {
        WriteBean bean = new WriteBean();
        bean.setCmd(ONLINE_UNLOCK_CMD);
        bean.setLockId(lockId);
        // The unlock end time is now plus eight hours plus one minute, in seconds (+28,860),
        // encoded the same way as the offline time in znylLogin.
        long endTime = System.currentTimeMillis() / 1000 + 8 * 3600 + 1 * 60;
        LogUtils.e(endTime + "  :" + DateUtil.longToDate(endTime));
        bean.setZnylEndTime(Utils.bytesToHexString(Utils.Int2Bytes_LE(endTime)));
        bean.setnKey(nkey);
        // The pass argument is stored in the old password field; nKey and lockId are carried
        // alongside it.
        bean.setZnylOldPassword(pass);
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    /**
     * Sets the caller's key as new, with old password "01020304". znylResetLockKey performs the
     * reverse: it sends "01020304" as new and the hex form of the ASCII bytes of "XDYS" as old.
     */
    public void znylSetLockKey(String nkey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(SET_LOCK_KEY);
        bean.setZnylNewPassword(nkey);
        bean.setZnylOldPassword("01020304");
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void znylResetLockKey() {
        WriteBean bean = new WriteBean();
        bean.setCmd(SET_LOCK_KEY);
        bean.setZnylNewPassword("01020304");
        bean.setZnylOldPassword(Utils.bytesToHexString("XDYS".getBytes()));
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    // ------------------------------------------------带电表井盖-------------------------------------------------//

    /**
     * 初始化带电表井盖设备
     */
    public void eleInit(String deviceId, String deviceKey, String hasEleHeartBeatTime, String notEleHeartBeatTime) {
        // When RegexUtils.isEleBleName rejects the id, the method returns without sending anything
        // and without reporting it.
        if (RegexUtils.isEleBleName(deviceId)) {
            LogUtils.e("maxTime" + hasEleHeartBeatTime);
            LogUtils.e("minTime" + notEleHeartBeatTime);
            WriteBean bean = new WriteBean();
            bean.setCmd(INIT_ELE_DEVICE);
            // data
            bean.setEleDeviceRootKey(PRE_ELE_SCRETE_KEY + deviceId.substring(deviceId.length() - 4, deviceId.length()));
            // The low-work and alarm times are fixed at "0005"; only the two heartbeat times come
            // from the caller.
            bean.setEleLowWorkTime("0005");
            bean.setEleAlarmTime("0005");
            bean.setHasEleHeartBeatTime(hasEleHeartBeatTime);
            bean.setNotEleHeartBeatTime(notEleHeartBeatTime);
            bean.setEleDeviceScreteKey(deviceKey);
            BleModule.getInstance().characteristicWriteValue(bean);
        }
    }

    /**
     * The parameters are stored crosswise: eleMeterId goes into the meter number field and
     * deviceId into the meter id field.
     */
    public void eleEnterEleId(String deviceKey, String eleMeterId, String deviceId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(ENTER_ELE_METER);
        // data
        bean.setEleMeterNumble(eleMeterId);
        bean.setEleLowWorkTime("0005");
        bean.setEleAlarmTime("0005");
        bean.setEleMeterId(deviceId);
        bean.setEleDeviceScreteKey(deviceKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * bkey is stored as the meter id, and nKey as the device secret key.
     */
    public void eleRead(String nKey, String bkey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(READ_ELE_DATA);
        bean.setEleMeterId(bkey);
        bean.setEleDeviceScreteKey(nKey);
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    /**
     * This overload sends no device id, unlike eleTest(String), which adds it as the meter number.
     */
    public void eleTest() {
        WriteBean bean = new WriteBean();
        bean.setCmd(INSTALL_TEST);
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //带电表井盖

    public void eleGetSign(String deviceId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(GET_DEVICE_PARAMS);
        bean.setEleMeterNumble(deviceId);
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void eleTest(String deviceId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(INSTALL_TEST);
        bean.setEleMeterNumble(deviceId);
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * setOneNetConnect and setIpConnectAddr send the same command and differ only in connect mode,
     * "01" versus "02".
     */
    public void setOneNetConnect() {
        WriteBean bean = new WriteBean();
        bean.setCmd(SET_CONNECT_ADDR);
        bean.setConnectMode("01");
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void setIpConnectAddr() {
        WriteBean bean = new WriteBean();
        bean.setCmd(SET_CONNECT_ADDR);
        bean.setConnectMode("02");
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * Queries the connection type for one meter number, using the default key.
     */
    public void getConnectType(String eleNumber) {
        WriteBean bean = new WriteBean();
        bean.setCmd(GET_CONNECT_TYPE);
        bean.setEleMeterNumble(eleNumber);
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * The threshold and sensitivity strings are passed through unchanged; the caller must format
     * them.
     */
    public void initWelllid(String deviceKey, String hasEleHeartBeatTime, String thresholdValue, String eleId, String sensi) {
        WriteBean bean = new WriteBean();
        bean.setCmd(INIT_WELLLID);
        // data
        bean.setEleDeviceScreteKey(deviceKey);
        bean.setHasEleHeartBeatTime(hasEleHeartBeatTime);
        bean.setThresholdValue(thresholdValue);
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        // The root key is "McMt" plus the last four characters of eleId, so eleId needs at least
        // four characters.
        bean.setEleDeviceRootKey("McMt" + eleId.substring(eleId.length() - 4, eleId.length()));
        bean.setSensi(sensi);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * The deviceKey argument is sent in the device id field.
     */
    public void searchWelllidDeveviceId(String deviceKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(SEARCH_WELLLID_DEVICE_ID);
        bean.setDeviceId(deviceKey);
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void setInstallWelllid(String deviceId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(INSTALL_WELLLID);
        bean.setDeviceId(deviceId);
        bean.setEleDeviceScreteKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * status goes into the set-up field. The root key uses the same "McMt" plus
     * last-four-characters rule as initWelllid.
     */
    public void welllidSetUp(String status, String deviceId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(SET_UP);
        bean.setSetUp(status);
        bean.setnKey(DEFAULT_NKEY);
        bean.setEleDeviceRootKey("McMt" + deviceId.substring(deviceId.length() - 4, deviceId.length()));
        BleModule.getInstance().characteristicWriteValue(bean);
    }


    //消防栓
    //表号+us + 两个字节心跳 + 两个字节判定门阈值 + 两个字节信号强度阈值
    public void sacInit(String deviceId, int hasEleHeartTime, int notEleHeartTime, int hida, int lida) {
        WriteBean bean = new WriteBean();
        //数据库加密根秘钥(Ka)SACt+表号倒数第6位起的4位
        bean.setSacRootKey("SACt" + deviceId.substring(deviceId.length() - 6, deviceId.length() - 2));
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);
        // Both heartbeat times become at least four lowercase hex digits; 60 becomes "003c". A
        // value above 65535 gives more digits.
        bean.setHasEleHeartTime(String.format("%04x", hasEleHeartTime));
        bean.setEleAlarmTime(String.format("%04x", notEleHeartTime));
        // Each threshold is offset by 100 and scaled by 10: hida = -70 gives 300, sent as "12c".
        // Integer.toHexString does not pad, and any input below -100 gives a negative result, sent
        // as eight two's-complement digits.
        int code = (hida + 100) * 10;
        int carmer = (lida + 100) * 10;
        bean.setHighHold(Integer.toHexString(code));
        bean.setLowHold(Integer.toHexString(carmer));
        bean.setCmd(INIT_ELE_DEVICE);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //试安装 消防栓门
    public void sacInstallTest(String deviceId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(INSTALL_TEST);
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);
        // Sends the device id with the default key.
        bean.setSacDeviceId(deviceId);
        BleModule.getInstance().characteristicWriteValue(bean);

    }

    //录入/删除传感器 消防栓门
    public void sacAddSensor(int no) {
        WriteBean bean = new WriteBean();
        bean.setCmd(ENTER_ELE_METER);
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);
        // The sensor number goes to the device as an int. Deleting a sensor uses sacDeleteSensor
        // with code 0x28.
        bean.setSensorId(no);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void sacActivateDo(int no) {
        WriteBean bean = new WriteBean();
        bean.setCmd(SET_UP);
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);
        // Reuses the SET_UP code (0x1e), carrying the extinguisher number.
        bean.setDONum(no);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void sacAdjust(String rootKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(ADJUST);
        bean.setSacRootKey(rootKey);
        // The timestamp is now minus eight hours, in seconds, as unpadded lowercase hex; at
        // 1,700,000,000 s this is 1,699,971,200. Unlike the ZNYL timestamps, it is not converted
        // through Int2Bytes_LE.
        long date = System.currentTimeMillis() / 1000 - 8 * 3600;
        bean.setSacAdjustTime(Long.toHexString(date));
        BleModule.getInstance().characteristicWriteValue(bean);
    }


    //获取心跳参数  消防栓
    public void sacGetHeartParam(String eleNumber) {
        WriteBean bean = new WriteBean();
        // Queries 0x21, 0x22, 0x23 and 0x20 differ only in their code. Each sends the device
        // number with the default key.
        bean.setCmd(0X21);
        bean.setSacDeviceId(eleNumber);
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);

        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void sacGetImeiParam(String eleNumber) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0X23);
        bean.setSacDeviceId(eleNumber);
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);

        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void sacGetImsiParam(String eleNumber) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0X22);
        bean.setSacDeviceId(eleNumber);
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);

        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void sacGetSign(String eleMeterId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0X20);
        bean.setSacDeviceId(eleMeterId);
        bean.setnKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //灭火器
    public void sacStart(String rootKey) {
        WriteBean bean = new WriteBean();
        // sacStart and sacStop share code 0x27 and differ only in the flag, "00" for start and
        // "01" for stop. The caller supplies the root key.
        bean.setCmd(0X27);
        bean.setSacStartOrStop("00");
        bean.setSacRootKey(rootKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void sacStop(String rootKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0X27);
        bean.setSacStartOrStop("01");
        bean.setSacRootKey(rootKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    public void sacDeleteSensor(int sensorId) {
        WriteBean bean = new WriteBean();
        // Removes the sensor with the given number, using the default key.
        bean.setCmd(0X28);
        bean.setSensorId(sensorId);
        bean.setnKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //消防栓二期(插盖+插栓)
    //表号+us + 两个字节心跳 + 两个字节判定门阈值 + 两个字节信号强度阈值
    public void sacInitNew(String deviceId, int hasEleHeartTime, int notEleHeartTime, int hida, int lida,int hida2,int lida2) {
        // Builds the same payload as sacInit, plus a second high/low threshold pair encoded by the
        // same (value + 100) * 10 hex rule.
        WriteBean bean = new WriteBean();
        //数据库加密根秘钥(Ka)SACt+表号倒数第6位起的4位
        bean.setSacRootKey("SACt" + deviceId.substring(deviceId.length() - 6, deviceId.length() - 2));
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);
        bean.setHasEleHeartTime(String.format("%04x", hasEleHeartTime));
        bean.setEleAlarmTime(String.format("%04x", notEleHeartTime));
        int code = (hida + 100) * 10;
        int carmer = (lida + 100) * 10;
        bean.setHighHold(Integer.toHexString(code));
        bean.setLowHold(Integer.toHexString(carmer));


        int code2 = (hida2 + 100) * 10;
        int carmer2 = (lida2 + 100) * 10;
        bean.setHighHold2(Integer.toHexString(code2));
        bean.setLowHold2(Integer.toHexString(carmer2));
        bean.setCmd(INIT_ELE_DEVICE);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //获取激活地址
    public void sacGetActivedAddress(String eleNumber, String key) {
        // Queries 0x24, 0x25 and 0x29 authenticate with the caller's root key instead of the
        // default key.
        WriteBean bean = new WriteBean();
        bean.setCmd(0x24);
        bean.setSacDeviceId(eleNumber);
        bean.setSacRootKey(key);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //查询灭火器在线标识 消防二期
    public void sacGetDoActiveStutas(String eleNumber, String key) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0x25);
        bean.setSacDeviceId(eleNumber);
        bean.setSacRootKey(key);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //查询设备参数
    public void sacGetSettingParam(String eleNumber, String key) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0x29);
        bean.setSacDeviceId(eleNumber);
        bean.setSacRootKey(key);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //设置灭火器激活状态
    public void sacActiveDoNew(int status, int no) {
        // Only status 1 ("01") or 0 ("00") sets the status field; any other value sends the bean
        // without it.
        WriteBean bean = new WriteBean();
        bean.setCmd(0X1b);
        bean.setDONum(no);
        if (status == 1) {
            bean.setDoStutas("01");
        } else if (status == 0) {
            bean.setDoStutas("00");
        }
        //数据库加密二级秘钥(Kb) 8个字节
        bean.setnKey(DEFAULT_NKEY);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    // -----------------------------------------------------SPC---------------------------------------------//
    public void spcSet485(String sb, String address, String port) {
        // Shares code 0x27 with sacStart and sacStop but fills the SPC serial, port and RS-485
        // address fields.
        WriteBean bean = new WriteBean();
        bean.setCmd(0x27);
        bean.setSpcSN(sb);
        bean.setSet485Port(port);
        bean.setSpcAddress485(address);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //试安装
    public void spcTest(String sb) {
        WriteBean bean = new WriteBean();
        bean.setCmd(INSTALL_TEST);
        bean.setSpcSN(sb);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //获取实时数据
    public void spcGetT(String sb, String address) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0x21);
        bean.setSpcSN(sb);
        bean.setSpcAddress485(address);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //获取参数
    public void spcGetBaud(String sb) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0x23);
        bean.setSpcSN(sb);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //获取开关闸信息
    public void spcGetOnOff(String sb) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0x25);
        bean.setSpcSN(sb);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //---------------------------------------EMCU采集箱----------------------------------------------------------//
    public void emcuInit(String id) {
        // The root key is "EMcu" plus the last four characters of id, and the key is the same
        // literal as DEFAULT_NKEY.
        WriteBean bean = new WriteBean();
        bean.setCmd(0X1d);
        bean.setEmcuKey("XDYS1234");
        bean.setEmcuRootKeyp("EMcu" + id.substring(id.length() - 4, id.length()));
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //采集箱授时
    public void emcuAdjust() {
        WriteBean bean = new WriteBean();
        bean.setCmd(0X21);
        bean.setEmcuKey("XDYS1234");
        // The time is now in seconds as unpadded lowercase hex, with no offset: 1,700,000,000
        // becomes "6553f100". This differs from sacAdjust, which subtracts eight hours first.
        String backTime = Long.toHexString(System.currentTimeMillis() / 1000);
        bean.setEmcuDate(backTime);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //获取波特率
    public void emcuGetBps(String id) {
        // The id argument is not placed in the bean; only the command and key are sent.
        WriteBean bean = new WriteBean();
        bean.setCmd(0X23);
        bean.setEmcuKey("XDYS1234");
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //获取工作参数
    public void emcuGetParam(String id) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0X24);
        bean.setEmcuKey("XDYS1234");
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    //试安装
    public void emcuTest(String id) {
        WriteBean bean = new WriteBean();
        bean.setCmd(0X25);
        bean.setEmcuKey("XDYS1234");
        // Of the EMCU commands, only emcuTest carries the id.
        bean.setEmcuID(id);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

}
