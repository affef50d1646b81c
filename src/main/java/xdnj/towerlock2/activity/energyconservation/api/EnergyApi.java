/*
 * Builds and sends the energy-meter and load-device requests. Each static method fills a new
 * RequestParam with its arguments under fixed key names. It turns that into a string with
 * toEncryptStr and posts the string, through the helper from OkHttpHelper.getInstance(), to one of
 * the path constants below. The caller's BaseCallback is handed straight through. The class keeps
 * no state besides its constants, so the methods can be called in any order and none relies on
 * another having run first.
 */
package xdnj.towerlock2.activity.energyconservation.api;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;

public class EnergyApi {
    //    获取公司区域 KEY: companyId
    private static final String GET_COMPANY_AREA_BY_COMPANYID = "companyInfo/getCompanyAreaByCompanyId";
    //删除电表
    private static final String DELETE_EC = "energyconservation/deleteEC";
    //添加电表
    private static final String ADD_ENERGY_CONSERVATION = "energyconservation/addEnergyConservation";
    //    获取基站列表
    private static final String GET_BASE_EC_BY_AREACODE = "energyconservation/getBaseECByAreaCode";
    //    验证电表是否绑定
    private static final String VALI_DATA_ECIS_BIAD = "energyconservation/validateECisBind";
    //    获取电表信息 KEY:companyId
    private static final String GET_EC_INFO_LIST = "energyconservation/getECInfoList";
    //    获取用电设备
    private static final String GET_LOAD_DEVICE_INFO = "loaddevice/getLoadDeviceInfo";
    //    获取用电设备类型
    private static final String GET_LOAD_DEVICE_Type = "loaddevice/getLoadDeviceType";
    //    获取用电设备型号 KEY:typeid
    private static final String GET_LOAD_DEVICE_Model = "loaddevice/getLoadDeviceModel";
    //    添加用电设备
    private static final String ADD_LOAD_DEVICE_INFO = "loaddevice/addLoadDeviceInfo";
    //    修改用电设备
    private static final String UPDATE_LOAD_DEVICE_INFO = "loaddevice/updateLoadDeviceInfo";
    //    删除用电设备
    private static final String DELETE_DEVICE_INFO = "loaddevice/deleteDeviceInfo";


    //    获取公司区域 KEY:companyId
    public static void getCompanyAreaByCompanyId(String account, String companyId, BaseCallback baseCallback) {
        // A new RequestParam is made on every call, so values put for one request never carry over
        // into another.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("companyId", companyId);
        // The string from toEncryptStr is what gets posted, not the RequestParam object;
        // baseCallback is passed on unchanged.
        OkHttpHelper.getInstance().post(GET_COMPANY_AREA_BY_COMPANYID, requestParam.toEncryptStr(), baseCallback);
    }

    //    删除电表
    public static void deleteEC(String account, String companyId, String ECNo, String ECuuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();

        // Key names are case-sensitive strings. This call uses ECNo and ECuuid with capitals,
        // while the load-device calls below use lowercase ecuuid for the meter.
        requestParam.putStr("account", account);
        requestParam.putStr("companyId", companyId);
        requestParam.putStr("ECNo", ECNo);
        requestParam.putStr("ECuuid", ECuuid);

        OkHttpHelper.getInstance().post(DELETE_EC, requestParam.toEncryptStr(), baseCallback);
    }

    //   添加电表
    public static void addEnergyConservation(String account, String ECNo, String terminaluuid, String ecType, String baseNo, String companyId, String operator, String channelNum, String moduleType, String factoryNumber, String serialNumber, BaseCallback baseCallback) {
        // All eleven values are strings put as given. The signature order differs from the order
        // of the puts: companyId is the sixth argument and operator comes before channelNum.
        // Callers must follow the signature, not the key order here.
        RequestParam requestParam = new RequestParam();

        requestParam.putStr("account", account);
        requestParam.putStr("companyId", companyId);
        requestParam.putStr("ECNo", ECNo);
        requestParam.putStr("terminaluuid", terminaluuid);
        requestParam.putStr("ecType", ecType);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("channelNum", channelNum);
        requestParam.putStr("operator", operator);
        requestParam.putStr("moduleType", moduleType);
        requestParam.putStr("factoryNumber", factoryNumber);
        requestParam.putStr("serialNumber", serialNumber);
        OkHttpHelper.getInstance().post(ADD_ENERGY_CONSERVATION, requestParam.toEncryptStr(), baseCallback);
    }


    //    获取基站列表
    public static void getBaseECByAreaCode(String account, String companyid, String areaCode, String qvalue, int pageSize, int pageNo, BaseCallback baseCallback) {

        RequestParam requestParam = new RequestParam();

        requestParam.putStr("account", account);
        requestParam.putStr("companyId", companyid);
        requestParam.putStr("areaCode", areaCode);
        requestParam.putStr("qvalue", qvalue);
        // pageSize and pageNo go in through putInt, not as text. This signature takes pageSize
        // before pageNo, while getECInfoList takes pageNo first. Because both are int, a swapped
        // call still compiles.
        requestParam.putInt("pageSize", pageSize);
        requestParam.putInt("pageNo", pageNo);

        OkHttpHelper.getInstance().post(GET_BASE_EC_BY_AREACODE, requestParam.toEncryptStr(), baseCallback);
    }

    //    验证电表是否绑定
    public static void validateECisBind(String account, String companyid, String ecno, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("companyId", companyid);
        // Only the account, company and meter number are sent; the meter number goes under key
        // ECNo.
        requestParam.putStr("ECNo", ecno);

        OkHttpHelper.getInstance().post(VALI_DATA_ECIS_BIAD, requestParam.toEncryptStr(), baseCallback);
    }

    //    获取电表信息 KEY:companyId
    public static void getECInfoList(String account, String companyid, int pageNo, int pageSize, String qvalue, BaseCallback baseCallback) {

        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("qvalue", qvalue);
        requestParam.putStr("companyId", companyid);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);

        OkHttpHelper.getInstance().post(GET_EC_INFO_LIST, requestParam.toEncryptStr(), baseCallback);
    }

    //    修改用电设备
    public static void updateLoadDeviceInfo(String account, String devicename, int typeid, int modelid, String loaduuid, String portseq, String power, String voltage, String ecUUid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("devicename", devicename);
        // typeid and modelid arrive as int but are sent as text through concatenation, so a typeid
        // of 3 becomes "3"; the paging calls above use putInt instead.
        requestParam.putStr("typeid", typeid + "");
        requestParam.putStr("modelid", modelid + "");
        requestParam.putStr("loaduuid", loaduuid);
        requestParam.putStr("portseq", portseq);
        requestParam.putStr("voltage", voltage);
        requestParam.putStr("power", power);
        // The meter id is taken from the ecUUid parameter and sent under the lowercase key ecuuid.
        requestParam.putStr("ecuuid", ecUUid);

        OkHttpHelper.getInstance().post(UPDATE_LOAD_DEVICE_INFO, requestParam.toEncryptStr(), baseCallback);
    }


    //    删除用电设备
    public static void deleteDeviceInfo(String account, String loaduuid, String ecUuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        // Both the device uuid and the uuid of the meter it belongs to are sent.
        requestParam.putStr("loaduuid", loaduuid);
        requestParam.putStr("ecuuid", ecUuid);

        OkHttpHelper.getInstance().post(DELETE_DEVICE_INFO, requestParam.toEncryptStr(), baseCallback);
    }

    //    获取用电设备
    public static void getLoadDeviceInfo(String account, String ecuuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("ecuuid", ecuuid);

        OkHttpHelper.getInstance().post(GET_LOAD_DEVICE_INFO, requestParam.toEncryptStr(), baseCallback);
    }

    //    获取用电设备类型
    public static void getLoadDeviceType(String account, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();

        requestParam.putStr("account", account);

        OkHttpHelper.getInstance().post(GET_LOAD_DEVICE_Type, requestParam.toEncryptStr(), baseCallback);
    }

    //    获取用电设备型号 KEY:typeid
    public static void getLoadDeviceModel(String account, String typeid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();

        requestParam.putStr("account", account);
        // typeid is already a String here, unlike the int typeid taken by the add and update
        // methods.
        requestParam.putStr("typeid", typeid);

        OkHttpHelper.getInstance().post(GET_LOAD_DEVICE_Model, requestParam.toEncryptStr(), baseCallback);
    }

    //    添加用电设备
    public static void addLoadDeviceInfo(String account, String companyid, int typeid, int modelid, String portseq, String ecuuid, String devicename, String power, String voltage, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();

        // The key is spelled companyid here, whereas the meter calls use companyId; the exact
        // spelling is what goes into the request.
        requestParam.putStr("companyid", companyid);
        // modelid and typeid are turned into decimal text, e.g. a modelid of 12 becomes "12".
        requestParam.putStr("modelid", modelid + "");
        requestParam.putStr("portseq", portseq);
        requestParam.putStr("ecuuid", ecuuid);
        requestParam.putStr("typeid", typeid + "");
        // Prefixing with an empty string turns a null name into the four-letter text null instead
        // of passing null on; any other name is unchanged.
        requestParam.putStr("devicename", "" + devicename);
        requestParam.putStr("voltage", voltage);
        requestParam.putStr("power", power);

        OkHttpHelper.getInstance().post(ADD_LOAD_DEVICE_INFO, requestParam.toEncryptStr(), baseCallback);
    }

}
