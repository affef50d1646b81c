/*
 * Groups several record types into one holder: a list of door-lock entries, one terminal record,
 * one site detail record, a result code string and one device attribute record, which itself
 * carries a list of file entries. Nothing here computes or checks values; each setter stores the
 * reference it receives and each getter returns that same reference, so a caller reading a list
 * gets the live list, not a copy. The four record types declared directly in this class are
 * non-static inner classes, and so is the file record nested in the device record. Each instance
 * is therefore bound to an enclosing object and cannot be created on its own with a plain new
 * expression.
 */
package xdnj.towerlock2.bean;

import java.util.List;

public class NewHomemachineBean
{

	/**
	 * Stays null until setDoorLockAlarmInfo is called, so callers reading it must handle both a
	 * null list and an empty one.
	 */
	private List<DoorLockAlarmInfo> doorLockAlarmInfo;
	private BaseTerminalInfo baseTerminalInfo;
	private BaseInfoDetail baseInfoDetail;
	/**
	 * Stored as a String, so any check against an expected code has to be a string comparison; it
	 * is null when never set.
	 */
	private String resultCode;
	private BaseDeviceAttribute baseDeviceAttribute;

	public void setDoorLockAlarmInfo(List<DoorLockAlarmInfo> doorLockAlarmInfo)
	{
		this.doorLockAlarmInfo = doorLockAlarmInfo;
	}

	public List<DoorLockAlarmInfo> getDoorLockAlarmInfo()
	{
		return doorLockAlarmInfo;
	}

	public void setBaseTerminalInfo(BaseTerminalInfo baseTerminalInfo)
	{
		this.baseTerminalInfo = baseTerminalInfo;
	}

	public BaseTerminalInfo getBaseTerminalInfo()
	{
		return baseTerminalInfo;
	}

	public void setBaseInfoDetail(BaseInfoDetail baseInfoDetail)
	{
		this.baseInfoDetail = baseInfoDetail;
	}

	public BaseInfoDetail getBaseInfoDetail()
	{
		return baseInfoDetail;
	}

	public void setResultCode(String resultCode)
	{
		this.resultCode = resultCode;
	}

	public String getResultCode()
	{
		return resultCode;
	}

	public void setBaseDeviceAttribute(BaseDeviceAttribute baseDeviceAttribute)
	{
		this.baseDeviceAttribute = baseDeviceAttribute;
	}

	public BaseDeviceAttribute getBaseDeviceAttribute()
	{
		return baseDeviceAttribute;
	}

	/**
	 * Because this is a non-static inner class, creating one outside the outer class's instance
	 * methods needs the form outer.new DoorLockAlarmInfo(), and every instance keeps a hidden
	 * reference to its enclosing object.
	 */
	public class DoorLockAlarmInfo
	{

		private String isSetLock;
		private String lockNo;
		private String bluetoothId;
		private String doorId;
		private String barCode;
        private String bluetoothIdLock;//锁蓝牙ID
        private String lockId;//锁ID
        /**
         * Boxed Integer, like lockStaus below, so it is null when no value was set; unboxing the
         * getter result straight into an int then throws NullPointerException.
         */
        private Integer lockModle;//锁型号
        private String baseNo;
        private String nkey;
        private String doorName;
        private Integer lockStaus;//锁的工作状态
        private String typedesc;
        private String createTime;
        private String lockTypeName;//锁类型名称
		public String getLockTypeName() {
			return lockTypeName;
		}
		public void setLockTypeName(String lockTypeName) {
			this.lockTypeName = lockTypeName;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getTypedesc() {
			return typedesc;
		}
		public void setTypedesc(String typedesc) {
			this.typedesc = typedesc;
		}
		public Integer getLockStaus() {
			return lockStaus;
		}
		public void setLockStaus(Integer lockStaus) {
			this.lockStaus = lockStaus;
		}
		public void setIsSetLock(String isSetLock)
		{
			this.isSetLock = isSetLock;
		}

		
		public void setBluetoothIdLock(String bluetoothIdLock) {
			this.bluetoothIdLock = bluetoothIdLock;
		}
		public String getBluetoothIdLock() {
			return bluetoothIdLock;
		}
		public void setLockId(String lockId) {
			this.lockId = lockId;
		}
		public String getLockId() {
			return lockId;
		}
		public Integer getLockModle() {
			return lockModle;
		}
		public void setLockModle(Integer lockModle) {
			this.lockModle = lockModle;
		}
		public String getIsSetLock()
		{
			return isSetLock;
		}

		public void setNkey(String nkey)
		{
			this.nkey = nkey;
		}

		public String getNkey()
		{
			return nkey;
		}

		public void setBaseNo(String baseNo)
		{
			this.baseNo = baseNo;
		}

		public String getBaseNo()
		{
			return baseNo;
		}

		public void setDoorName(String doorName)
		{
			this.doorName = doorName;
		}

		public String getDoorName()
		{
			return doorName;
		}

		public void setLockNo(String lockNo)
		{
			this.lockNo = lockNo;
		}

		public String getLockNo()
		{
			return lockNo;
		}

		public void setBluetoothId(String bluetoothId)
		{
			this.bluetoothId = bluetoothId;
		}

		public String getBluetoothId()
		{
			return bluetoothId;
		}

		public void setDoorId(String doorId)
		{
			this.doorId = doorId;
		}

		public String getDoorId()
		{
			return doorId;
		}

		public void setBarCode(String barCode)
		{
			this.barCode = barCode;
		}

		public String getBarCode()
		{
			return barCode;
		}

	}
	
	/**
	 * An inner class like the others; the file entries it lists are in turn an inner class of this
	 * one, so creating one needs a BaseDeviceAttribute instance as its enclosing object.
	 */
	public class BaseDeviceAttribute
	{
		private Integer electricity;
		private Integer drybattery;
		private Integer temperature;//温度
		private Integer temperatureAlarm;//温度告警信息
		/**
		 * Unlike temperature, this reading is a String, so any numeric use needs parsing by the
		 * caller, and a non-numeric value only fails at that point.
		 */
		private String humidity;//主控台实时湿度
		private Integer humidityAlarm;//主控湿度告警信息
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0,
         * unlike the nullable Integer fields around it.
         */
        private int USB_POWER;//是否有市电
        private Integer transType;//单、双主控板类型
		public Integer getElectricity() {
			return electricity;
		}
		public void setElectricity(Integer electricity) {
			this.electricity = electricity;
		}
		public Integer getDrybattery() {
			return drybattery;
		}
		public void setDrybattery(Integer drybattery) {
			this.drybattery = drybattery;
		}
		public Integer getTemperature() {
			return temperature;
		}
		public void setTemperature(Integer temperature) {
			this.temperature = temperature;
		}
		public void setUSB_POWER(int USB_POWER)
		{
			this.USB_POWER = USB_POWER;
		}

		public int getUSB_POWER()
		{
			return USB_POWER;
		}
		public Integer getTemperatureAlarm() {
			return temperatureAlarm;
		}
		public void setTemperatureAlarm(Integer temperatureAlarm) {
			this.temperatureAlarm = temperatureAlarm;
		}
		public Integer getTransType() {
			return transType;
		}
		public void setTransType(Integer transType) {
			this.transType = transType;
		}
		private Integer waterout;
		public Integer getWaterout()
		{
			return waterout;
		}
		/**
		 * Null until setDeviceAlaremFile is called.
		 */
		private List<DeviceAlaremFile> deviceAlaremFile;
		

		public List<DeviceAlaremFile> getDeviceAlaremFile()
		{
			return deviceAlaremFile;
		}

		public void setDeviceAlaremFile(List<DeviceAlaremFile> deviceAlaremFile)
		{
			this.deviceAlaremFile = deviceAlaremFile;
		}

		public void setWaterout(Integer waterout)
		{
			this.waterout = waterout;
		}

		public void setHumidity(String humidity)
		{
			this.humidity = humidity;
		}

		public String getHumidity()
		{
			return humidity;
		}

		public Integer getHumidityAlarm()
		{
			return humidityAlarm;
		}

		public void setHumidityAlarm(Integer humidityAlarm)
		{
			this.humidityAlarm = humidityAlarm;
		}
		/**
		 * Primitive long, so it reads 0 when never set.
		 */
		private long deviceId;
		

		public void setDeviceId(long deviceId)
		{
			this.deviceId = deviceId;
		}

		public long getDeviceId()
		{
			return deviceId;
		}
		
		
		/**
		 * Holds one file entry: two name strings, a device id and a creation time. Nothing ties
		 * device_id here to the enclosing record's deviceId.
		 */
		public class DeviceAlaremFile
		{
			private String allfilename;
			private long device_id;
			private String filename;
			private long createtime;
			

			public void setCreatetime(long createtime)
			{
				this.createtime = createtime;
			}

			public long getCreatetime()
			{
				return createtime;
			}

			public void setFilename(String filename)
			{
				this.filename = filename;
			}

			public String getFilename()
			{
				return filename;
			}

			public void setDevice_id(long device_id)
			{
				this.device_id = device_id;
			}

			public long getDevice_id()
			{
				return device_id;
			}

			public void setAllfilename(String allfilename)
			{
				this.allfilename = allfilename;
			}

			public String getAllfilename()
			{
				return allfilename;
			}
			
		}
	}
	
	/**
	 * Latitude and longitude are kept as Strings, so no numeric range is checked when they are
	 * set.
	 */
	public class BaseInfoDetail
	{
		private String userName;
		private String baseNum;
		private String baseAddr;
		private String baseName;
		private String baseLatitude;
		private String baseLongitude;
		/**
		 * baseType is a primitive int and baseTypeName a separate String; nothing here keeps the
		 * two consistent, and an unset baseType reads 0.
		 */
		private int baseType;
		private String baseTypeName;
		private String authMode;
		private long lastTime;
		

		public void setLastTime(long lastTime)
		{
			this.lastTime = lastTime;
		}

		public long getLastTime()
		{
			return lastTime;
		}

		public void setAuthMode(String authMode)
		{
			this.authMode = authMode;
		}

		public String getAuthMode()
		{
			return authMode;
		}

		public void setBaseLatitude(String baseLatitude)
		{
			this.baseLatitude = baseLatitude;
		}

		public String getBaseLatitude()
		{
			return baseLatitude;
		}

		public void setBaseTypeName(String baseTypeName)
		{
			this.baseTypeName = baseTypeName;
		}

		public String getBaseTypeName()
		{
			return baseTypeName;
		}

		public void setBaseNum(String baseNum)
		{
			this.baseNum = baseNum;
		}

		public String getBaseNum()
		{
			return baseNum;
		}

		public void setBaseAddr(String baseAddr)
		{
			this.baseAddr = baseAddr;
		}

		public String getBaseAddr()
		{
			return baseAddr;
		}

		public void setUserName(String userName)
		{
			this.userName = userName;
		}

		public String getUserName()
		{
			return userName;
		}

		public void setBaseName(String baseName)
		{
			this.baseName = baseName;
		}

		public String getBaseName()
		{
			return baseName;
		}

		public void setBaseLongitude(String baseLongitude)
		{
			this.baseLongitude = baseLongitude;
		}

		public String getBaseLongitude()
		{
			return baseLongitude;
		}

		public void setBaseType(int baseType)
		{
			this.baseType = baseType;
		}

		public int getBaseType()
		{
			return baseType;
		}
	}

	/**
	 * Mixes primitive fields, which default to 0 or 0.0, with one nullable Integer alarm field and
	 * a separate String name for it.
	 */
	public class BaseTerminalInfo
	{
		/**
		 * A double, so an unset total reads 0.0 and fractional amounts are kept as given.
		 */
		private double eleused;//累计用电量
		private int terminaltype;
		private String typename;
		private String terminalno;
		/**
		 * reporttime, timeinterval and recoverytime are primitives stored independently; no
		 * ordering between the two times is enforced here.
		 */
		private long reporttime;
		private int timeinterval;
		private long recoverytime;
		/**
		 * Nullable, unlike terminaltype; alarmStatusName is set separately and is not derived from
		 * this value.
		 */
		private Integer alarmtype;//告警状态
		private String alarmStatusName;
		public String getAlarmStatusName() {
			return alarmStatusName;
		}
		public void setAlarmStatusName(String alarmStatusName) {
			this.alarmStatusName = alarmStatusName;
		}
		public Integer getAlarmtype() {
			return alarmtype;
		}
		public void setAlarmtype(Integer alarmtype) {
			this.alarmtype = alarmtype;
		}
		
		public void setTerminalno(String terminalno)
		{
			this.terminalno = terminalno;
		}
		public String getTerminalno()
		{
			return terminalno;
		}
		public void setRecoverytime(long recoverytime)
		{
			this.recoverytime = recoverytime;
		}
		public long getRecoverytime()
		{
			return recoverytime;
		}
		public void setTimeinterval(int timeinterval)
		{
			this.timeinterval = timeinterval;
		}
		public int getTimeinterval()
		{
			return timeinterval;
		}
		public void setEleused(double eleused)
		{
			this.eleused = eleused;
		}
		public double getEleused()
		{
			return eleused;
		}
		public void setReporttime(long reporttime)
		{
			this.reporttime = reporttime;
		}
		public long getReporttime()
		{
			return reporttime;
		}
		public void setTypename(String typename)
		{
			this.typename = typename;
		}

		public String getTypename()
		{
			return typename;
		}

		public void setTerminaltype(int terminaltype)
		{
			this.terminaltype = terminaltype;
		}

		public int getTerminaltype()
		{
			return terminaltype;
		}
	}
	

}
