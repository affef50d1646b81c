/*
 * Builds and sends the installer-side requests for door-magnet monitors, temperature devices, well
 * lids, battery and charge controllers, cameras, inspection records and protective cabinets. Each
 * static method fills a fresh RequestParam with named string and int values, turns it into an
 * encrypted string with toEncryptStr, and posts that string to a relative endpoint path through
 * the shared OkHttpHelper instance. The caller's BaseCallback is handed straight to post, so any
 * response or failure reaches the caller only through that callback. Some methods fill keys from
 * SharePrefrenceUtils at call time, so the stored installer account, company id or plat id must be
 * saved before those calls.
 */
package xdnj.towerlock2.InstalWorkers.api;

import java.util.List;
import java.util.Map;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * Holds no instance state: every method is static and builds its own RequestParam, so calls do not
 * share data with each other apart from the OkHttpHelper singleton and the stored preferences read
 * by some methods.
 */
public class InstallWokerApi {
    /**
     * 安装人员模块接口
     */

    //获取监控列表
    public static final String GET_MONITOR_LIST = "deviceDoor/getList";

    //删除门磁设备
    public static final String DELETE_DEVICE = "deviceDoor/deleteDevice";

    //获取门磁详情(主要为了获取基站名称)
    public static final String DELETE_DOOR = "deviceDoor/deviceDetails";

    //门磁远程控制
    public static final String SEND_COMMAND = "deviceDoor/sendCommand";

    //获取设备门磁拍照
    public static final String SELECT_DEVICE_PHOTO = "deviceDoor/selectDevicePhoto";

    //查询电池在库
    public static final String SAC_LIST = "";

    //查询电池是否在库
    public static final String SAC_IS_EXIT = "";

    /**
     * 获取监控列表
     *
     * @param companyId    公司Id
     * @param pageNo       第几页
     * @param pageSize     页容量
     * @param qvalue       搜索条件
     * @param baseCallback 网络回调对象
     */
    public static void getMonitorListApi(String companyId, int pageNo, int pageSize, String qvalue, BaseCallback baseCallback) {
        // A new RequestParam per call keeps parameters from one request from leaking into the
        // next; the four keys below are all that the list request carries.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyId);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        // The search text is stored under qValue with a capital V, while the temperature, base and
        // shield list calls below use qvalue; the key string is what is sent, so keep each
        // spelling as it stands when editing.
        requestParam.putStr("qValue", qvalue);
        // The parameter map is encrypted into one string before posting, so the endpoint receives
        // no plain form fields; the callback is passed on untouched.
        OkHttpHelper.getInstance().post(GET_MONITOR_LIST, requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 删除门磁设备
     *
     * @param companyId    公司Id
     * @param deviceId     门磁Id
     * @param baseCallback 网络回调对象
     */
    public static void deleteMonitorApi(String companyId, String deviceId, BaseCallback baseCallback) {
        // Both ids are sent as given; the method neither checks them nor waits for a result, so
        // the caller learns of success only through the callback.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyId);
        requestParam.putStr("deviceId", deviceId);
        OkHttpHelper.getInstance().post(DELETE_DEVICE, requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 获取门磁详情(主要为了获取基站名称)
     *
     * @param deviceId     门磁Id
     * @param baseCallback 网络回调对象
     */
    public static void getMonitorBaseDetailsApi(String deviceId, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("deviceId", deviceId);
        // Only the device id is sent; the path comes from the DELETE_DOOR constant, which names
        // the details endpoint.
        OkHttpHelper.getInstance().post(DELETE_DOOR, requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 门磁远程控制接口
     *
     * @param type         控制信号
     * @param deviceId     门磁Id
     * @param baseCallback 网络回调对象
     */
    public static void sendCommandApi(String type, String seq, String deviceId, BaseCallback baseCallback) {
        // The argument order is type, seq, deviceId, but the map keys are deviceId, commandType
        // and seq; type travels as commandType, so swapping the first two arguments at a call site
        // would send the wrong command value without any error here.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("deviceId", deviceId);
        requestParam.putStr("commandType", type);
        requestParam.putStr("seq", seq);
        OkHttpHelper.getInstance().post(SEND_COMMAND, requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 获取门磁拍照
     */
    public static void selectDevicePhoto(int pageNo, String deviceId, String cameraId, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("deviceId", deviceId);
        requestParam.putStr("cameraId", cameraId);
        requestParam.putInt("pageNo", pageNo);
        // The photo page size is fixed at 50 and only the page number varies, so with pageNo 3 the
        // request asks for the third block of 50 photos.
        requestParam.putInt("pageSize", 50);
        OkHttpHelper.getInstance().post(SELECT_DEVICE_PHOTO, requestParam.toEncryptStr(), baseCallback);
    }

    //获取原有的温度列表
    public static void temperatureDeviceList(String companyId, String qvalue, int pageNo, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyId);
        requestParam.putStr("qvalue", qvalue);
        requestParam.putInt("pageNo", pageNo);
        // The temperature list page size is fixed at 10; a caller paging through results should
        // advance pageNo by one per page, for example page 2 covers rows 11 to 20 if the server
        // counts from 1.
        requestParam.putInt("pageSize", 10);
        // This path and the other temperature, sensor, sac, camera, sgproject and shield paths are
        // written inline rather than as class constants, so renaming an endpoint means editing the
        // string inside its method.
        OkHttpHelper.getInstance().post("temperatureDevice/getTemperatureDeviceByCompanyId", requestParam.toEncryptStr(), baseCallback);
    }

    //新建温度设备接口
    public static void addTemperatureDevice(String no, String baseNo, String companyId, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyId);
        requestParam.putStr("baseNo", baseNo);
        // The device number argument named no is sent under tmpDeviceNo, the same key used by the
        // search and delete calls below, so one number identifies the device across all three.
        requestParam.putStr("tmpDeviceNo", no);
        OkHttpHelper.getInstance().post("temperatureDevice/addTemperatureDevice", requestParam.toEncryptStr(), baseCallback);
    }


    //搜索当前的tem设备号
    public static void searchTemperatureDeviceByDeviceNo(String no, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("tmpDeviceNo", no);
        // Looks a device up by its temperature device number alone, with no company id, so the
        // result is not limited by company in this request.
        OkHttpHelper.getInstance().post("temperatureDevice/getTemperatureDeviceByTmpdeviceno", requestParam.toEncryptStr(), baseCallback);
    }

    //首页删除温度设备
    public static void deleteTemperatureDevice(String no, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("tmpDeviceNo", no);
        // Deletion is keyed only by tmpDeviceNo; no company or account is added here.
        OkHttpHelper.getInstance().post("temperatureDevice/deleteTemperatureDevice", requestParam.toEncryptStr(), baseCallback);
    }


    //获取原有的基站列表
    /**
     * {
     * "companyId": "00000000-0000-0000-0000-000000000000",
     * "pageNo": 1,
     * "pageSize": 10,
     * "areaCode": "330482",
     * "vendorCode": "",
     * "qvalue": ""
     * }
     */
    public static void getNotTemperatureDeviceBase(String companyId, String areaCode, String qvalue, int pageNo, int pageSize, BaseCallback baseCallback) {
        // Unlike the temperature list above, this base list takes pageSize from the caller, so
        // paging size is the caller's choice; areaCode and qvalue are sent even when empty.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyId);
        requestParam.putStr("areaCode", areaCode);
        requestParam.putStr("qvalue", qvalue);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putInt("pageSize", pageSize);
        OkHttpHelper.getInstance().post("temperatureDevice/getNotTemperatureDeviceBase", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 井盖在库
     *
     * @param barcode      井盖二维码
     * @param baseCallback 回调对象
     */
    public static void wellLidIsExist(String barcode, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        // The scanned barcode is sent as sensorNo, the same key that bindWellLid uses for the
        // serial, so a code checked here can be passed on to the bind call.
        requestParam.putStr("sensorNo", barcode);
        // The account is read from stored preferences when the request is built, not passed in, so
        // it reflects whichever installer account was last saved.
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        OkHttpHelper.getInstance().post("sensor/HandleGetSensor", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 将井盖绑定基站
     *
     * @param sn           井盖序列号
     * @param baseNo       基站号
     * @param baseCallback 回调对象
     */
    public static void bindWellLid(String sn, String baseNo, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sensorNo", sn);
        requestParam.putStr("baseNo", baseNo);
        // The company id here also comes from stored preferences rather than an argument, so
        // binding a well lid depends on the installation company id having been saved first.
        requestParam.putStr("companyId", SharePrefrenceUtils.getInstance().getInstallationCompanyid());
        OkHttpHelper.getInstance().post("sensor/AddSensor", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 获取电池&充电控制器在库列表
     * account	用户id	String
     * companyid	公司id	String
     * basevalue	基站编号/基站名称/生厂机代码	String
     * pageNo	第几页	int
     * pageSize	页容量	int
     */
    public static void sacList(String account, String companyId, String qvalue, int pageNo, BaseCallback baseCallback) {
        // This call uses lower-case keys such as companyid and basevalue, unlike the companyId key
        // of the monitor and temperature calls; each method keeps its own spelling.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", account);
        requestParam.putStr("companyid", companyId);
        requestParam.putStr("basevalue", qvalue);
        requestParam.putInt("pageNo", pageNo);
        // Page size is fixed at 20, so pageNo 1 asks for items 1 to 20 and pageNo 2 for items 21
        // to 40, if the server numbers pages from 1.
        requestParam.putInt("pageSize", 20);
        OkHttpHelper.getInstance().post("/sac/getSacList", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 电池在库查询
     */
    public static void sacIsExist(String sacNo, String companyId, BaseCallback baseCallback) {
        // Reuses the getSacList endpoint of sacList but filters by sacno and always asks for page
        // 1 of 20, so an existence check only looks at that first page of matches.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyId);
        requestParam.putStr("sacno", sacNo);
        requestParam.putInt("pageNo", 1);
        requestParam.putInt("pageSize", 20);
        OkHttpHelper.getInstance().post("/sac/getSacList", requestParam.toEncryptStr(), baseCallback);

    }

    /**
     * 电池绑定充电控制器
     */

    public static void bindSac(String sacNo, int maxchannel, String account, String companyId, String baseNo, BaseCallback baseCallback) {
        // Registers a charge controller: maxchannel is sent as an int while every other value is a
        // string, and the base number goes under the lower-case key baseno.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyId);
        requestParam.putStr("sacno", sacNo);
        requestParam.putStr("account", account);
        requestParam.putStr("baseno", baseNo);
        requestParam.putInt("maxchannel", maxchannel);
        OkHttpHelper.getInstance().post("/sac/addSacInfo", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 绑定充电设备
     */

    public static void addControlled(String sacuuid, String contNo, String contType, String contChannelId, String inWindSeq, String outWindSeq, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sacuuid", sacuuid);
        requestParam.putStr("contNo", contNo);
        requestParam.putStr("contType", contType);
        requestParam.putStr("contChannelId", contChannelId);
        // An empty inWindSeq or outWindSeq is left out of the request instead of being sent as an
        // empty value; with inWindSeq "" and outWindSeq "3", only outWindSeq is added. A null
        // argument is not equal to "" and so is still put.
        if (!"".equals(inWindSeq)) {
            requestParam.putStr("inWindSeq", inWindSeq);
        }
        if (!"".equals(outWindSeq)) {
            requestParam.putStr("outWindSeq", outWindSeq);
        }

        OkHttpHelper.getInstance().post("/sac/addControlled", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 添加传感器设备
     */
    public static void addSacSensor(String sacuuid, String operator, int sensorSerialNumber, int sensorStatus, BaseCallback baseCallback) {
        // Adds a sensor under the controller identified by sacuuid; the serial number and status
        // go as ints, and the operator string is taken from the caller.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sacuuid", sacuuid);
        requestParam.putStr("operator", operator);
        requestParam.putInt("sensorSerialNumber", sensorSerialNumber);
        requestParam.putInt("sensorStatus", sensorStatus);
        OkHttpHelper.getInstance().post("/sac/addSensor", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 传感器设备列表
     */

    public static void sacSensorList(String sacuuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sacuuid", sacuuid);
        // The sensor list request is fixed at page 1 with 20 entries, so at most one page is asked
        // for and no other page can be requested through this method.
        requestParam.putInt("pageSize", 20);
        requestParam.putInt("pageNo", 1);
        OkHttpHelper.getInstance().post("/sac/getSensingList", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 获取空调列表
     */
    public static void getSacAirconditionList(String sacuuid, String doId, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sacuuid", sacuuid);
        // The doId argument is sent under contChannelId, the same key addControlled uses for a
        // device's channel, so the list can be narrowed to one channel; page 1 with 50 entries is
        // fixed.
        requestParam.putStr("contChannelId", doId);
        requestParam.putInt("pageSize", 50);
        requestParam.putInt("pageNo", 1);
        OkHttpHelper.getInstance().post("/sac/getAirconditionList", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 更新通道个数
     */

    public static void updateSacUsedChannel(String sacuuid, int usedchannel, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sacuuid", sacuuid);
        // Sends the new used-channel count for the controller, and the creater key is filled from
        // the stored installer account rather than from an argument.
        requestParam.putInt("usedchannel", usedchannel);
        requestParam.putStr("creater", SharePrefrenceUtils.getInstance().getInstallationAccount());
        OkHttpHelper.getInstance().post("/sac/updateSacUsedChannel", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 删除充电控制器

     */
    public static void deleteSac(String sacuuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sacuuid", sacuuid);
        // Deletion carries the stored plat id and installer account together with sacuuid; both
        // come from preferences at call time, so they must have been saved before this call.
        requestParam.putStr("platid", SharePrefrenceUtils.getInstance().getPlatId());
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        OkHttpHelper.getInstance().post("/sac/deleteSacInfo", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 获取未绑定电池的基站列表
     */
    public static void noBindSacBase(String companyid, String areaCode, String basevalue, int pageNo, BaseCallback baseCallback) {
        // Lists bases with no battery bound, using lower-case keys companyid and areacode and a
        // fixed page size of 20, while pageNo and the basevalue search text come from the caller.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("areacode", areaCode);
        requestParam.putInt("pageNo", pageNo);
        requestParam.putStr("basevalue", basevalue);
        requestParam.putInt("pageSize", 20);
        OkHttpHelper.getInstance().post("/sac/getBaseNo", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 添加摄像头
     *
     * @param companyid 公司id
     * @param baseno    基站编号
     * @param cameraid  摄像头id
     * @param caipaddr  摄像头ip地址
     * @param caaccount 摄像头账号
     * @param capwd     摄像头密码
     * @param camodel   摄像头型号/品牌
     * @param capower   摄像头供电方式
     * @param caport    端口
     */
    public static void addCamareDevice(String companyid, String baseno, String cameraid, String caipaddr, String caaccount, String capwd, String camodel, String capower, String caport, BaseCallback baseCallback) {
        // All nine camera fields, including the camera password capwd, are put into the parameter
        // map as plain strings and are sent only inside the encrypted string built below.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("baseno", baseno);
        requestParam.putStr("cameraid", cameraid);
        requestParam.putStr("caipaddr", caipaddr);
        requestParam.putStr("caaccount", caaccount);
        requestParam.putStr("capwd", capwd);
        requestParam.putStr("camodel", camodel);
        requestParam.putStr("capower", capower);
        requestParam.putStr("caport", caport);
        OkHttpHelper.getInstance().post("/CameraInfo/addCameraInfo", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 修改摄像头
     * <p>
     * //camerauuid	摄像头数据id	String
     * //cameraid	摄像头id	String
     * //caipaddr	摄像头ip地址	String
     * //caaccount	摄像头账号	String
     * //capwd	摄像头密码	String
     * //camodel	摄像头型号/品牌	String
     * //capower	摄像头供电方式	String
     * //caport	端口
     */
    public static void updataCamareDevice(String camerauuid, String cameraid, String caipaddr, String caaccount, String capwd, String camodel, String capower, String caport, BaseCallback baseCallback) {
        // Updating looks the camera up by camerauuid, the id of its stored record, instead of
        // companyid and baseno; the other fields match those of addCamareDevice.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("camerauuid", camerauuid);
        requestParam.putStr("cameraid", cameraid);
        requestParam.putStr("caipaddr", caipaddr);
        requestParam.putStr("caaccount", caaccount);
        requestParam.putStr("capwd", capwd);
        requestParam.putStr("camodel", camodel);
        requestParam.putStr("capower", capower);
        requestParam.putStr("caport", caport);
        OkHttpHelper.getInstance().post("/CameraInfo/upCameraInfo", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 摄像头列表
     */

    public static void getCameratInfoList(String companyid, String basevalue, String cameraid, String camerauuid, BaseCallback baseCallback) {
        // The list can be filtered by company, base search text, camera id and record uuid at
        // once; every value is put even when it is empty, and no paging keys are sent.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("basevalue", basevalue);
        requestParam.putStr("cameraid", cameraid);
        requestParam.putStr("camerauuid", camerauuid);
        OkHttpHelper.getInstance().post("/CameraInfo/getCameratInfoList", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 删除摄像头
     */
    public static void deleteCamareByUuid(String camerauuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("camerauuid", camerauuid);
        // This path has no leading slash while most camera paths do; the string is given to post
        // exactly as written, so keep it unchanged unless the endpoint itself changes.
        OkHttpHelper.getInstance().post("CameraInfo/delCameraInfo", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 获取巡检检查项列表
     *
     * @param typeid 基站类型
     */

    public static void getDeviceForVerification(String typeid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        // Only the base type id is sent; the returned check items are what a later
        // commitVerification call reports results for.
        requestParam.putStr("typeid", typeid);
        OkHttpHelper.getInstance().post("/sgproject/getDeviceForVerification", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 创建巡检单
     *
     * @param companyid 公司id
     * @param baseNo    基站编号
     * @param account   安装人员账号
     * @param phone     安装人员手机
     * @param type      基站类型
     */
    public static void createSgRecordingAndUploadResult(String companyid, String baseNo, String account, String phone, String type, BaseCallback baseCallback) {
        // Creates the inspection record with lower-case keys baseno and typeid; commitVerification
        // posts to the same path but uses baseNo and typeId and adds a list.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("baseno", baseNo);
        requestParam.putStr("account", account);
        requestParam.putStr("phone", phone);
        requestParam.putStr("typeid", type);
        OkHttpHelper.getInstance().post("/sgproject/createSgRecordingAndUploadResult", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 添加巡检项图片
     *
     * @param companyid  公司ID
     * @param reportnum  工单号
     * @param reportid   检查项ID
     * @param camerauuid 摄像头ID
     */
    public static void addSgReportImage(String companyid, String reportnum, String reportid, String camerauuid, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("camerauuid", camerauuid);
        // The request is posted to the sgproject image endpoint with the same encrypted-string
        // format as every other method here.
        OkHttpHelper.getInstance().post("/sgproject/addSgReportImage", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 提交巡检项列表
     */
    public static void commitVerification(String companyid, String baseNo, String phone, String typeId, List<Map<String, Object>> verifications, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("phone", phone);
        requestParam.putStr("typeId", typeId);
        // The list of result maps goes in through putObject rather than putStr or putInt, so each
        // map's entries are turned into the encrypted string along with the plain fields.
        requestParam.putObject("functionList", verifications);
        // Shares its endpoint with createSgRecordingAndUploadResult; which kind of request it is
        // depends only on the keys carried, so editing either key set affects what this path
        // receives.
        OkHttpHelper.getInstance().post("/sgproject/createSgRecordingAndUploadResult", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * account	用户id	String
     * shiType	防护柜类型	String
     * pageNo	第几页	int
     * pageSize	页容量	int
     * qvalue	查询参数	String
     * <p>
     * "companyId": "00000000-0000-0000-0000-000000000000",
     * "account": "demo_user",
     * "shiType": "ALL",
     * "pageNo": 1,
     * "pageSize": 10,
     * "qvalue": ""
     * }
     */
    public static void getShieldInfoList(String companyid, String account, String shiType, int pageNo, String qvalue, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyid);
        requestParam.putStr("account", account);
        requestParam.putStr("shiType", shiType);
        requestParam.putInt("pageNo", pageNo);
        // The page size is fixed at 20 and shiType selects the cabinet type, so a caller fetching
        // every type passes whatever value the endpoint accepts for that, as with the documented
        // ALL example.
        requestParam.putInt("pageSize", 20);
        requestParam.putStr("qvalue", qvalue);
        OkHttpHelper.getInstance().post("/shield/getShieldInfoList", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 查询防护柜是否已经存在系统
     *
     * @param companyid 公司ID
     * @param shiUUID   shi的唯一标识、条形码
     */
    public static void getShieldInfo(String companyid, String shiUUID, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyid);
        // Checks one cabinet by company and its scanned shiUUID; the result is delivered only
        // through the callback, so callers that go on to create must wait for it there.
        requestParam.putStr("shiUUID", shiUUID);
        OkHttpHelper.getInstance().post("/shield/getShieldInfo", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 新建用户
     */
    public static void addShieldUser(String companyId, String shiUUID, String userNo, String userPwd, String userName, String creater, BaseCallback callback) {
        // Creates a cabinet user; the password userPwd is put as a plain string into the parameter
        // map and sent only inside the encrypted request string.
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("shiUUID", shiUUID);
        requestParam.putStr("userNo", userNo);
        requestParam.putStr("userPwd", userPwd);
        requestParam.putStr("userName", userName);
        requestParam.putStr("creater", creater);
        requestParam.putStr("companyId", companyId);
        OkHttpHelper.getInstance().post("/shield/addShieldUser", requestParam.toEncryptStr(), callback);
    }

    /**
     * 防护柜是否存在接口
     */
    public static void shieldExit(String shiNo, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        // Looks a cabinet up only by its barcode shiNo, with no company id, unlike getShieldInfo
        // which sends both.
        requestParam.putStr("shiNo", shiNo);
        OkHttpHelper.getInstance().post("/shield/selectShield", requestParam.toEncryptStr(), baseCallback);
    }

    /**
     * 防护柜新建接口
     *
     * @param companyId    公司Id
     * @param shiNo        防护条形码
     * @param type         防护柜类型
     * @param baseNo       基站Id
     * @param address      防护柜地址
     * @param creater      创建者
     * @param mac          防护柜wifi mac地址
     * @param wifiName     防护柜wifi 名称
     * @param wifiPwd      防护柜wifi 密码
     * @param baseCallback 网络回调
     */
    public static void addShield(String companyId, String shiNo, String type, String baseNo, String address, String creater, String mac, String wifiName, String wifiPwd, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyId", companyId);
        requestParam.putStr("shiNo", shiNo);
        // The type argument is sent as shiType and address as shiPlace, so the parameter names of
        // this method do not match the keys the server receives.
        requestParam.putStr("shiType", type);
        requestParam.putStr("shiPlace", address);
        requestParam.putStr("baseNo", baseNo);
        requestParam.putStr("creater", creater);
        requestParam.putStr("mac", mac);
        requestParam.putStr("wifiName", wifiName);
        // The WiFi name, MAC and password are stored as plain strings in the map before
        // encryption, and none of them is checked for empty or null here.
        requestParam.putStr("wifiPwd", wifiPwd);

        OkHttpHelper.getInstance().post("/shield/addShield", requestParam.toEncryptStr(), baseCallback);
    }


    /**
     * 删除防护柜
     *
     * @param shiUUID      防护柜的唯一标识
     * @param creater      创建者
     * @param baseCallback 网络请求回调
     */
    public static void deleteShild(String shiUUID, String creater, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        // Deletion is keyed by shiUUID, not by the shiNo barcode used by addShield and shieldExit,
        // so the caller must already hold the cabinet's uuid.
        requestParam.putStr("shiUUID", shiUUID);
        requestParam.putStr("creater", creater);

        OkHttpHelper.getInstance().post("/shield/deleteShild", requestParam.toEncryptStr(), baseCallback);
    }

    //查询用户信息
    public static void getShieldUser(String phone, BaseCallback baseCallback) {
        RequestParam requestParam = new RequestParam();
        // The phone argument is sent under userNo, the key addShieldUser uses for the user number,
        // so a user is looked up by the same value that was registered.
        requestParam.putStr("userNo", phone);

        OkHttpHelper.getInstance().post("/shield/selectUserInfo", requestParam.toEncryptStr(), baseCallback);
    }
}
