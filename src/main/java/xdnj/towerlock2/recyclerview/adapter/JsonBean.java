/*
 * Holds one record as plain fields with getters and setters for list adapters such as
 * HistoryRecordAdapter and KeyDistributionAdapter; each adapter reads only the fields it displays.
 * Most accessors store and return a field unchanged. Six getters (getEndTime, getBeginTime,
 * getBeginDate, getEndDate, getAuthDate and getCreatTime) instead return the text with every ".0"
 * removed and pass null through. The selected, visible and rlHandlerType flags each have two read
 * accessors on the same field, and primitives that were never set read as 0 or false.
 */
package xdnj.towerlock2.recyclerview.adapter;

/**
 * Has no explicit constructor, so only the implicit no-argument one exists and every field starts
 * as null, 0 or false until set.
 */
public class JsonBean {
    // 基站编号
    private String basenum;
    /**
     * Read by HistoryRecordAdapter into its location view; it is a separate field from baseAddress
     * and address.
     */
    private String baseName;
    /**
     * A separate field from basenum; setting one does not change the other, and
     * HistoryRecordAdapter reads basenum.
     */
    private String baseNo;
    //基站地址
    private String baseAddress;
    //用户姓名
    private String userName;
    //用户联系电话
    private String userPhoneNun;
    //钟锁基站位置
    private String address;
    private String account;
    private String agentAccount;
    private String recordToView;
    //蓝牙门锁开门记录
    private String openDoorRecord;
    //蓝牙门锁开门时间
    private String openDoorTime;
    //蓝牙门锁类型
    private String openDoorLockType;
    //蓝牙门锁开门结果
    private String openDoorResult;
    private String workNum;
    private String taskTime;
    /**
     * String form of the creation time, which getCreatTime trims of ".0"; it is unrelated to the
     * long creatime below.
     */
    private String creatTime;
    /**
     * Public, so it can be written directly as well as through setCreatime; it is never derived
     * from creatTime.
     */
    public long creatime;
    private String outTime;
    private String ECno;

    private String companyname;
    //工卡授权传的authDate
    private String authDate;
    //工卡授权传的endDate
    private String endDate;
    //工卡授权传的startDate
    private String beginDate;
    //工卡授权传的起开始时间
    private String beginTime;
    //工卡授权传的结束时间
    private String endTime;
    //工卡的电量
    private String rate;
    //工卡的授权结果
    private String authType;
    //工卡授权传的eventstate
    private String resultCode;
    //工单历史
    private String taskContent;
    private String dumpEle;
    private String NbNum;
    private String eleused;
    //电表IMEI号
    private String nbsimno;
    //电表id
    private String eleId;
    // 缴费金额
    private String payAmount;
    // 门锁名字
    private String doorName;
    // 锁的开锁类型
    private String lockType;
    private String lockId;

    private String region;
    // 门锁状态
    private String dooState;
    // 磁铁状态
    private String magneticState;
    // 锁舌状态
    private String boltState;
    // 描述，锁的状态显示的信息
    private String describe;
    private String applayAuthTime;
    // 通知类型
    private String taskType;
    // 是否授权成功
    private String AuthResult;
    // 缴费手机号
    private String payPhoneNum;
    // 缴费人姓名
    private String payUserName;
    // 缴费获取数据时间
    private String payAmountTime;
    private String transactor;
    // 基站状态
    private String reportState;
    private String processMode;
    /**
     * Shown by HistoryRecordAdapter as the work order number.
     */
    private String orderno;
    private String warrantyTime;
    // 维修原因
    private String warrantyReasons;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    //工卡的电量
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    //工卡授权传的结束时间
    public String getEndTime() {
        // Removes every ".0" in the text, so "18:00:00.0" becomes "18:00:00". A null value is
        // returned as is and never reaches replace.
        if (endTime != null)
            return endTime.replace(".0", "");
        else return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    //工卡授权传的起开始时间
    public String getBeginTime() {
        if (beginTime != null)
            return beginTime.replace(".0", "");
        else return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    //工卡授权传的startDate
    public String getBeginDate() {
        // Trims ".0" like the other date getters. The setter stores the raw value, so the field
        // itself keeps the suffix and trimming happens only on read.
        if (beginDate != null)
            return beginDate.replace(".0", "");
        else return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    //工卡授权传的endDate
    public String getEndDate() {
        if (endDate != null)
            return endDate.replace(".0", "");
        else return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    //工卡授权传的authDate
    public String getAuthDate() {
        if (authDate != null)
            return authDate.replace(".0", "");
        else return authDate;
    }

    public void setAuthDate(String authDate) {
        this.authDate = authDate;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getECno() {
        return ECno;
    }

    public void setECno(String ECno) {
        this.ECno = ECno;
    }

    //工卡授权传的eventstate
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    //工卡授权的condition
    private int ecType;

    /**
     * Returns 0 when never set, since ecType is a primitive int.
     */
    public int getEcType() {
        return ecType;
    }

    public void setEcType(int ecType) {
        this.ecType = ecType;
    }

    //工卡授权的uuid
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * One flag read by both isVisible and getVisible; it is false until setVisible(true).
     */
    private boolean visible;

    //缴费电表:电表IMEI号
    public String getNbsimno() {
        return nbsimno;
    }

    public void setNbsimno(String nbsimno) {
        this.nbsimno = nbsimno;
    }

    //缴费电表电量
    public String getEleused() {
        return eleused;
    }

    public void setEleused(String eleused) {
        this.eleused = eleused;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    /**
     * Stored as a plain int and returned unchanged; it is 0 until setTextColor is called.
     */
    private int textColor;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    private String areaName;

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    private String areaNo;

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getAreaNo() {
        return areaNo;
    }

    //缴费电表:电表ID号
    public String getMeterId() {
        // Reads meterId, which is declared further down; in Java the order of field declarations
        // does not affect methods that use them.
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    private String meterId;

    /**
     * Written by both setSelected overloads and read by getSelected and isSelected alike.
     */
    private boolean selected;

    /**
     * Written by setPostion and by setSelected(int, boolean); setSelected(boolean) leaves it
     * unchanged.
     */
    private int postion;

    /**
     * Sets the position and the flag together. For example, setSelected(3, true) makes getPostion
     * return 3 and isSelected return true.
     */
    public void setSelected(int postion, boolean selected) {
        this.postion = postion;
        this.selected = selected;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }

    public boolean getSelected() {
        return selected;
    }

    //蓝牙钟锁相关字段
    private String otherAccount;
    private String opennum;

    //基站下电表和钟锁的数量
    private String devicecount; //基站下电子锁的数量
    private String elemetercount; //基站下电表的数量

    //基站下电表详情列表
    private String terminaltypeid;  //电表类型id
    private String terminaltypename;    //电表类型名称
    private String terminaluuid;    //电表uuid
    private String meterListBaseNo; //电表关联的基站编号

    public String getTerminalno() {
        return terminalno;
    }

    public void setTerminalno(String terminalno) {
        this.terminalno = terminalno;
    }

    private String terminalno;   //电表编号

    //梯形钥匙逻辑
    private String keyNum;
    /**
     * Primitive, so it reads as 0 until setKeyState is called.
     */
    private int keyState;
    private String newReporttime;//捆绑的时间
    private String newRrecoverytime;    //恢复的时间

    /**
     * Changes only the flag; any position stored earlier stays as it was.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNewRrecoverytime(String newRrecoverytime) {
        this.newRrecoverytime = newRrecoverytime;
    }

    public String getNewRrecoverytime() {
        return newRrecoverytime;
    }

    public void setNewReporttime(String newReporttime) {
        this.newReporttime = newReporttime;
    }

    public String getNewReporttime() {
        return newReporttime;
    }

    public void setKeyState(int keyState) {
        this.keyState = keyState;
    }

    public int getKeyState() {
        return keyState;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    /**
     * KeyDistributionAdapter treats null here as no key bound and offers binding. Any non-null
     * value, even empty text, is displayed and offers unbinding.
     */
    public String getKeyNum() {
        return keyNum;
    }

    public String getTerminaltypeid() {
        return terminaltypeid;
    }

    public void setTerminaltypeid(String terminaltypeid) {
        this.terminaltypeid = terminaltypeid;
    }

    public String getTerminaltypename() {
        return terminaltypename;
    }

    public void setTerminaltypename(String terminaltypename) {
        this.terminaltypename = terminaltypename;
    }

    public String getMeterListBaseNo() {
        return meterListBaseNo;
    }

    public void setMeterListBaseNo(String meterListBaseNo) {
        this.meterListBaseNo = meterListBaseNo;
    }

    public String getDevicecount() {
        return devicecount;
    }

    public void setDevicecount(String devicecount) {
        this.devicecount = devicecount;
    }

    public String getElemetercount() {
        return elemetercount;
    }

    public void setElemetercount(String elemetercount) {
        this.elemetercount = elemetercount;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }

    public String getOpennum() {
        return opennum;
    }

    public void setOpennum(String opennum) {
        this.opennum = opennum;
    }

    //蓝牙钟锁相关字段结束

    private boolean rlHandlerType;
    //处理方式
    private String handlerType;

    public String getHandlerType() {
        return handlerType;
    }

    public void setHandlerType(String handlerType) {
        this.handlerType = handlerType;
    }

    /**
     * Returns the same field as isRlHandlerType below.
     */
    public boolean getRlHandlerType() {
        return rlHandlerType;
    }

    public boolean isRlHandlerType() {
        return rlHandlerType;
    }

    public void setRlHandlerType(boolean rlHandlerType) {
        this.rlHandlerType = rlHandlerType;
    }

    //锁具当前的规格型号
    private String devicerepairtypeConcent;

    /**
     * History rows show this value in their lock-type view.
     */
    public String getDevicerepairtypeConcent() {
        return devicerepairtypeConcent;
    }

    public void setDevicerepairtypeConcent(String devicerepairtypeConcent) {
        this.devicerepairtypeConcent = devicerepairtypeConcent;
    }

    // 1代表未处理  2代表已处理   3代表已驳回
    private int repairStatus;

    /**
     * Returns 0 when never set. HistoryRecordAdapter matches only 1, 2 and 3, so with 0 the row
     * keeps the describe text.
     */
    public int getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }

    private String imageUrl;

    /**
     * HistoryRecordAdapter loads this URL with Glide and hides the picture when it is null or
     * contains "null".
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    //维修历史记录的报修编号隐藏时使用
    private boolean rlNum;

    /**
     * Only this is-accessor reads the flag; it is false until setRlNum(true).
     */
    public boolean isRlNum() {
        return rlNum;
    }

    public void setRlNum(boolean rlNum) {
        this.rlNum = rlNum;
    }

    //创建人
    private String creater;

    public void setCreater(String creater) {
        this.creater = creater;
    }

    /**
     * History rows show this in their handler-person view.
     */
    public String getCreater() {
        return creater;
    }

    //维修原因
    private String repairContent;

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    /**
     * History rows show this as the repair reason.
     */
    public String getRepairContent() {
        return repairContent;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    /**
     * Declared after its accessors above, which Java allows.
     */
    private String operationTime;

    //用户账号的角色（role）
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    private String role;

    /**
     * Reads the same field as isVisible.
     */
    public boolean getVisible() {
        return visible;
    }

    //开锁结果
    private String openResult;

    public String getOpenResult() {
        return openResult;
    }

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }

    public String getAgentAccount() {
        return agentAccount;
    }

    public void setAgentAccount(String agentAccount) {
        this.agentAccount = agentAccount;
    }

    /**
     * KeyDistributionAdapter shows this value in each row's account view.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    //电表uuid
    public String getTerminaluuid() {
        return terminaluuid;
    }

    public void setTerminaluuid(String terminaluuid) {
        this.terminaluuid = terminaluuid;
    }

    public String getNbNum() {
        return NbNum;
    }

    /**
     * Assigns the capitalised NbNum field directly; the parameter differs only in case, so no this
     * qualifier is needed.
     */
    public void setNbNum(String nbNum) {
        NbNum = nbNum;
    }

    /**
     * Shown as the station number in history rows.
     */
    public String getBasenum() {
        return basenum;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getBaseNo() {
        return baseNo;
    }

    public void setBaseNo(String baseNo) {
        this.baseNo = baseNo;
    }

    public String getBaseAddress() {
        return baseAddress;
    }

    public void setBaseAddress(String baseAddress) {
        this.baseAddress = baseAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * KeyDistributionAdapter shows this value in each row's name view.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoneNun() {
        return userPhoneNun;
    }

    public void setUserPhoneNun(String userPhoneNun) {
        this.userPhoneNun = userPhoneNun;
    }

    public String getOpenDoorRecord() {
        return openDoorRecord;
    }

    public void setOpenDoorRecord(String openDoorRecord) {
        this.openDoorRecord = openDoorRecord;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    /**
     * Called by HistoryRecordAdapter for the repair time. "08:15:00.0" comes back as "08:15:00",
     * and null stays null.
     */
    public String getCreatTime() {
        if (creatTime != null)
            return creatTime.replace(".0", "");
        else return creatTime;
    }

    /**
     * Returns the long field, which setCreatTime does not touch.
     */
    public long getCreatime() {
        return creatime;
    }

    public void setCreatime(long creatime) {
        this.creatime = creatime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getOpenDoorTime() {
        return openDoorTime;
    }

    public void setOpenDoorTime(String openDoorTime) {
        this.openDoorTime = openDoorTime;
    }

    public String getOpenDoorLockType() {
        return openDoorLockType;
    }

    public void setOpenDoorLockType(String openDoorLockType) {
        this.openDoorLockType = openDoorLockType;
    }

    public String getOpenDoorResult() {
        return openDoorResult;
    }

    public void setOpenDoorResult(String openDoorResult) {
        this.openDoorResult = openDoorResult;
    }

    public String getRecordToView() {
        return recordToView;
    }

    public void setRecordToView(String recordToView) {
        this.recordToView = recordToView;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public String getDumpEle() {
        return dumpEle;
    }

    public void setDumpEle(String dumpEle) {
        this.dumpEle = dumpEle;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    // 门锁名字
    public String getDoorName() {
        // Read by HistoryRecordAdapter into its door view.
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getLockType() {
        return lockType;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDooState() {
        return dooState;
    }

    public void setDooState(String dooState) {
        this.dooState = dooState;
    }

    public String getMagneticState() {
        return magneticState;
    }

    public void setMagneticState(String magneticState) {
        this.magneticState = magneticState;
    }

    public String getBoltState() {
        return boltState;
    }

    public void setBoltState(String boltState) {
        this.boltState = boltState;
    }

    /**
     * HistoryRecordAdapter writes this into its status view and then replaces it for statuses 1, 2
     * and 3.
     */
    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getApplayAuthTime() {
        return applayAuthTime;
    }

    public void setApplayAuthTime(String applayAuthTime) {
        this.applayAuthTime = applayAuthTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAuthResult() {
        return AuthResult;
    }

    /**
     * Assigns the capitalised AuthResult field directly; the parameter name differs only in case.
     */
    public void setAuthResult(String authResult) {
        AuthResult = authResult;
    }

    public String getPayPhoneNum() {
        return payPhoneNum;
    }

    public void setPayPhoneNum(String payPhoneNum) {
        this.payPhoneNum = payPhoneNum;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public String getPayAmountTime() {
        return payAmountTime;
    }

    public void setPayAmountTime(String payAmountTime) {
        this.payAmountTime = payAmountTime;
    }

    public String getEleId() {
        return eleId;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    /**
     * A separate field from repairContent, which is what history rows show as the repair reason.
     */
    public String getWarrantyReasons() {
        return warrantyReasons;
    }

    public void setWarrantyReasons(String warrantyReasons) {
        this.warrantyReasons = warrantyReasons;
    }

    /**
     * Returned exactly as stored; unlike creatTime, this string gets no ".0" trimming.
     */
    public String getWarrantyTime() {
        return warrantyTime;
    }

    public void setWarrantyTime(String warrantyTime) {
        this.warrantyTime = warrantyTime;
    }

    public String getReportState() {
        return reportState;
    }

    public void setReportState(String reportState) {
        this.reportState = reportState;
    }

    public String getTransactor() {
        return transactor;
    }

    public void setTransactor(String transactor) {
        this.transactor = transactor;
    }

    public String getProcessMode() {
        return processMode;
    }

    public void setProcessMode(String processMode) {
        this.processMode = processMode;
    }

}
