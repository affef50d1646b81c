/*
 * Keeps the app's session, server address, company branding, selected-device details and other
 * cached values in one private SharedPreferences file named "loginInfo", reached through a lazily
 * created shared instance. Setters put one or more entries on a single Editor and commit at once,
 * so the values are on disk when the setter returns; most getters read straight from the
 * preferences with a fallback, usually an empty string. Login state rests on three calls:
 * saveLoginInfo writes account, token and a status of "1", isLogin checks that status, and
 * clearLoginInfo wipes the whole file. saveUserInfo parses user JSON with Gson and stores the raw
 * JSON along with the first Bluetooth key; getUserDetailsBean and getBKey later parse that JSON
 * again.
 */
package xdnj.towerlock2.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.bean.UserDetailsBean;

/**
 * Getters and setters pair up by key name, but a few setters write a key that another setter also
 * writes, so the last write wins for what the getter returns.
 */
public class SharePrefrenceUtils {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static SharePrefrenceUtils sharePrefrenceUtilsInstance;
    SharedPreferences mSharedPreferences;
    /**
     * One Editor, obtained at construction and reused by every setter, so puts from different
     * setters build up on the same Editor until the next commit sends them all.
     */
    SharedPreferences.Editor editor;

    public SharePrefrenceUtils() {
        // Opens the "loginInfo" file in MODE_PRIVATE through the application object returned by
        // MyApplication.getInstances().
        mSharedPreferences = MyApplication.getInstances().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public static SharePrefrenceUtils getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops a thread that waited for the lock from building a second instance.
        if (sharePrefrenceUtilsInstance == null) {
            synchronized (SharePrefrenceUtils.class) {
                if (sharePrefrenceUtilsInstance == null) {
                    sharePrefrenceUtilsInstance = new SharePrefrenceUtils();
                }
            }
        }
        return sharePrefrenceUtilsInstance;
    }


    /**
     * 保存url和账号信息
     *
     * @param account
     * @param str
     */
    public void saveUrl(String account, String str) {
        // Writes "account" as well, the same key that saveLoginInfo and getAccount use, so this
        // replaces the logged-in account.
        editor.putString("account", account);
        editor.putString("url", str);
        // commit() writes to disk synchronously before it returns; its boolean result is ignored
        // here and in every other setter.
        editor.commit();
    }

    /**
     * 保存后台地址
     *
     * @param url
     */
    public void saveUrl(String url) {
        // Only "url" changes; the stored account is left as it is.
        editor.putString("url", url);
        editor.commit();
    }

    /**
     * 设置是否显示弹窗
     *
     * @param istrue
     */
    public void setShowDialog(String istrue) {
        editor.putString("istrue", istrue);
        editor.commit();
    }

    /**
     * 获取是否显示弹窗
     *
     */
    public String getShowDialog() {
        // Returns "" when never set, which a caller can tell apart from any saved flag value.
        return mSharedPreferences.getString("istrue", "");
    }


    /**
     * 保存资源编号
     *
     * @param resourceno
     */
    public void saveResourceno(String resourceno) {
        editor.putString("resourceno", resourceno);
        editor.commit();
    }

    /**
     * 保存编号
     *
     * @param numBer
     */
    public void saveNum(String numBer) {
        // String.valueOf on a null String goes to the Object overload, so saveNum(null) stores the
        // four-character text "null" rather than removing the entry, and getNum then returns
        // "null".
        editor.putString("numBer", String.valueOf(numBer));
        editor.commit();
    }

    /**
     * 保存单位ID
     *
     * @param companyid
     */
    public void setCompanyid(String companyid) {
        editor.putString("companyid", companyid);
        editor.commit();
    }

    /**
     * 获取单位ID
     *
     */
    public String getCompanyid() {
        return mSharedPreferences.getString("companyid", "");
    }


    /**
     * 保存essgps 底下对比数据
     *
     * @param baseNum
     */
    public void setBaseNum(String baseNum) {
        editor.putString("baseNum", baseNum);
        editor.commit();
    }

    /**
     * 获取essgps 底下对比数据
     *
     */
    public String getBaseNum() {
        return mSharedPreferences.getString("baseNum", "");
    }

    /**
     * esfire 二维码数据
     *
     * @param barCode
     */
    public void setQrCode(String barCode) {
        // Stored under "qrCode", a separate key from the "barCode" entry that setBarCode writes,
        // even though the two are described the same way.
        editor.putString("qrCode", barCode);
        editor.commit();
    }

    /**
     * esfire 二维码数据
     *
     */
    public String getQrCode() {
        return mSharedPreferences.getString("qrCode", "");
    }

    /**
     * esfire 二维码数据
     *
     * @param barCode
     */
    public void setBarCode(String barCode) {
        editor.putString("barCode", barCode);
        editor.commit();
    }

    /**
     * esfire 二维码数据
     *
     */
    public String getBarCode() {
        return mSharedPreferences.getString("barCode", "");
    }

    /**
     * 保存手机的UUID
     *
     * @param uuid
     */
    public void setUUID(String uuid) {
        editor.putString("uuid", uuid);
        editor.commit();
    }

    /**
     * 获取手机的UUID
     */
    public String getUUID() {
        return mSharedPreferences.getString("uuid", "");
    }

    /**
     * 获取编号
     */
    public String getNum() {
        return mSharedPreferences.getString("numBer", "");
    }


    /**
     * 保存token
     *
     * @param account
     * @param str
     */
    public void saveLoginInfo(String account, String str) {
        // Same "account" key as saveUrl(account, str); the token goes under "token", which saveKey
        // also writes.
        editor.putString("account", account);
        editor.putString("token", str);
        // "stutas" = "1" is the only value isLogin accepts, so this call is what marks the session
        // as logged in.
        editor.putString("stutas", "1");
        editor.commit();
    }

    /**
     * 用户角色类型
     *
     * @param roleType
     */
    public void setRoleType(String roleType) {
        editor.putString("roleType", roleType);
        editor.commit();
    }

    public void setBluetoothKey(String bluetoothKey) {
        // Same "bluetoothKey" entry that saveUserInfo fills from the user JSON; whichever runs
        // last decides what getMyBlueToothKey returns.
        editor.putString("bluetoothKey", bluetoothKey);
        editor.commit();
    }

    /**
     * 保存蓝牙设备名字
     *
     * @param devicename
     */
    public void setDevicename(String devicename) {
        editor.putString("devicename", devicename);
        editor.commit();
    }

    /**
     * 获取蓝牙设备名字
     */
    public String getDevicename() {
        return mSharedPreferences.getString("devicename", "");
    }

    /**
     * 记录日期
     *
     * @param date
     */
    public void setDate(String date) {
        editor.putString("date", date);
        editor.commit();
    }

    /**
     * 获取日期
     */
    public String getDate() {
        return mSharedPreferences.getString("date", "");
    }


    /**
     * 保存登录的key
     *
     * @param enterToken
     */
    public void setLoginToken(String enterToken) {
        // "enterToken" is a separate key from the "token" written by saveLoginInfo and saveKey.
        editor.putString("enterToken", enterToken);
        editor.commit();
    }

    /**
     * 获取登录的Key
     */
    public String getLoginToken() {
        return mSharedPreferences.getString("enterToken", "");
    }

    /**
     * 保存key
     *
     * @param str
     */
    public void saveKey(String str) {
        // Replaces only the token; account and the "stutas" flag are untouched, so isLogin keeps
        // its current answer.
        editor.putString("token", str);
        editor.commit();
    }


    /**
     * 保存用户信息
     *
     * @param info
     */
    public void saveUserInfo(String info) {
        // info must be JSON that Gson can map to UserDetailsBean; the parsed bean is only used to
        // pick out the Bluetooth key.
        UserDetailsBean userDetailsBean = new Gson().fromJson(info, UserDetailsBean.class);
        // An empty Bluetooth list stores "", otherwise the first entry's id; for example, a list
        // with two entries keeps only the id of the first.
        editor.putString("bluetoothKey", userDetailsBean.getBluetoothlist().size() == 0 ?
                "" : userDetailsBean.getBluetoothlist().get(0).getBluetoothId());
        // The raw JSON is stored unchanged, and getUserDetailsBean parses it again on each call.
        editor.putString("userInfo", info);
        editor.commit();
    }

    /**
     * 是否登录
     */
    public Boolean isLogin() {
        // Passes the stored status to LogUtils.e before the check.
        LogUtils.e(mSharedPreferences.getString("stutas", "9"));
        // A missing entry falls back to "9" and so returns false, as does any value other than
        // "1"; after clearLoginInfo the entry is gone and this returns false.
        return mSharedPreferences.getString("stutas", "9").equals("1") ? true : false;
    }

    /**
     * 获取登录用户账户
     */
    public String getAccount() {
        LogUtils.e(mSharedPreferences.getString("account", ""));
        return mSharedPreferences.getString("account", "");
    }

    /**
     * 获取token
     */
    public String getToken() {
        // Logs the token through LogUtils.e, then reads the preference again for the return value.
        LogUtils.e(mSharedPreferences.getString("token", ""));
        return mSharedPreferences.getString("token", "");
    }


    public String getRoleType() {
        LogUtils.e(mSharedPreferences.getString("roleType", ""));
        return mSharedPreferences.getString("roleType", "");
    }

    /**
     * 获取用户信息
     */
    public String getUserInfo() {
        return mSharedPreferences.getString("userInfo", "");
    }

    /**
     * 解析保存的用户信息，没有保存时返回null
     */
    public UserDetailsBean getUserDetailsBean() {
        UserDetailsBean bean = null;
        // Reads through the shared instance rather than this object's own fields; "" means nothing
        // has been saved since the last clear.
        String userInfo = SharePrefrenceUtils.getInstance().getUserInfo();
        if (!"".equals(userInfo)) {
            // Parses again on every call, so each caller gets a fresh bean built from the stored
            // JSON.
            bean = new Gson().fromJson(userInfo, UserDetailsBean.class);
        }
        return bean;
    }

    /**
     * 获取蓝牙钥牙地址
     */
    public String getMyBlueToothKey() {
        return mSharedPreferences.getString("bluetoothKey", "");
    }

    /**
     * 获取蓝牙钥牙地址
     */
    public String getBKey() {
        // Needs saved user info, since getUserDetailsBean returns null when "userInfo" is empty.
        // The JSON is parsed twice, once for the size check and once for getBKey, and an empty
        // Bluetooth list gives "".
        return getUserDetailsBean().getBluetoothlist().size() == 0 ? "" : getUserDetailsBean().getBKey();
    }

    public void clearLoginInfo() {
        // clear() drops every key in "loginInfo", not just the session: the URL, branding, UUID,
        // version data and device IPs go too, so afterwards getUrl returns "" and getPlatId falls
        // back to "1000".
        editor.clear();
        editor.commit();
    }


    /**
     * 保存是否更新
     *
     * @param str true  false
     */
    public void setUpdate(String str) {
        editor.putString("isUpdate", str);
        editor.commit();
    }

    /**
     * 获取是否更新
     */
    public String getUpdate() {
        return mSharedPreferences.getString("isUpdate", "");
    }

    /**
     * 保存手机版本名称
     *
     * @param versionNumBer
     */
    public void setVersionNumBer(String versionNumBer) {
        editor.putString("versionNumBer", versionNumBer);
        editor.commit();
    }

    /**
     * 获取手机版本名称
     */
    public String getVersionNumBer() {

        return mSharedPreferences.getString("versionNumBer", "");
    }

    /**
     * 获取URL
     */
    public String getUrl() {
        return mSharedPreferences.getString("url", "");
    }

    /**
     * 获取资源编号
     */
    public String getResourceNo() {
        return mSharedPreferences.getString("resourceno", "");
    }


    /**
     * 清除URL
     */
    public void clearUrl() {
        // Stores "" rather than removing the key; getUrl returns "" in both cases, so callers see
        // no difference.
        editor.putString("url", "");
        editor.commit();
    }

    public void saveCompanyInfomation(String appName, String company, String copyright, String base64LogoPic) {
        editor.putString("appName", appName);
        editor.putString("company", company);
        // The logo is kept as a base64 string under "logo" and is read back unchanged by getLogo.
        editor.putString("logo", base64LogoPic);
        editor.putString("copyright", copyright);
        editor.commit();
    }

    /**
     * 保存登录时间
     */
    public void saveLoginTime(String loginTime) {
        editor.putString("loginTime", loginTime);
        editor.commit();
    }

    /**
     * 第一次进入APP
     */
    public void setFirstStart(String isFirst) {
        editor.putString("isFirst", isFirst);
        editor.commit();
    }

    /**
     * 第一次进入APP
     */
    public String getFirstStart() {
        return mSharedPreferences.getString("isFirst", "");
    }


    /**
     * 获取登录时间
     */
    public String getLoginTime() {
        return mSharedPreferences.getString("loginTime", "");
    }

    /**
     * 获取app名称
     */
    public String getAppName() {
        return mSharedPreferences.getString("appName", "");
    }


    /**
     * 获取logo
     */
    public String getLogo() {
        return mSharedPreferences.getString("logo", "");
    }

    /**
     * 获取公司名称
     */
    public String getCompany() {
        return mSharedPreferences.getString("company", "");
    }

    /**
     * 获取版权信息名称
     */
    public String getCopyright() {
        return mSharedPreferences.getString("copyright", "");
    }


    /**
     * 保存PlatId
     *
     * @param platId
     */
    public void savePaltId(String platId) {
        editor.putString("platId", platId);
        editor.commit();
    }

    /**
     * 获取PlatId
     */
    public String getPlatId() {

        // Unlike most getters here, this falls back to "1000" instead of "" when nothing was
        // saved.
        return mSharedPreferences.getString("platId", "1000");

    }


    public String getInstallationAccount() {
        return mSharedPreferences.getString("installationAccount", "");
    }

    public void setInstallationAccount(String installationAccount) {
        editor.putString("installationAccount", installationAccount);
        editor.commit();
    }


    public String getInstallationCompanyid() {
        return mSharedPreferences.getString("installationCompanyid", "");
    }

    public void setInstallationCompanyid(String installationCompanyid) {
        editor.putString("installationCompanyid", installationCompanyid);
        editor.commit();
    }

    public void setBluetoothLogo(String bluetoothloglo) {
        // The key is spelled "bluetoothloglo", and getBluetoothLogo reads that same spelling.
        editor.putString("bluetoothloglo", bluetoothloglo);
        editor.commit();
    }

    public String getBluetoothLogo() {
        return mSharedPreferences.getString("bluetoothloglo", "");
    }

    /**
     * 缓存锁的锁类型
     *
     * @param lockType
     */
    public void setLockType(String lockType) {
        editor.putString("lockType", lockType);
        editor.commit();
    }

    /**
     * 获取锁的锁类型
     */
    public String getLockType() {
        return mSharedPreferences.getString("lockType", "");
    }


    /**
     * 缓存蓝牙名称
     *
     * @param bleName
     */
    public void setBleName(String bleName) {
        editor.putString("bleName", bleName);
        editor.commit();
    }

    /**
     * 获取蓝牙名称
     */
    public String getBleName() {
        return mSharedPreferences.getString("bleName", "");
    }


    /**
     * 缓存维护时的是否完成
     *
     * @param finish
     */
    public void setIsFinish(String finish) {
        editor.putString("finish", finish);
        editor.commit();
    }

    /**
     * 获取维护时的是否完成
     */
    public String getIsFinish() {
        return mSharedPreferences.getString("finish", "");
    }

    /**
     * 保存地区名称
     *
     * @param areaName
     */
    public void setAreaName(String areaName) {
        editor.putString("areaName", areaName);
        editor.commit();
    }

    /**
     * 获取地区名称
     */
    public String getAreaName() {
        return mSharedPreferences.getString("areaName", "");
    }


    /**
     * 保存地区编号
     *
     * @param areaNo
     */
    public void setAreaNo(String areaNo) {
        editor.putString("areaNo", areaNo);
        editor.commit();
    }

    /**
     * 获取地区编号
     */
    public String getAreaNo() {
        return mSharedPreferences.getString("areaNo", "");
    }


    /**
     * 保存基站名称
     *
     * @param baseName
     */
    public void setBaseName(String baseName) {
        editor.putString("baseName", baseName);
        editor.commit();
    }

    /**
     * 获取基站名称
     */
    public String getBaseName() {
        return mSharedPreferences.getString("baseName", "");
    }


    /**
     * 保存基站编号
     *
     * @param baseNos
     */
    public void setBaseNos(String baseNos) {
        editor.putString("baseNos", baseNos);
        editor.commit();
    }

    /**
     * 获取基站编号
     */
    public String getBaseNos() {
        return mSharedPreferences.getString("baseNos", "");
    }


    /**
     * 终端编码
     */
    public void setTerminalno(String terminalno) {
        editor.putString("terminalno", terminalno);
        editor.commit();
    }

    /**
     * 终端编码
     */
    public String getTerminalno() {
        return mSharedPreferences.getString("terminalno", "");
    }

    /**
     * NB的设备ID
     */
    public void setNB(String nbdeviceid) {
        editor.putString("nbdeviceid", nbdeviceid);
        editor.commit();
    }

    /**
     * NB的设备ID
     */
    public String getNB() {
        return mSharedPreferences.getString("nbdeviceid", "");
    }


    /**
     * 版本号
     */
    public void setVersionCode(int versionCode) {
        // The only int entry in the file; getVersionCode falls back to 0 when it is unset.
        editor.putInt("versionCode", versionCode);
        editor.commit();
    }

    /**
     * 版本号
     */
    public int getVersionCode() {
        return mSharedPreferences.getInt("versionCode", 0);
    }


    /**
     * GPS是否打开
     */
    public void setGPSisOpen(String gps_isopen) {
        editor.putString("gps_isopen", gps_isopen);
        editor.commit();
    }

    /**
     * GPS是否打开
     */
    public String getGPSisOpen() {
        return mSharedPreferences.getString("gps_isopen", "");
    }


    /**
     * 保存NB终端类型
     */
    public void setTerminaltypeid(String terminaltypeid) {
        editor.putString("terminaltypeid", terminaltypeid);
        editor.commit();
    }

    /**
     * 获取NB终端类型
     */
    public String getTerminaltypeid() {
        return mSharedPreferences.getString("terminaltypeid", "");
    }


    /**
     * 保存锁的名称
     */
    public void setTerminalName(String terminaltypename) {
        editor.putString("terminaltypename", terminaltypename);
        editor.commit();
    }

    /**
     * 获锁的名称
     */
    public String getTerminalName() {
        return mSharedPreferences.getString("terminaltypename", "");
    }


    /**
     * 选择锁（共享锁， 个人锁，微信锁）权限控制能0，能看 ，1 不能看
     */
    public void setListconpermissions(String listconpermissions) {
        editor.putString("listconpermissions", listconpermissions);
        editor.commit();
    }

    /**
     * 获取选择锁的权限控制
     */
    public String getListconpermissions() {
        // Falls back to "0", so a permission that was never saved reads the same as a saved "0".
        return mSharedPreferences.getString("listconpermissions", "0");
    }

    /**
     * 保存iswdl的信息  否  为0   是  为1
     */
    public void setIsdwl(String isdwl) {
        editor.putString("isdwl", isdwl);
        editor.commit();
    }

    /**
     * 获取iswdl的值
     */
    public String getIsdwl() {
        // Also falls back to "0", so an unset flag reads as a saved "0".
        return mSharedPreferences.getString("isdwl", "0");
    }

    /**
     * 保存第二个换电柜的账号，切换回来
     */
    public void setOtherAccount(String otherAccount) {
        editor.putString("otherAccount", otherAccount);
        editor.commit();
    }

    /**
     * 获取保存的另外一个换电柜账号
     */
    public String getOtherAccout() {
        // Falls back to "0" rather than "", so a check for an empty string never sees an unset
        // account; the same holds for getUserName and getBaseImg.
        return mSharedPreferences.getString("otherAccount", "0");
    }

    /**
     * 保存真实姓名
     */
    public void setUserName(String userName) {
        editor.putString("userName", userName);
        editor.commit();
    }

    /**
     * 获取真实名字
     */
    public String getUserName() {
        return mSharedPreferences.getString("userName", "0");
    }

    /**
     * 记录H5的版本号
     *
     * @param no
     */
    public void setH5VersionNo(String no) {
        editor.putString("H5VersionNo", no);
        editor.commit();
    }

    /**
     * 获取记录H5的版本号
     */
    public String getH5VersionNo() {
        // Falls back to "0.0.0" when no H5 version has been recorded.
        return mSharedPreferences.getString("H5VersionNo", "0.0.0");
    }

    /**
     * 基站图片存储
     *
     * @param base64
     */
    public void setBaseImg(String base64) {
        // The image is stored under the key "base64", which getBaseImg reads back.
        editor.putString("base64", base64);
        editor.commit();
    }

    /**
     * 获取基站图片
     */
    public String getBaseImg() {
        return mSharedPreferences.getString("base64", "0");
    }


    /**
     * 保存电池检测仪关联的锁终端编码
     */
    public void setbzCode(String bzCode) {
        editor.putString("bzCode", bzCode);
        editor.commit();
    }

    /**
     * 获取电池检测仪关联的锁终端编码
     */
    public String getbzCode() {
        return mSharedPreferences.getString("bzCode", "");
    }


    /**
     * 保存基站编号
     */
    public void setgzBaseNos(String baseNoss) {
        // Key "baseNoss" is separate from the "baseNos" entry that setBaseNos writes, so the two
        // base-number values never overwrite each other.
        editor.putString("baseNoss", baseNoss);
        editor.commit();
    }

    /**
     * 获取基站编号
     */
    public String getgzBaseNos() {
        return mSharedPreferences.getString("baseNoss", "");
    }


    /**
     * 保存点位的IP地址
     */
    public void setDeviceIp(String ip) {
        // Null or empty input leaves the stored list unchanged and skips the commit.
        if (ip == null || "".equals(ip)) {
            return;
        }
        // Builds a comma-separated list: with "a" stored, setDeviceIp("b") stores "a,b".
        // Duplicates are not checked, so calling it again with "b" gives "a,b,b".
        if ("".equals(getDeviceIp())) {
            editor.putString("ip", ip);
        } else {
            editor.putString("ip", getDeviceIp() + "," + ip);
        }
        editor.commit();
    }

    /**
     * 获取点位的IP地址
     */
    public String getDeviceIp() {
        // Returns the whole comma-joined list, or "" when no IP has been added since the last
        // clear.
        return mSharedPreferences.getString("ip", "");
    }

    /**
     * 保存小程序限制信息
     */
    public void setDeleteDeviceLimit(String s) {
        editor.putString("deleteDeviceLimit", s);
        editor.commit();
    }

    /**
     * 获取小程序限制信息
     */
    public String getDeleteDeviceLimit() {
        return mSharedPreferences.getString("deleteDeviceLimit", "");
    }

}
