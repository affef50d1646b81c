package xdnj.towerlock2.bletooth;

/**
 * 低功耗蓝牙操作接口
 */
public interface IBleOperate {

    /**
     * 获取小乐蓝牙锁信息
     */
    public void readLockInfo();

    /**
     * 获取锁状态
     */
    public void readLockStatus();

    /**
     * 获取设备蓝牙电量
     */
    public void getElectric();

    /**
     * 修改设备Nkey
     */
    public void setNewNkey(String newNkey,String authData);

    /**
     * 修改设备Bkey
     */
    public void setNewBkey(String newBkey);

    /**
     * 重命名设备
     */
    public void rename(String lockId, String name);

    /**
     * 初始化锁
     */
    void initLockKey();

    /**
     * 管理员登录
     */
    void initBleLockKey(String authData);

    /**
     * 开锁
     */
    void unLock(int cmd, String openUserId, String authData);

    /**
     * 初始化锁
     */
    void enterLockId(String userId);

    /**
     * 恢复出厂设置
     */
    void resetLockId();

    /**
     * 上传指定id开锁记录
     */
    void upLoadLog();

    /**
     * 预授权
     */
    public void preAuth(String userId, int cmd, int authTime, String startTime,
            String endTime, String logId, String authData,String authInfo);

    /**
     * 读取开锁记录
     */
    public void readOpenLog(String logId);

    /**
     *移动卡扣摄像头信号区间
     */
     void adjust(int cmd, String action);

    /**
     * 智能用电读取设备基本信息
     */
    void cmccReadDeviceInfo();

    /**
     * 智能用电设备初始化
     */
    void cmccInitDevice(String deviceId, String deviceRootKey, String conversateKey);

    /**
     * 智能用电安装初始化
     */
    void cmccInitInstall(String deviceId, String deviceRootKey, String conversateKey, String authData);

    /**
     * 智能用电设备调节时间
     */
    void cmccAdjustTime(Long time, String authData);

    /**
     * 智能用电读日志
     */
    void cmccReadLog();

    /**
     * 智能用电设备解锁
     */
    void cmccUnlock(String deviceId, String deviceRootKey, String conversateKey, Long timeStamp, String authData);


    /**
     * 智能用电设备预授权时间下发
     */
    void cmccPreAuth(String deviceId, String deviceRootKey, Long startTimeSTamp, Long endTimeStamp, String authData);
}
