/*
 * Mutable parameter holder handed to BleDataHandle.displayWriteValue and
 * IBleNew.writeValueForCharacteristic: a caller sets the fields one command needs, and whatever
 * builds the packet reads them back through getters or, for package-access fields, directly. Every
 * setter is a plain assignment and every getter returns the field as stored, so nothing is
 * validated, copied or linked between fields. Unset Strings and arrays are null and numbers are 0.
 * Fields come in prefixed groups (emcu, spc, sac, znyl, ele) plus network, key, user and time
 * values, several of which look alike but are separate.
 */
package xdnj.towerlock2.bletooth;

/**
 * Declares no constructor, so only the implicit no-argument one exists and a new bean starts with
 * every String and array null and every number 0. With no equals or hashCode, two beans compare by
 * identity.
 */
public class WriteBean {

    /**
     * The four emcu fields are private and reached only through the accessor pairs at the end of
     * the class, which keep these exact spellings, for example getEmcuRootKeyp.
     */
    private String emcuRootKeyp;
    private String emcuID;
    private String emcuKey;
    private String emcuDate;


    /**
     * From spcSN through DONum the fields have package access, so other classes in
     * xdnj.towerlock2.bletooth can read or assign them directly and bypass the setters; a
     * breakpoint on a setter will not catch such writes.
     */
    String spcSN;
    String spcAddress485;
    String spcT;
    String set485Port;
    String sacStartOrStop;
    String sacRootKey;
    String sacAdjustTime;
    String sacDeviceId;
    String doStutas;
    /**
     * SensorId and DONum are ints: on an instance whose setter was never called they read 0, which
     * cannot be told apart from an explicit 0.
     */
    int SensorId;
    int DONum;

    /**
     * Every znyl field except znylApprovePassword is a String, so times, IDs and values such as
     * znylIsFirstAuth arrive unparsed; any conversion or range check belongs to the code that
     * reads the bean.
     */
    private String znylAuthId;
    private String znylAllData;
    private String znylIsFirstAuth;
    private String znylMinOrder;
    private String znylStartTime;
    private String znylEndTime;
    private String znylTaskType;
    private String znylAdjustTime;
    private String znylUserID;
    private String znylofflineTime;
    private String znylLockId1;
    private String znylLockId2;
    private String znylLockId3;
    private String znylTime;
    private String znylOldPassword;
    private String znylNewPassword;
    /**
     * Holds the array itself, not a copy: setZnylApprovePassword keeps the caller's reference and
     * the getter hands the same one out, so changing the array after setting it changes what the
     * packet builder sees.
     */
    private byte[] znylApprovePassword;



    /**
     * sensi through hasEleHeartTime also have package access. deviceId here is a separate field
     * from sacDeviceId, so setting one leaves the other null.
     */
    String sensi;
    String thresholdValue;
    String  setUp;
    String  lowHold;
    String  highHold;
    String  lowHold2;
    String  highHold2;
    String  deviceId;
    /**
     * hasEleHeartTime is distinct from the private hasEleHeartBeatTime below; each has its own
     * getter and setter, and a value written to one is not visible through the other.
     */
    String  hasEleHeartTime;

    /**
     * rootKey, sacRootKey, eleDeviceRootKey and emcuRootKeyp are four independent fields; a value
     * placed in one is not returned by the others' getters.
     */
    private String   rootKey;
    private String   lockSn;
    private String   lockCylinderSn;
    private String   organizationId;
    private String   factoryKey;
    private String   keyManagerKey;
    /**
     * newNkey is kept apart from nKey, so one bean can carry an nKey and a newNkey at the same
     * time.
     */
    private String   newNkey;


    /**
     * The ele values, including the time settings, are stored as Strings; the bean checks neither
     * their format nor their range.
     */
    private String   eleDeviceScreteKey;
    private String   eleLowWorkTime;
    private String   eleAlarmTime;
    private String   hasEleHeartBeatTime;
    private String   notEleHeartBeatTime;


    /**
     * setEleMeterNumble names its parameter eleDeviceNumble but stores it in eleMeterNumble, the
     * field that getEleMeterNumble returns.
     */
    private String   eleMeterId;
    private String   eleMeterNumble;
    private String   eleDeviceRootKey;

    /**
     * ipAddress, ip and ipPort are three unrelated Strings; getIpAddress and getIp read different
     * fields, so filling one does not populate the other.
     */
    private String   ipAddress;

    private String   mac;
    private String   ip;
    private String   ipPort;
    private String   connectMode;


    /**
     * SSID and wifiPassword are held as Strings exactly as given, with no encoding applied here.
     */
    private String SSID;
    private String wifiPassword;
    private String lockId;
    private String newBkey;

    /**
     * num and count are both ints that default to 0 and have separate accessors.
     */
    private int num;
    private String time;
    private String UUID;
    private String authId;
    private String secret;
    private String status;
    private String authTime;
    private String authTimeStart;
    private String authTimeEnd;
    private String userCode;
    /**
     * This cmd is the bean's own field and is unrelated to the public cmd field of BleDataHandle;
     * setting one leaves the other unchanged.
     */
    private int cmd;
    private String nKey;
    private String bKey;
    private String logId;
    private int count;
    private int osType;  //1 android,  2ios

    String snCode;// 用于于锁管家的日志序列号，下发该序列号会自动保存编号作用
    String manegerKey; // 管理员密码，目前方案应用于与Ekey进行加密操作
    /**
     * encryptManegerKey sits beside manegerKey as an independent field; nothing in this class
     * derives one from the other.
     */
    String encryptManegerKey;
    String organizationKey; // 机构密码
    /**
     * userID is distinct from the private userId and from znylUserID declared elsewhere in the
     * class, so getUserID and getUserId can return different values.
     */
    String userID;// 用户ID
    /**
     * Likewise, organizationID and the private organizationId are two fields, read by
     * getOrganizationID and getOrganizationId respectively.
     */
    String organizationID;// 所在机构id
    /**
     * Unlike authTime and the other String times, timeStamp, StartTimeStamp and endTimeStamp are
     * longs and read 0 until set.
     */
    long timeStamp;  //预授权的时间戳
    String authInfo;  //预授权的信息
    String  conversateKey;  //预授权的会话密码
    String   authData;

    long  StartTimeStamp;   //预授权的起始时间戳
    long  endTimeStamp;  //预授权的结束时间戳


    /**
     * loginKey, like every field, is never cleared by the bean, so reusing one instance for a
     * second command carries over every value set for the first.
     */
    private String loginKey;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getAuthTimeStart() {
        return authTimeStart;
    }

    public void setAuthTimeStart(String authTimeStart) {
        this.authTimeStart = authTimeStart;
    }

    public String getAuthTimeEnd() {
        return authTimeEnd;
    }

    public void setAuthTimeEnd(String authTimeEnd) {
        this.authTimeEnd = authTimeEnd;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getnKey() {
        return nKey;
    }

    public void setnKey(String nKey) {
        this.nKey = nKey;
    }

    public String getbKey() {
        return bKey;
    }

    public void setbKey(String bKey) {
        this.bKey = bKey;
    }

    public String getNewBkey() {
        return newBkey;
    }

    public void setNewBkey(String newBkey) {
        this.newBkey = newBkey;
    }

    public String getNewNkey() {
        return newNkey;
    }

    public void setNewNkey(String newNkey) {
        this.newNkey = newNkey;
    }

    /**
     * Any int is accepted. Per the field's note only 1 and 2 carry meaning, and a bean whose
     * setter was never called reports 0.
     */
    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    /**
     * startTime is declared between methods; Java lets accessors refer to fields declared later,
     * so its placement has no effect. It is separate from znylStartTime, authTimeStart and
     * StartTimeStamp.
     */
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHz() {
        return hz;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    /**
     * endTime and hz are declared after the accessors that use them, which is legal. endTime is
     * separate from znylEndTime, authTimeEnd and endTimeStamp.
     */
    private String  endTime;
    private String hz;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEncryptManegerKey() {
        return encryptManegerKey;
    }

    public void setEncryptManegerKey(String encryptManegerKey) {
        this.encryptManegerKey = encryptManegerKey;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getManegerKey() {
        return manegerKey;
    }

    public void setManegerKey(String manegerKey) {
        this.manegerKey = manegerKey;
    }

    public String getOrganizationKey() {
        return organizationKey;
    }

    public void setOrganizationKey(String organizationKey) {
        this.organizationKey = organizationKey;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getConversateKey() {
        return conversateKey;
    }

    public void setConversateKey(String conversateKey) {
        this.conversateKey = conversateKey;
    }

    public String getAuthData() {
        return authData;
    }

    public void setAuthData(String authData) {
        this.authData = authData;
    }

    public long getStartTimeStamp() {
        return StartTimeStamp;
    }

    /**
     * The field is StartTimeStamp with a capital S, so the lowercase parameter does not shadow it
     * and the assignment needs no this.
     */
    public void setStartTimeStamp(long startTimeStamp) {
        StartTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getZnylOldPassword() {
        return znylOldPassword;
    }

    public void setZnylOldPassword(String znylOldPassword) {
        this.znylOldPassword = znylOldPassword;
    }

    public String getZnylNewPassword() {
        return znylNewPassword;
    }

    public void setZnylNewPassword(String znylNewPassword) {
        this.znylNewPassword = znylNewPassword;
    }

    public String getZnylTime() {
        return znylTime;
    }

    public void setZnylTime(String znylTime) {
        this.znylTime = znylTime;
    }

    public String getZnylLockId1() {
        return znylLockId1;
    }

    public void setZnylLockId1(String znylLockId1) {
        this.znylLockId1 = znylLockId1;
    }

    public String getZnylLockId2() {
        return znylLockId2;
    }

    public void setZnylLockId2(String znylLockId2) {
        this.znylLockId2 = znylLockId2;
    }

    public String getZnylLockId3() {
        return znylLockId3;
    }

    public void setZnylLockId3(String znylLockId3) {
        this.znylLockId3 = znylLockId3;
    }

    public String getZnylAuthId() {
        return znylAuthId;
    }

    public void setZnylAuthId(String znylAuthId) {
        this.znylAuthId = znylAuthId;
    }

    public String getZnylAllData() {
        return znylAllData;
    }

    public void setZnylAllData(String znylAllData) {
        this.znylAllData = znylAllData;
    }

    public String getZnylIsFirstAuth() {
        return znylIsFirstAuth;
    }

    public void setZnylIsFirstAuth(String znylIsFirstAuth) {
        this.znylIsFirstAuth = znylIsFirstAuth;
    }

    public String getZnylMinOrder() {
        return znylMinOrder;
    }

    public void setZnylMinOrder(String znylMinOrder) {
        this.znylMinOrder = znylMinOrder;
    }

    public String getZnylStartTime() {
        return znylStartTime;
    }

    public void setZnylStartTime(String znylStartTime) {
        this.znylStartTime = znylStartTime;
    }

    public String getZnylEndTime() {
        return znylEndTime;
    }

    public void setZnylEndTime(String znylEndTime) {
        this.znylEndTime = znylEndTime;
    }

    public String getZnylTaskType() {
        return znylTaskType;
    }

    public void setZnylTaskType(String znylTaskType) {
        this.znylTaskType = znylTaskType;
    }

    public String getZnylAdjustTime() {
        return znylAdjustTime;
    }

    public void setZnylAdjustTime(String znylAdjustTime) {
        this.znylAdjustTime = znylAdjustTime;
    }

    /**
     * getMinOrder and setMinOrder are a second accessor pair for znylMinOrder: after
     * setMinOrder("3"), getZnylMinOrder() also returns "3", and the reverse holds too.
     */
    public String getMinOrder() {
        return znylMinOrder;
    }

    public void setMinOrder(String minOrder) {
        this.znylMinOrder = minOrder;
    }

    public String getZnylUserID() {
        return znylUserID;
    }

    public void setZnylUserID(String znylUserID) {
        this.znylUserID = znylUserID;
    }

    public String getZnylofflineTime() {
        return znylofflineTime;
    }

    public void setZnylofflineTime(String znylofflineTime) {
        this.znylofflineTime = znylofflineTime;
    }

    /**
     * Returns the stored reference, so a caller that edits the returned array edits the bean's
     * value too.
     */
    public byte[] getZnylApprovePassword() {
        return znylApprovePassword;
    }

    public void setZnylApprovePassword(byte[] znylApprovePassword) {
        this.znylApprovePassword = znylApprovePassword;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }


    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIpPort() {
        return ipPort;
    }

    public void setIpPort(String ipPort) {
        this.ipPort = ipPort;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }



     
    /**
     * ipAddress has its own accessor pair; it is not derived from ip and ipPort.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getEleLowWorkTime() {
        return eleLowWorkTime;
    }

    public void setEleLowWorkTime(String eleLowWorkTime) {
        this.eleLowWorkTime = eleLowWorkTime;
    }

    public String getEleAlarmTime() {
        return eleAlarmTime;
    }

    public void setEleAlarmTime(String eleAlarmTime) {
        this.eleAlarmTime = eleAlarmTime;
    }



    public String getEleDeviceScreteKey() {
        return eleDeviceScreteKey;
    }

    public void setEleDeviceScreteKey(String eleDeviceScreteKey) {
        this.eleDeviceScreteKey = eleDeviceScreteKey;
    }  



    public String getHasEleHeartBeatTime() {
        return hasEleHeartBeatTime;
    }

    public void setHasEleHeartBeatTime(String hasEleHeartBeatTime) {
        this.hasEleHeartBeatTime = hasEleHeartBeatTime;
    }

    public String getNotEleHeartBeatTime() {
        return notEleHeartBeatTime;
    }

    public void setNotEleHeartBeatTime(String notEleHeartBeatTime) {
        this.notEleHeartBeatTime = notEleHeartBeatTime;
    }

    public String getEleDeviceRootKey() {
        return eleDeviceRootKey;
    }

    public void setEleDeviceRootKey(String eleDeviceRootKey) {
        this.eleDeviceRootKey = eleDeviceRootKey;
    }

    public String getEleMeterNumble() {
        return eleMeterNumble;
    }

    public void setEleMeterNumble(String eleDeviceNumble) {
        this.eleMeterNumble = eleDeviceNumble;
    }

    public String getEleMeterId() {
        return eleMeterId;
    }

    public void setEleMeterId(String eleMeterId) {
        this.eleMeterId = eleMeterId;
    }



    public String getFactoryKey() {
        return factoryKey;
    }

    public void setFactoryKey(String factoryKey) {
        this.factoryKey = factoryKey;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getLockSn() {
        return lockSn;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    public String getKeyManagerKey() {
        return keyManagerKey;
    }

    public void setKeyManagerKey(String keyManagerKey) {
        this.keyManagerKey = keyManagerKey;
    }

    /**
     * newManagerKey, keyManagerKey, lockManagerKey and manegerKey are four separate fields with
     * separate accessors; none is copied into another.
     */
    public String getNewManagerKey() {
        return newManagerKey;
    }

    public void setNewManagerKey(String newManagerKey) {
        this.newManagerKey = newManagerKey;
    }

    private String  newManagerKey;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId;

    public String getLockCylinderSn() {
        return lockCylinderSn;
    }

    public void setLockCylinderSn(String lockCylinderSn) {
        this.lockCylinderSn = lockCylinderSn;
    }

    public String getRootKey() {
        return rootKey;
    }

    public void setRootKey(String rootKey) {
        this.rootKey = rootKey;
    }

    public String getLockManagerKey() {
        return lockManagerKey;
    }

    public void setLockManagerKey(String lockManagerKey) {
        this.lockManagerKey = lockManagerKey;
    }

    private String lockManagerKey;

    /**
     * keySn, lockSn and lockCylinderSn are three independent Strings.
     */
    public String getKeySn() {
        return keySn;
    }

    public void setKeySn(String keySn) {
        this.keySn = keySn;
    }

    private String keySn;

    public String getThresholdValue() {
        return thresholdValue;
    }

    public void setThresholdValue(String thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    public String getSetUp() {
        return setUp;
    }

    public void setSetUp(String setUp) {
        this.setUp = setUp;
    }

    public String getSensi() {
        return sensi;
    }

    public void setSensi(String sensi) {
        this.sensi = sensi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * highHold2 and lowHold2 are separate from highHold and lowHold further down; the second pair
     * is not filled from the first.
     */
    public String getHighHold2() {
        return highHold2;
    }

    public void setHighHold2(String highHold2) {
        this.highHold2 = highHold2;
    }

    public String getLowHold2() {
        return lowHold2;
    }

    public void setLowHold2(String lowHold2) {
        this.lowHold2 = lowHold2;
    }

    /**
     * doStutas is read and written only as a String; nothing here restricts its values.
     */
    public String getDoStutas() {
        return doStutas;
    }

    public void setDoStutas(String doStutas) {
        this.doStutas = doStutas;
    }

    public String getSacStartOrStop() {
        return sacStartOrStop;
    }

    public void setSacStartOrStop(String sacStartOrStop) {
        this.sacStartOrStop = sacStartOrStop;
    }

    public String getSacRootKey() {
        return sacRootKey;
    }

    public void setSacRootKey(String sacRootKey) {
        this.sacRootKey = sacRootKey;
    }



    public String getHasEleHeartTime() {
        return hasEleHeartTime;
    }

    public void setHasEleHeartTime(String hasEleHeartTime) {
        this.hasEleHeartTime = hasEleHeartTime;
    }



    public String getHighHold() {
        return highHold;
    }

    public void setHighHold(String highHold) {
        this.highHold = highHold;
    }

    public String getLowHold() {
        return lowHold;
    }

    public void setLowHold(String lowHold) {
        this.lowHold = lowHold;
    }

    public String getSacDeviceId() {
        return sacDeviceId;
    }

    public void setSacDeviceId(String sacDeviceId) {
        this.sacDeviceId = sacDeviceId;
    }
    /**
     * The field is SensorId; getSensorId and setSensorId are its accessors, and since the field
     * has package access, code in the same package may also assign it directly.
     */
    public int getSensorId() {
        return SensorId;
    }
    public void setSensorId(int sensorId) {
        this.SensorId = sensorId;
    }
    public int getDONum() {
        return DONum;
    }
    /**
     * setDONum's closing brace shares its line with the declaration of getSacAdjustTime, which
     * returns the package-access sacAdjustTime field.
     */
    public void setDONum(int DONum) {
        this.DONum = DONum;
    }    public String getSacAdjustTime() {
        return sacAdjustTime;
    }

    public void setSacAdjustTime(String sacAdjustTime) {
        this.sacAdjustTime = sacAdjustTime;
    }




    /**
     * getSet485Port and setSet485Port access set485Port; the field's own name starts with set,
     * hence the doubled prefix on the setter.
     */
    public String getSet485Port() {
        return set485Port;
    }

    public void setSet485Port(String set485Port) {
        this.set485Port = set485Port;
    }

    public String getSpcSN() {
        return spcSN;
    }

    public void setSpcSN(String spcSN) {
        this.spcSN = spcSN;
    }

    public String getSpcAddress485() {
        return spcAddress485;
    }

    public void setSpcAddress485(String spcAddress485) {
        this.spcAddress485 = spcAddress485;
    }

    public String getSpcT() {
        return spcT;
    }

    public void setSpcT(String spcT) {
        this.spcT = spcT;
    }

    /**
     * Like every other accessor in the class, these emcu accessors only read or assign the field
     * and apply no conversion.
     */
    public String getEmcuRootKeyp() {
        return emcuRootKeyp;
    }

    public void setEmcuRootKeyp(String emcuRootKeyp) {
        this.emcuRootKeyp = emcuRootKeyp;
    }

    public String getEmcuID() {
        return emcuID;
    }

    public void setEmcuID(String emcuID) {
        this.emcuID = emcuID;
    }

    public String getEmcuKey() {
        return emcuKey;
    }

    public void setEmcuKey(String emcuKey) {
        this.emcuKey = emcuKey;
    }

    /**
     * emcuDate is stored as a String exactly as given; no date parsing or formatting happens here.
     */
    public String getEmcuDate() {
        return emcuDate;
    }

    public void setEmcuDate(String emcuDate) {
        this.emcuDate = emcuDate;
    }
}
