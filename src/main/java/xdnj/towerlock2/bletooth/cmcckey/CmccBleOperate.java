package xdnj.towerlock2.bletooth.cmcckey;

import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.WriteBean;

/**
 * 中国移动设备指令集：钥匙（CMIOT-K，cmcckey.CmccDatahandle）的各项操作，
 * 以及锁芯直连（CMIOT-L，cmcc.CmccDatahandle）的校时与开锁。
 * 结果经 BleModule 以 cmd 编号回报（见各方法）。
 */
public class CmccBleOperate {

    /**
     * 读取交换密钥，回报 "2"（convertKey）
     */
    public void readconverScreteKey() {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.GET_CONV_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 读取钥匙所插锁芯的信息，回报 "15"（lockSn、lockCylinderSn、initStutas）
     */
    public void readLockInfo() {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.READ_LOCK_INFO_CMD);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 钥匙校时，时间为十六进制秒数，回报 "19"
     */
    public void adjust(String hexTime) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.ADJUST_CMD);
        bean.setTime(hexTime);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 清除钥匙授权，回报 "17"
     */
    public void clearKeyAuth(String userId, String keySn) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.CLEAR_KEY_AUTH_CMD);
        bean.setUserId(userId);
        bean.setKeySn(keySn);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 用锁芯管理密钥重置锁芯，回报 "21"
     */
    public void resetLock(String lockSn, String lockBkey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.RESET_LOCK_CMD);
        bean.setLockSn(lockSn);
        bean.setLockManagerKey(lockBkey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 用钥匙出厂密钥重置钥匙，回报 "20"
     */
    public void resetBleKey(String keySn, String factoryKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.RESET_KEY_CMD);
        bean.setKeySn(keySn);
        bean.setFactoryKey(factoryKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 钥匙恢复出厂（写入新的根密钥），回报 "-52"
     */
    public void resetBleLock(String keySn, String rootKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.RESTORE_CMD);
        bean.setKeySn(keySn);
        bean.setRootKey(rootKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 初始化钥匙，回报 "3"（keyLeaveFactoryKey）
     */
    public void initBleKey(String keySn, String managerKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.INIT_KEY_CMD);
        bean.setKeySn(keySn);
        bean.setKeyManagerKey(managerKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 开锁授权（起止时间为十六进制秒数，用交换密钥加密），回报 "16"；钥匙插入锁芯开锁后再回报 "4"
     */
    public void setKeyAuth(String userId, String startTime, String endTime, String lockId, String managerKey, String convertKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.SET_KEY_AUTH_CMD);
        bean.setUserId(userId);
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        bean.setLockCylinderSn(lockId);
        bean.setKeyManagerKey(managerKey);
        bean.setConversateKey(convertKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 区域批量授权，回报 "18"
     */
    public void setbatchAuth(String userId, String startTime, String endTime, String organizationId, String convertKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.BATCH_AUTH_CMD);
        bean.setUserId(userId);
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        bean.setOrganizationId(organizationId);
        bean.setConversateKey(convertKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 初始化安装锁芯（钥匙插入锁芯），回报 "7"（leaveFactoryKey）
     */
    public void initInstall(String userId, String lockSn, String lockId, String managerKey, String organizationId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.INIT_INSTALL_CMD);
        bean.setUserId(userId);
        bean.setLockSn(lockSn);
        bean.setLockCylinderSn(lockId);
        bean.setLockManagerKey(managerKey);
        bean.setOrganizationId(organizationId);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 初始化锁芯，回报 "11"（leaveFactoryKey）
     */
    public void initBleLock(String lockSn, String managerKey, String organizationId, String lockId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.INIT_LOCK_CMD);
        bean.setLockSn(lockSn);
        bean.setLockManagerKey(managerKey);
        bean.setOrganizationId(organizationId);
        bean.setLockCylinderSn(lockId);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 读下一条开锁日志（用交换密钥），回报 "6"；无更多日志时回报失败
     */
    public void readLog(String convertKey) {
        WriteBean bean = new WriteBean();
        bean.setCmd(CmccDatahandle.READ_LOG_CMD);
        bean.setConversateKey(convertKey);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 锁芯（CMIOT-L）校时，时间为十进制秒数，回报 "6"
     */
    public void bleLockAdjust(String time) {
        WriteBean bean = new WriteBean();
        bean.setCmd(xdnj.towerlock2.bletooth.cmcc.CmccDatahandle.ADJUST_CMD);
        bean.setTime(time);
        BleModule.getInstance().characteristicWriteValue(bean);
    }

    /**
     * 锁芯（CMIOT-L）开锁，回报 "4"
     */
    public void unlock(String lockId) {
        WriteBean bean = new WriteBean();
        bean.setCmd(xdnj.towerlock2.bletooth.cmcc.CmccDatahandle.UNLOCK_CMD);
        bean.setUserId("0000");
        bean.setLockCylinderSn(lockId);
        bean.setTimeStamp(System.currentTimeMillis() / 1000);
        BleModule.getInstance().characteristicWriteValue(bean);
    }
}
