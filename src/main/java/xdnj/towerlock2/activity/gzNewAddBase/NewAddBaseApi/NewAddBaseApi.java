/*
 * Wraps the server calls for the point, meter and base-station binding screens. Each static method
 * packs its arguments into a RequestParam under fixed key names, turns it into an encrypted string
 * with toEncryptStr, and posts it to one of the relative paths below through the shared
 * OkHttpHelper instance. No state is kept between calls. The reply or the failure reaches the
 * caller only through the BaseCallback passed in, so any ordering, such as checking a binding
 * before making one, is left to the callers.
 */
package xdnj.towerlock2.activity.gzNewAddBase.NewAddBaseApi;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;

/**
 * 获取基础信息
 */
public class NewAddBaseApi {
   private static final String GET_GZ_AREA = "guangdongmobile/getCityAndCounty";//获取地区接口
   private static final String GET_POINT = "getpoint/getPoint";//获取点位
   private static final String GET_GZ_METER = "getammeter/getAmmeter";//获取电表
   private static final String BIND_GZ_POINT = "bindingpoint/bindingPoint";//绑定点位
   private static final String BIND_GZ_METER = "bindingammeter/bindingAmmeter";//绑定电表
   private static final String BIND_AND_GZ_METER = "bindingammeter/bindingEle";//新增并绑定电表
    private static final String HANDLE_GET_IS_BIND_BASE = "base/handleGetIsBindBase";//查询是否绑定基站

    /***
     * 获取市县
     */
    public static void getgzshidi(String platid, String parentcode, String areaLevel,
                                  BaseCallback callback) {

        RequestParam param = new RequestParam();
        param.putStr("platid",platid);
        // The key differs from the argument name: the lowercase parentcode argument is sent under
        // parentCode.
        param.putStr("parentCode",parentcode);
        param.putStr("areaLevel",areaLevel);
        OkHttpHelper.getInstance().post(GET_GZ_AREA, param.toEncryptStr(), callback);
    }

    /***
     * 获取点位列表（每页固定20条，pageSize参数不生效）
     */
    public static void getpoint(String platid, String areaCode, String baseValue,
                             int pageNo, int pageSize,int areaLevel,
                             BaseCallback callback){
        RequestParam param = new RequestParam();
        param.putStr("platid", platid);

        param.putStr("areaCode", areaCode);
        param.putStr("baseValue", baseValue);

        // pageNo is passed through unchanged, so page numbering is decided by the caller; the list
        // screen starts it at 1.
        param.putInt("pageNo", pageNo);
        param.putInt("pageSize", 20);
        // Unlike getgzshidi, which takes areaLevel as a String, this call sends areaLevel as an
        // integer field.
        param.putInt("areaLevel",areaLevel);

        OkHttpHelper.getInstance().post(GET_POINT, param.toEncryptStr(), callback);

    }


    /**
     * 获取电表
     */
    public static void setGetGzMeter(String platid, String BaseNo, String elemeterNo,
                                   BaseCallback callback) {

        RequestParam param = new RequestParam();
        param.putStr("platid",platid);
        // The capitalised BaseNo argument is sent under the lowercase key baseNo.
        param.putStr("baseNo",BaseNo);
        param.putStr("elemeterNo",elemeterNo);

        OkHttpHelper.getInstance().post(GET_GZ_METER, param.toEncryptStr(), callback);
    }


    /**
     * 绑定点位
     */
    public static void BindGzPoint(String platid, String baseNo, String gdBaseNo,
                                  String create,BaseCallback callback) {

        RequestParam param = new RequestParam();
        param.putStr("platid",platid);
        param.putStr("baseNo",baseNo);
        param.putStr("gdBaseNo",gdBaseNo);
        // The create argument is sent under the key creater, not create.
        param.putStr("creater",create);
        OkHttpHelper.getInstance().post(BIND_GZ_POINT, param.toEncryptStr(), callback);
    }

    /**
     * 绑定电表
     */
    public static void BindGzMeter(String platid, String gdElemeterUuid, String eleId,
                                   String baseNo,BaseCallback callback) {

        RequestParam param = new RequestParam();
        param.putStr("platid",platid);
        param.putStr("gdElemeterUuid",gdElemeterUuid);
        param.putStr("baseNo",baseNo);
        param.putStr("eleId",eleId);
        OkHttpHelper.getInstance().post(BIND_GZ_METER, param.toEncryptStr(), callback);
    }


    /***
     * 新增并绑定电表
     */
    public static void AddandBindGzMeter(String gdElemeterNo, String eleId,
                                     String baseNo, BaseCallback callback) {

        // Unlike every other call here, this request carries no platid; only the meter number,
        // base number and eleId are sent.
        RequestParam param = new RequestParam();
        param.putStr("gdElemeterNo",gdElemeterNo);
        param.putStr("baseNo",baseNo);
        param.putStr("eleId",eleId);
        OkHttpHelper.getInstance().post(BIND_AND_GZ_METER, param.toEncryptStr(), callback);
    }


    /**
     * 是否以存在重複绑定的基站
     */
    public static void handleGetIsBindBase(String baseNo,BaseCallback callback) {

        RequestParam param = new RequestParam();
        // Only baseNo is sent; whether a duplicate binding exists comes back in the reply handed
        // to callback.
        param.putStr("baseNo",baseNo);

        OkHttpHelper.getInstance().post(HANDLE_GET_IS_BIND_BASE, param.toEncryptStr(), callback);
    }



}
